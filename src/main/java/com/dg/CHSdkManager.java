/*
 * Bridges Unity and a channel SDK through static methods that Unity calls by name, with results
 * sent back to Unity through UnityPlayer.UnitySendMessage. SetSdkHelper must run before InitChSdk.
 * InitChSdk builds a SdkInterface that turns each SDK result into a Unity message, registers it
 * with the helper, then fetches sdkInstance on the UI thread. ChUserLogin stores the Unity target
 * names and starts login. Its callbacks go through the helper, which is handed each result. Most
 * other calls run their SDK work via activity.runOnUiThread and return quietly while sdkInstance
 * is still null.
 */
package com.dg;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dg.dgsdk.callback.UserCenterCallBack;
import com.dg.dgsdk.callback.UserLoginCallBack;
import com.dg.dgsdk.core.ISDKInstance;
import com.dg.usercenter.core.UserCenterInstance;
import com.dg.usercenter.share.ShareUtil;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

public class CHSdkManager
{
	/**
	 * Set by SetSdkHelper. The helper provides sdkInstance and is handed every login, logout,
	 * switch, share, invite and download result from this class.
	 */
	static SdkHelper sdkHelper;
	static Activity activity;
	/**
	 * Null until InitDcSdk runs, and DCBrightness does nothing while it is null.
	 */
	private static DCSdkManager dcManager;
	
	/**
	 * Assigned inside a runOnUiThread task in InitChSdk, so it can still be null right after that
	 * call returns, and null-checking methods skip their work until then.
	 */
	public static ISDKInstance sdkInstance;
	
	/**
	 * Read by QueryAssetsIsDownloaded and getDownloadDir; no method here writes these two fields,
	 * so they start as false and an empty path.
	 */
	public static boolean isDownloaded = false;
	public static String downLoadedDir = "";
	
	public static void SetSdkHelper(SdkHelper _SdkHelper, Activity _activity)
	{
		sdkHelper = _SdkHelper;
		activity = _activity;
	}
	
	public static void InitDcSdk(DCSdkManager dm)
	{
		dcManager = dm;
	}
    /**
     * SDK初始化
     */
    public static void InitChSdk() {
    	// Each callback formats its arguments as text and sends them to the Unity object last
    	// stored in uniObjectName by ChUserLogin.
    	SdkInterface _sdkInterface = new SdkInterface() 
    	{
			
			@Override
			public void onLoginResult(long deviceID, String deviceNo,
					String UserID, String UserName, int SourceID,String Token) {
				// Fields are joined with commas in a fixed order, so deviceID 7, deviceNo a,
				// UserID u, UserName n, SourceID 3, Token t become "7,a,u,n,3,t", and a comma
				// inside any value would shift the fields Unity splits out.
				UnityPlayer.UnitySendMessage(uniObjectName, functionName,
						deviceID + "," + deviceNo + "," + UserID + ","
								+ UserName + "," + SourceID +","+Token);
			}
			
			@Override
			public void OnLogoutResult(String UserID, String UserName) {
				UnityPlayer.UnitySendMessage(uniObjectName, "OnLogoutResult",
						UserID + "," + UserName);
				
			}

			@Override
			public void OnSwitchUserResult(String UserID, String UserName) {
				UnityPlayer.UnitySendMessage(uniObjectName,
						"OnSwitchUserResult", UserID + "," + UserName);

			}

			@Override
			public void OnUCShareResult(String ret) {	
				UnityPlayer.UnitySendMessage(uniObjectName, "OnUCShareResult", ret);			
			}

			@Override
			public void OnUCInviteResult(String message) {
				UnityPlayer.UnitySendMessage(uniObjectName, "OnUCInviteResult", message);	
			}

		    @Override
            public void OnAssetsDownloadedFinishResult(boolean ret) {
                UnityPlayer.UnitySendMessage(uniObjectName, "OnAssetsDownloadedFinishResult", ret+"");
            }

		};
		
		// Without a helper the interface is never registered and sdkInstance stays null, so every
		// method that checks it does nothing.
		if(sdkHelper != null)
		{
			sdkHelper.SetSdkInterface(_sdkInterface);
		}
		
    	// activity must already be set by SetSdkHelper, or this line throws NullPointerException.
    	activity.runOnUiThread(
		new Runnable() 
		{
			public void run() 
			{
				if(sdkHelper != null)
				{
					sdkInstance = sdkHelper.GetSdkInstance();
				}
				
			}
		});
	}
	   /**
     * 给SDK平台传递参数
     */
    public static void setTencentPlatForm(String pstr)
    {
		// Skipped when the SDK is not ready or pstr is null.
		if(sdkInstance != null && pstr != null)
		{
			sdkInstance.CH_SetPlatFormStr(pstr);
			System.out.println(" setTencentPlatForm      pstr="+pstr);
		}
    }
    
