// Stand-in for the DG SDK's user centre callback.
package com.dg.dgsdk.callback;

public interface UserCenterCallBack
{
	void UCEvent(int event, String ret);
}
