// Stand-in for the DG SDK's sign-in callback.
package com.dg.dgsdk.callback;

public interface UserLoginCallBack
{
	void Success(long deviceID, String deviceNo, String UserID, String UserName, int SourceID, String Token);

	void Logout(String UserID, String UserName);

	void SwitchUser(String UserID, String UserName);
}
