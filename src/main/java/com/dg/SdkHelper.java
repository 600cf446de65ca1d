package com.dg;

import com.dg.dgsdk.core.ISDKInstance;
import com.dg.dgsdk.core.SDKInstance;

/**
 * Creates the SDK instance and passes the SDK's results on to the SdkInterface that InitChSdk
 * hands it.
 */
public class SdkHelper
{
	private SdkInterface sdkInterface;
	
	public void SetSdkInterface(SdkInterface _sdkInterface)
	{
		sdkInterface = _sdkInterface;
	}
	
	/**
	 * The MD5 notice reaches Unity through Md5UrlInitCallBack.
	 */
	public ISDKInstance GetSdkInstance()
	{
		return new SDKInstance(CHSdkManager.activity, new Md5UrlInitCallBack());
	}
	
	public void UseSdkInterface(long deviceID, String deviceNo, String UserID, String UserName, int SourceID, String Token)
	{
		sdkInterface.onLoginResult(deviceID, deviceNo, UserID, UserName, SourceID, Token);
	}
	
	public void OutSdkInterface(String UserID, String UserName)
	{
		sdkInterface.OnLogoutResult(UserID, UserName);
	}
	
	public void SwitchSdkInterface(String UserID, String UserName)
	{
		sdkInterface.OnSwitchUserResult(UserID, UserName);
	}
	
	public void UCShareSdkInterface(String ret)
	{
		sdkInterface.OnUCShareResult(ret);
	}
	
	public void UCInviteSdkInterface(String message)
	{
		sdkInterface.OnUCInviteResult(message);
	}
	
	public void AssetsDownloadedFinishResult(boolean ret)
	{
		sdkInterface.OnAssetsDownloadedFinishResult(ret);
	}
}
