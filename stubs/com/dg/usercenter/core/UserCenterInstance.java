// Stand-in for the DG SDK's user centre: it logs each share under the tag "DGSDK".
package com.dg.usercenter.core;

import android.util.Log;

import com.dg.usercenter.share.ShareUtil;

public class UserCenterInstance
{
	public static void UC_SDKShare(ShareUtil.SharePlatForm platForm, ShareUtil.ShareWay way, String ds, String describe)
	{
		Log.i("DGSDK", "UC_SDKShare " + platForm + " " + way + " " + ds + " " + describe);
	}
}