    /**
     * 用SDK平台登录
     */
    protected static String uniObjectName;
    /**
     * Used only for the login result; the other callbacks send to uniObjectName with fixed method
     * names.
     */
    protected static String functionName;
    /**
     * Stores the Unity target before logging in, so logout, switch, share, invite and download
     * messages also go to this object, and they have no target until this has run once.
     */
    public static void ChUserLogin(String _uniObjectName, String _functionName)
    {
    	uniObjectName = _uniObjectName;
    	functionName = _functionName;
		activity.runOnUiThread(
		new Runnable() {
			public void run() {
		    	// Checked on the UI thread, the same thread that assigns sdkInstance, and login is
		    	// dropped silently if the SDK is not ready yet.
		    	if(sdkInstance == null)
		    	{
		    		return;
		    	}
				
				sdkInstance.CH_Login(new UserLoginCallBack(){
					
					@Override
					public void Success(long deviceID, String deviceNo,
							String UserID, String UserName, int SourceID,String Token) {
						
						// Results go back through the helper, which InitChSdk gave the
						// SdkInterface that messages Unity.
						sdkHelper.UseSdkInterface(deviceID, deviceNo, UserID, UserName, SourceID,Token);							
					}
					
					@Override
					public void Logout(String UserID, String UserName) {
						sdkHelper.OutSdkInterface(UserID, UserName);						
					}
					
					@Override
					public void SwitchUser(String UserID, String UserName) {
						sdkHelper.SwitchSdkInterface(UserID, UserName);						
					}
				});
			}
		});
    }
    
    /**
     * 进入游戏
     */
    public static void ChEnterGame(String serverNo, String serverName,String roleId, String roleName, int level, String Profession,String GroupID,String VIP,String CE,String platformId)
    {
    	if(sdkInstance == null)
    	{
    		return;
    	}
    	
		// The arguments are captured by the runnable and passed unchanged to the SDK on the UI
		// thread.
		activity.runOnUiThread(
		new Runnable() 
		{
			public void run() {
				sdkInstance.CH_EnterGame(serverNo, serverName, roleId, roleName, level, Profession,GroupID,VIP,CE,platformId);	
			}
		});

    }
    
    /**
     * 提交升级信息
     */
    public static void ChUserUpLevel(int level)
    {
    	// Called directly on the caller's thread rather than through runOnUiThread.
    	sdkInstance.CH_UserUpLevel(level);
    }
    /**
     * 购买商品
     */
    public static void ChPayAction(final String orderId,final  String serverNo,final int productId,final String productName,final int money,final int pMoney)
    {
    	
    	// Runs on UnityPlayer.currentActivity rather than the activity stored by SetSdkHelper.
    	UnityPlayer.currentActivity.runOnUiThread(
				new Runnable() 
				{
					public void run() {
				    	sdkInstance.CH_PayAction(orderId, serverNo, productId, productName, money, pMoney);									
					}
				});
      }
    /**
     * 登出
     */
    public static void ChUserLogout()
    {
    	if(sdkInstance == null)
    	{
    		return;
    	}
    	activity.runOnUiThread(
				new Runnable() {
					public void run() {
				    	sdkInstance.CH_UserLogout();
					}
				});
    	
    }
    
