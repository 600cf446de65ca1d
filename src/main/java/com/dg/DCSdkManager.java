package com.dg;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 屏幕亮度调节: brightness on Android's 0-255 scale, set on the activity's window.
 */
public class DCSdkManager
{
	private Activity activity;
	private int recorded;
	
	public DCSdkManager(Activity _activity)
	{
		activity = _activity;
	}
	
	private int systemBrightness()
	{
		return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
	}
	
	private void setBrightness(float level)
	{
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.screenBrightness = level / 255f;
		activity.getWindow().setAttributes(lp);
	}
	
	public void recordBrightness()
	{
		recorded = systemBrightness();
	}
	
	/**
	 * Lowers the window's brightness by n from its current level, not below 0.
	 */
	public void reduceBrightness(int n)
	{
		float current = activity.getWindow().getAttributes().screenBrightness;
		// A negative value means the window follows the system setting.
		float level = current < 0 ? systemBrightness() : current * 255f;
		setBrightness(Math.max(0, level - n));
	}
	
	public void resetBrightness()
	{
		setBrightness(recorded);
	}
}
