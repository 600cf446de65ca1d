/*
 * Each script line is a lifecycle or permission keyword, a call of a public static CHSdkManager
 * method, or a set of one of its public static fields, and keywords are checked first. After each
 * step the main looper is run, then a new toast or a change of window brightness is printed; log
 * lines print as they are written, so a step's effects appear under its "> " echo.
 */
package com.wellavia.lzqy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import com.dg.CHSdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * The start: Android's and the game's part. Starts MainActivity under Robolectric, then runs the
 * calls file that -Dcalls names, one line a call (see README.md). Not a test: surefire runs it
 * only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    @Test
    public void run() throws Exception {
        // Routes every Log call, including the "Unity" and "DGSDK" tags, to standard output.
        ShadowLog.stream = System.out;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        MainActivity activity = controller.get();
        // Kept so that only changes print; -1 means the window follows the system.
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // Counted before the step, so any toast the step shows raises the count.
            int toasts = ShadowToast.shownToastCount();
            switch (line) {
                case "grant": answer(activity, true); break;
                case "deny": answer(activity, false); break;
                case "pause": controller.pause(); break;
                case "resume": controller.resume(); break;
                case "stop": controller.stop(); break;
                case "restart": controller.restart(); break;
                case "newIntent": controller.newIntent(new Intent()); break;
                case "result": activity.onActivityResult(1, Activity.RESULT_OK, new Intent()); break;
                case "save": controller.saveInstanceState(new Bundle()); break;
                case "destroy": controller.destroy(); break;
                default: call(line);
            }
            // Runs work the step posted to the main thread before its effects are checked, so they
            // print under the line that caused them.
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            float now = activity.getWindow().getAttributes().screenBrightness;
            if (now != brightness) {
                brightness = now;
                // Printed on the 0-255 scale: 0.5 prints 128, -1 prints -255.
                System.out.println("screen brightness: " + Math.round(now * 255) + " of 255");
            }
        }
    }

    private static void answer(MainActivity activity, boolean grant) {
        // Answers the last request with its own code and permissions, every one granted or denied;
        // a grant is also recorded with the application, so later permission checks pass.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** name|arg|arg... calls CHSdkManager's public static method; name=value sets its public static field, as Unity does. */
    private static void call(String line) throws Exception {
        if (line.contains("=")) {
            // Splits at the first "=" only, so "downLoadedDir=/a=b" sets "/a=b"; a method line
            // with "=" in an argument is taken as a field set.
            String[] field = line.split("=", 2);
            CHSdkManager.class.getField(field[0]).set(null, convert(CHSdkManager.class.getField(field[0]).getType(), field[1]));
            return;
        }
        // The -1 limit keeps empty trailing arguments: "UC_share|1|Title|url||" gives five
        // arguments, the last two empty, where the default split would drop them.
        String[] parts = line.split("\\|", -1);
        for (Method m : CHSdkManager.class.getMethods()) {
            if (m.getName().equals(parts[0]) && Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == parts.length - 1) {
                Object[] args = new Object[parts.length - 1];
                for (int i = 0; i < args.length; i++) {
                    args[i] = convert(m.getParameterTypes()[i], parts[i + 1]);
                }
                try {
                    Object result = m.invoke(null, args);
                    if (m.getReturnType() != void.class) {
                        System.out.println("returned: " + result);
                    }
                } catch (InvocationTargetException e) {
                    System.out.println("threw: " + e.getCause());
                }
                return;
            }
        }
        System.out.println("no such call: " + line);
    }

    /**
     * Parses int, long and boolean parameters and passes anything else as the raw string;
     * Boolean.parseBoolean gives false for any text but "true" in any case.
     */
    private static Object convert(Class<?> type, String value) {
        if (type == int.class) {
            return Integer.parseInt(value);
        }
        if (type == long.class) {
            return Long.parseLong(value);
        }
        if (type == boolean.class) {
            return Boolean.parseBoolean(value);
        }
        return value;
    }
}