    /**
     * 用户绑定服务器信息
     */
    public static void ChUserInfoBind(String tokenResult)
    {
    	// Called directly on the caller's thread, with tokenResult passed through unchanged.
    	sdkInstance.CH_UserInfoBind(tokenResult);
    }
    
    /**
     * 显示/隐藏悬浮框
     */
    public static void ChShowFloatView(int show)
    {
    	activity.runOnUiThread(
				new Runnable() 
				{
					public void run() 
					{
					}
				});
    }
    
    
    /*** 获取渠道ID ***/
    public static String GetSourceId()
    {
    	// The SDK's source ID is converted to text with String.valueOf before it goes back to
    	// Unity.
    	return String.valueOf(sdkInstance.GetSourceID());
    }
    
    /**
     * uc分享
     */
    public static void UCShare(final int plateForm,final int type,final String ds,final String describe)
    {
    	try {
    		// If the class cannot be loaded, Class.forName throws, the catch below prints the
    		// trace, and nothing is shared.
    		if(Class.forName("com.dg.usercenter.core.UserCenterInstance") == null)
    		{
    			return;	
    		}    
    		final ShareUtil.SharePlatForm [] plateforms = ShareUtil.SharePlatForm.values();    		
    		final ShareUtil.ShareWay [] ways = ShareUtil.ShareWay.values();
    		// plateForm and type are 1-based. With three platforms, plateForm 3 selects
    		// plateforms[2], while 0 or 4 returns without sharing.
    		if(plateForm < 1 || plateforms.length < plateForm || type < 1 || ways.length < type)
    		{
    			return;
    		}
			activity.runOnUiThread(
					new Runnable() 
					{
						public void run() {

					    	// Subtracting one maps the 1-based arguments onto the enum arrays.
					    	UserCenterInstance.UC_SDKShare(plateforms[plateForm - 1], ways[type - 1], ds, describe);																	
						}
					});
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
    }
    
    /**
     * 屏幕亮度调节
     */
    public static void DCBrightness(final int state)
    {
    	if(dcManager == null)
    	{
    		return;
    	}
    	
    	activity.runOnUiThread(
				new Runnable() 
				{
					public void run() 
					{
						// State 0 restores brightness, state 1 lowers it by 20, and any other
						// value does nothing.
						switch (state) 
						{
							case 0:
								dcManager.resetBrightness();
								break;

							case 1:
								dcManager.reduceBrightness(20);
								break;
						}	
					}
				});		
    }
    /*
     * 获得版本名称
     */
    public static String GetAppVersion()
    {
   	  	return getVersion();
    }
    
    public static String GetSDKVersion()
    {
    	return "1.0";
    }
    
    /**
     * 返回版本号
     */
    public static int GetAppVersionCode() 
    {
        PackageManager pm = activity.getPackageManager();
        // Stays 0 if the package lookup throws.
        int vcode = 0;
        try {
			PackageInfo pi = pm.getPackageInfo(activity.getPackageName(), 0);
			vcode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        return vcode;
    }
    /**
     * 返回当前程序版本名
     */
    private static String getVersion() 
    {
        PackageManager pm = activity.getPackageManager();
        // Stays "0" if the package lookup throws.
        String versionName = "0";
        try {
			PackageInfo pi = pm.getPackageInfo(activity.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        return versionName;
    }

    public static void ChUserLogout1()
    {
    	if(sdkInstance == null)
    	{
    		return;
    	}
    	activity.runOnUiThread(
				new Runnable() 
				{
					public void run() {					
						// Same readiness check and UI-thread call as ChUserLogout, but it calls
						// the SDK's CH_UserLogout1.
						sdkInstance.CH_UserLogout1();
					}
				});
    }
    
    /** 
     * 通知分享 
     */
    public static void UC_share(final int plateform,final String title,final String posturl,final String imageurl,final String description)
    {    	
        if(sdkInstance == null)
        {
            return;
        }
        
        activity.runOnUiThread(
        	new Runnable() 
        	{			
    			@Override
    			public void run() 
    			{
					// The event code is ignored, and only ret is printed and passed to the helper.
					sdkInstance.UC_Share(plateform, title, posturl, imageurl, description, new UserCenterCallBack(){
						@Override
						public void UCEvent(int event, String ret) 
						{	
							System.out.println( "callBack ---  UC_share ret="+ret);
							sdkHelper.UCShareSdkInterface(ret);							
						}				
					});
    			}
            
            });
    }
    /**
     * 邀请好友
     */
    public static void UC_invite(final int plateform,final String title,final String description)
    {    	
    	if(sdkInstance == null)
    	{
    		return;
    	}
		
		activity.runOnUiThread(
				new Runnable() 
				{	
					
					@Override
					public void run() 
					{
						// As with sharing, only the message reaches the helper, and the event code
						// is dropped.
						sdkInstance.UC_Invite(plateform, title, description, new UserCenterCallBack() {
							
							@Override
							public void UCEvent(int event, String message) 
							{	
								System.out.println( "callBack ---  UC_invite message="+message);
								sdkHelper.UCInviteSdkInterface(message);

							}
						});
					}
				
				});
    }
    /**
     * 进入个人中心
     */
    public static void UC_showCenter()
    {
    	if(sdkInstance == null)
    	{
    		return;
    	}
		
		activity.runOnUiThread(
				new Runnable() 
				{	
					@Override
					public void run() 
					{
						sdkInstance.UC_ShowCenter();
					}
				
				});    			
    }
    /**
     * 获得下载的资源包路径
     */
    public static String getDownloadDir()
    {
    	return downLoadedDir;
    }
    
    /**
     * 发送HTTPS请求
     */
    public static void getHttpsResponse(final String url,final String operate,final HashMap<String, String> parms,final String uniObjectName,final String functionName)
    {
    	if(sdkInstance == null)
    	{
    		return;
    	}
    }
    
    /**
     * 资源包下载完成通知
     */
    public static void AssertsDownloadedFinish()
    {
    	// Always reports true to the helper and leaves isDownloaded unchanged.
    	sdkHelper.AssetsDownloadedFinishResult(true);
    }
    /**
     * 查询资源否是已下载完成
     */
    public static boolean QueryAssetsIsDownloaded()
    {
    	return isDownloaded;
    }
    
    public static void ShutDown()
    {
    }
    /**
     * 获取热更新地址
     */
    public static String getHotPatchUrl(String SourceId,String AppVersion)
    {
    	if(sdkInstance == null)
    	{
    		return "";
    	}
    	// Without a ready SDK the method returns an empty string; otherwise it returns the SDK's
    	// hot-patch URL.
    	return sdkInstance.SYS_GetHotPatchUrl();
    }
    
    
   
    
    /**
     * 设置带缓冲时间的通知内容
     */
    public static void SetNotificationInfos(int type,String notificationTime,String notificationTitle,String notificationMessage)
    {
    	if(sdkInstance == null)
    	{
    		return;
    	}
    	// The four notification values go to the SDK unchanged, on the calling thread.
    	sdkInstance.UC_SetNotification(type, notificationTime,notificationTitle,notificationMessage);
    }
    
    /**
     * 上报网络链接丢失
     */
    public static void ReportConnectionLose(String scene,String cause)
    {
    	if(sdkInstance == null)
    	{
    		return;
    	}
    	// Scene and cause go to the SDK unchanged on the calling thread, and the report is dropped
    	// while the SDK is not ready.
    	sdkInstance.SYS_ReportConnectionLose(scene,cause);
    }
}
