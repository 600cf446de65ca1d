/*
 * Forwards the SDK's MD5 URL initialization message unchanged to Unity's GameCenter object as
 * OnMd5UrlInited.
 */
package com.dg;

import com.dgsdk.callback.SDKMsgCallBack;
import com.unity3d.player.UnityPlayer;

/**
 * 通知Unity MD5地址已初始化
 */
class Md5UrlInitCallBack extends SDKMsgCallBack {

    public void Md5UrlInited(String msg) {
        UnityPlayer.UnitySendMessage("GameCenter", "OnMd5UrlInited", msg);
    }
}
