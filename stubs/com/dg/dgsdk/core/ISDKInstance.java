// Stand-in for the DG SDK's instance interface: the members that the project calls.
package com.dg.dgsdk.core;

import android.content.Intent;
import android.os.Bundle;

import com.dg.dgsdk.callback.UserCenterCallBack;
import com.dg.dgsdk.callback.UserLoginCallBack;

public interface ISDKInstance
{
	void CH_SetPlatFormStr(String pstr);

	void CH_Login(UserLoginCallBack callBack);

	void CH_EnterGame(String serverNo, String serverName, String roleId, String roleName, int level, String Profession, String GroupID, String VIP, String CE, String platformId);

	void CH_UserUpLevel(int level);

	void CH_PayAction(String orderId, String serverNo, int productId, String productName, int money, int pMoney);

	void CH_UserLogout();

	void CH_UserLogout1();

	void CH_UserInfoBind(String tokenResult);

	int GetSourceID();

	void UC_Share(int plateform, String title, String posturl, String imageurl, String description, UserCenterCallBack callBack);

	void UC_Invite(int plateform, String title, String description, UserCenterCallBack callBack);

	void UC_ShowCenter();

	String SYS_GetHotPatchUrl();

	void UC_SetNotification(int type, String notificationTime, String notificationTitle, String notificationMessage);

	void SYS_ReportConnectionLose(String scene, String cause);

	void CH_SDKPause();

	void CH_SDKResume();

	void CH_SDKStop();

	void CH_SDKRestart();

	void CH_SDKDestroy();

	void CH_SDKNewIntent(Intent intent);

	void CH_SDKActivityResult(int requestCode, int resultCode, Intent data);

	void CH_SDKSaveInstanceState(Bundle outState);
}
