/*
 * Declares the results the SDK layer reports back, and the implementation in CHSdkManager turns
 * each one into a Unity message.
 */
package com.dg;

public interface SdkInterface 
{
	public void onLoginResult(long deviceID,String deviceNo, String UserID,String UserName,int SourceID,String Token);
	
	public void OnLogoutResult(String UserID,String UserName);
	
	public void OnSwitchUserResult(String UserID,String UserName);
		
	public void OnUCShareResult(String ret);
	
	public void OnUCInviteResult(String message);
	
	public void OnAssetsDownloadedFinishResult(boolean ret);

}
