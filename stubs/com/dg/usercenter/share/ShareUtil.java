// Stand-in for the DG SDK's share types.
package com.dg.usercenter.share;

public class ShareUtil
{
	public enum SharePlatForm
	{
		WECHAT, QQ, WEIBO
	}

	public enum ShareWay
	{
		TEXT, IMAGE, LINK
	}
}
