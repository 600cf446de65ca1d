/*
 * Checks MainActivity under Robolectric: starting it creates the SDK instance and asks for
 * READ_PHONE_STATE with request code 0, and the answer decides whether CHSdkManager.DCBrightness
 * changes the window. It also checks that lifecycle callbacks reach the SDK and that version
 * values come from the manifest, reading outcomes from Robolectric's shadows and the "Unity" and
 * "DGSDK" log tags.
 */
package com.wellavia.lzqy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import com.dg.CHSdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String PHONE = "android.permission.READ_PHONE_STATE";

    private static String log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.joining("\n"));
    }

    private static void answer(MainActivity activity, int result) {
        // Answers for request code 0, the code the start asks with; unlike granting in the
        // application, this does not record the grant for later permission checks.
        activity.onRequestPermissionsResult(0, new String[]{PHONE}, new int[]{result});
    }

    private static long brightness(Activity activity, int state) {
        // Window brightness is a 0-1 fraction, or -1 while it follows the system; times 255 and
        // rounded, it is back on DCSdkManager's scale, so 235/255 gives 235 and -1 gives -255.
        CHSdkManager.DCBrightness(state);
        return Math.round(activity.getWindow().getAttributes().screenBrightness * 255);
    }

    @Test
    public void startCreatesTheSdkAndAsksForThePhoneState() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertNotNull(CHSdkManager.sdkInstance);
        assertTrue(log("Unity").contains("GameCenter.OnMd5UrlInited: http://localhost/"));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        assertEquals(PHONE, request.requestedPermissions[0]);
    }

    @Test
    public void permissionAnswerHandsOnBrightnessOnlyWhenGranted() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // After a denial, DCBrightness must leave the window alone.
        answer(activity, PackageManager.PERMISSION_DENIED);
        assertEquals(PHONE + "未得到许可！", ShadowToast.getTextOfLatestToast());
        assertEquals(-255, brightness(activity, 1)); // -1: the window still follows the system
        answer(activity, PackageManager.PERMISSION_GRANTED);
        assertEquals(PHONE + "得到许可！", ShadowToast.getTextOfLatestToast());
        // After a grant, each step 1 lowers the level by 20 from the system level, here 255: 255 -
        // 20 = 235.
        assertEquals(235, brightness(activity, 1));
        // A permission already held at start must enable brightness the same way, without any
        // answer.
        shadowOf(activity.getApplication()).grantPermissions(PHONE);
        MainActivity again = Robolectric.setupActivity(MainActivity.class); // granted before: no request, no answer
        assertEquals(235, brightness(again, 1));
    }

    @Test
    public void brightnessIsLoweredNotBelowZeroAndReset() {
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 30);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        answer(activity, PackageManager.PERMISSION_GRANTED);
        // With the system level at 30: 30 - 20 = 10, then 10 - 20 is held at 0, and step 0
        // restores the recorded 30.
        assertEquals(10, brightness(activity, 1));
        assertEquals(0, brightness(activity, 1));
        assertEquals(30, brightness(activity, 0));
    }

    @Test
    public void lifecycleReachesTheSdk() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.newIntent(new Intent());
        controller.get().onActivityResult(1, Activity.RESULT_OK, null);
        // Each step is logged as CH_SDK plus its name; Resume comes from setup(), and RESULT_OK is
        // -1, hence "ActivityResult [1, -1".
        controller.pause().saveInstanceState(new Bundle()).stop().restart().destroy();
        String sdk = log("DGSDK");
        for (String call : new String[]{"Resume", "NewIntent", "ActivityResult [1, -1", "Pause", "SaveInstanceState", "Stop", "Restart", "Destroy"}) {
            assertTrue(call, sdk.contains("CH_SDK" + call));
        }
    }

    @Test
    public void versionsComeFromTheManifest() {
        Robolectric.setupActivity(MainActivity.class);
        assertEquals("1.3.2", CHSdkManager.GetAppVersion());
        assertEquals(7, CHSdkManager.GetAppVersionCode());
        assertEquals("1.0", CHSdkManager.GetSDKVersion());
    }
}
