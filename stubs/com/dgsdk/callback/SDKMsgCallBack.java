// Stand-in for the DG SDK's message callback: the SDK calls it when the MD5 list's URL is ready.
package com.dgsdk.callback;

public abstract class SDKMsgCallBack {
    public abstract void Md5UrlInited(String msg);
}
