// Stand-in for the DG SDK (sign-in, pay, share, user centre, notices): each call is logged with its
// values under the tag "DGSDK"; sign-in makes up a guest, and nothing here pays.
package com.dg.dgsdk.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dg.dgsdk.callback.UserCenterCallBack;
import com.dg.dgsdk.callback.UserLoginCallBack;
import com.dgsdk.callback.SDKMsgCallBack;

import java.util.Arrays;
import java.util.Random;
import java.util.UUID;

public class SDKInstance implements ISDKInstance
{
	private static final int SOURCE_ID = 1001;
	private final long deviceID = new Random().nextInt(Integer.MAX_VALUE);
	private UserLoginCallBack loginCallBack;
	private int lastUser = 10000;
	private String userID;
	private String userName;

	public SDKInstance(Activity activity, SDKMsgCallBack msgCallBack)
	{
		log("create", activity.getPackageName());
		msgCallBack.Md5UrlInited(SYS_GetHotPatchUrl() + "md5list.txt");
	}

	private static void log(String call, Object... values)
	{
		Log.i("DGSDK", call + " " + Arrays.toString(values));
	}

	public void CH_Login(UserLoginCallBack callBack)
	{
		log("CH_Login");
		loginCallBack = callBack;
		boolean signedIn = userID != null;
		lastUser++;
		userID = String.valueOf(lastUser);
		userName = "guest" + lastUser;
		if (signedIn)
		{
			callBack.SwitchUser(userID, userName);
			return;
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		callBack.Success(deviceID, Long.toHexString(deviceID), userID, userName, SOURCE_ID, token);
	}

	public void CH_UserLogout()
	{
		log("CH_UserLogout", userID);
		logout();
	}

	public void CH_UserLogout1()
	{
		log("CH_UserLogout1", userID);
		logout();
	}

	private void logout()
	{
		if (loginCallBack == null || userID == null)
		{
			return;
		}
		loginCallBack.Logout(userID, userName);
		userID = null;
		userName = null;
	}

	public void CH_PayAction(String orderId, String serverNo, int productId, String productName, int money, int pMoney)
	{
		log("CH_PayAction", orderId, serverNo, productId, productName, money, pMoney, "unpaid: nothing here pays");
	}

	public void UC_Share(int plateform, String title, String posturl, String imageurl, String description, UserCenterCallBack callBack)
	{
		log("UC_Share", plateform, title, posturl, imageurl, description);
		callBack.UCEvent(0, "shared " + title + " on " + plateform + ": " + posturl);
	}

	public void UC_Invite(int plateform, String title, String description, UserCenterCallBack callBack)
	{
		log("UC_Invite", plateform, title, description);
		callBack.UCEvent(0, "invited on " + plateform + ": " + title);
	}

	public int GetSourceID()
	{
		return SOURCE_ID;
	}

	public String SYS_GetHotPatchUrl()
	{
		return "http://localhost/patch/" + SOURCE_ID + "/";
	}

	public void CH_SetPlatFormStr(String pstr)
	{
		log("CH_SetPlatFormStr", pstr);
	}

	public void CH_EnterGame(String serverNo, String serverName, String roleId, String roleName, int level, String Profession, String GroupID, String VIP, String CE, String platformId)
	{
		log("CH_EnterGame", serverNo, serverName, roleId, roleName, level, Profession, GroupID, VIP, CE, platformId);
	}

	public void CH_UserUpLevel(int level)
	{
		log("CH_UserUpLevel", level);
	}

	public void CH_UserInfoBind(String tokenResult)
	{
		log("CH_UserInfoBind", tokenResult);
	}

	public void UC_ShowCenter()
	{
		log("UC_ShowCenter");
	}

	public void UC_SetNotification(int type, String notificationTime, String notificationTitle, String notificationMessage)
	{
		log("UC_SetNotification", type, notificationTime, notificationTitle, notificationMessage);
	}

	public void SYS_ReportConnectionLose(String scene, String cause)
	{
		log("SYS_ReportConnectionLose", scene, cause);
	}

	public void CH_SDKPause()
	{
		log("CH_SDKPause");
	}

	public void CH_SDKResume()
	{
		log("CH_SDKResume");
	}

	public void CH_SDKStop()
	{
		log("CH_SDKStop");
	}

	public void CH_SDKRestart()
	{
		log("CH_SDKRestart");
	}

	public void CH_SDKDestroy()
	{
		log("CH_SDKDestroy");
	}

	public void CH_SDKNewIntent(Intent intent)
	{
		log("CH_SDKNewIntent", intent);
	}

	public void CH_SDKActivityResult(int requestCode, int resultCode, Intent data)
	{
		log("CH_SDKActivityResult", requestCode, resultCode, data);
	}

	public void CH_SDKSaveInstanceState(Bundle outState)
	{
		log("CH_SDKSaveInstanceState", outState);
	}
}
