/*
 * Unity player activity that starts two SDK managers and forwards activity lifecycle events to a
 * shared SDK instance. onCreate records brightness through a DC manager, registers a helper, and
 * starts the CH SDK. It then starts the DC SDK either at once or, on API 23 and above without
 * READ_PHONE_STATE, from the permission result callback. The isInit flag keeps the DC SDK from
 * being started twice, and the dcm field carries the manager to that callback. Each lifecycle
 * override calls super first, then forwards to CHSdkManager.sdkInstance only when it is non-null.
 */
package com.wellavia.lzqy;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.dg.CHSdkManager;
import com.dg.DCSdkManager;
import com.dg.SdkHelper;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends UnityPlayerActivity {
    public void onCreate(Bundle b) {
        super.onCreate(b);
        DCSdkManager dcManager = new DCSdkManager(this);
        dcManager.recordBrightness();
        CHSdkManager.SetSdkHelper(new SdkHelper(), this);
        CHSdkManager.InitChSdk();
        // Below API 23, or once READ_PHONE_STATE was granted before, the DC SDK starts here. Else
        // it starts in onRequestPermissionsResult, once READ_PHONE_STATE is reported granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            reqPermission();
        } else {
            CHSdkManager.InitDcSdk(dcManager);
            isInit = true;
        }
        // Kept so onRequestPermissionsResult can pass the same manager, with brightness already
        // recorded, to InitDcSdk.
        this.dcm = dcManager;
    }

    private DCSdkManager dcm;

    private void reqPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        // With the shown addPermissions, array is null and flag is 0, so the request below is just
        // READ_PHONE_STATE with request code 0.
        PermissionInfo pi = this.addPermissions();

        String[] permissions = pi.array;
        if (permissions == null) {
            permissions = new String[]{"android.permission.READ_PHONE_STATE"};
        }
        List<String> newPermission = new ArrayList<String>();
        // Only permissions not yet granted are requested; if all are granted, the list stays empty
        // and no dialog is shown.
        for (String single : permissions) {
            if (checkSelfPermission(single) != PackageManager.PERMISSION_GRANTED) {
                newPermission.add(single);
            }
        }

        // Makes READ_PHONE_STATE part of the request even when a custom array from addPermissions
        // leaves it out, since the DC SDK start waits on it.
        if (PackageManager.PERMISSION_DENIED == checkSelfPermission("android.permission.READ_PHONE_STATE")
                && newPermission.indexOf("android.permission.READ_PHONE_STATE") == -1) {
            newPermission.add("android.permission.READ_PHONE_STATE");
        }
        if (newPermission.size() > 0) {
            // Copied into a final array so the anonymous Runnable can capture it.
            final String toRequest[] = new String[newPermission.size()];
            for (int i = 0; i < toRequest.length; i++) {
                toRequest[i] = newPermission.get(i);
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // pi.flag becomes the request code, which must match a case in
                    // onRequestPermissionsResult for the result to be handled.
                    requestPermissions(toRequest, pi.flag);
                }
            });
        }

    }

    /**
     * Supplies the permission list and request code; a null array tells reqPermission to fall back
     * to READ_PHONE_STATE alone.
     */
    public PermissionInfo addPermissions() {
        PermissionInfo pi = new PermissionInfo();
        pi.flag = 0;//request code
        return pi;
    }

    class PermissionInfo {
        String[] array = null;
        Integer flag = null;
    }

    /**
     * Set true once InitDcSdk has run, in onCreate or in the permission callback, so the DC SDK is
     * started at most once.
     */
    private boolean isInit = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return;
        }
        switch (requestCode) {
            // Handles only request code 0, the flag set in addPermissions; results for any other
            // code are ignored.
            case 0: {

                int len = permissions.length;
                // Assumes grantResults has an entry for each permission. For example, a request
                // for READ_PHONE_STATE that is denied shows one toast and leaves the DC SDK
                // unstarted.
                for (int c = 0; c < len; c++) {
                    if (grantResults[c] == PackageManager.PERMISSION_DENIED) {
                        Toast.makeText(this, permissions[c] + "未得到许可！", Toast.LENGTH_LONG).show();
                    }
                    // Only a granted READ_PHONE_STATE starts the DC SDK; other grants show no
                    // toast and trigger nothing.
                    if ("android.permission.READ_PHONE_STATE".equals(permissions[c]) && grantResults[c] == PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this, permissions[c] + "得到许可！", Toast.LENGTH_LONG).show();
                        if (!isInit) {
                            CHSdkManager.InitDcSdk(dcm);
                            isInit = true;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // sdkInstance may be null, so each forwarding override returns early after calling super,
        // and the SDK never sees that event.
        if (CHSdkManager.sdkInstance == null) {
            return;
        }
        CHSdkManager.sdkInstance.CH_SDKStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (CHSdkManager.sdkInstance == null) {
            return;
        }
        CHSdkManager.sdkInstance.CH_SDKResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (CHSdkManager.sdkInstance == null) {
            return;
        }
        CHSdkManager.sdkInstance.CH_SDKPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (CHSdkManager.sdkInstance == null) {
            return;
        }
        CHSdkManager.sdkInstance.CH_SDKDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (CHSdkManager.sdkInstance == null) {
            return;
        }
        CHSdkManager.sdkInstance.CH_SDKRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (CHSdkManager.sdkInstance == null) {
            return;
        }
        CHSdkManager.sdkInstance.CH_SDKNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (CHSdkManager.sdkInstance == null) {
            return;
        }
        // The request code, result code and data are passed on unchanged, so the SDK can match
        // results for activities it started.
        CHSdkManager.sdkInstance.CH_SDKActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (CHSdkManager.sdkInstance == null) {
            return;
        }
        CHSdkManager.sdkInstance.CH_SDKSaveInstanceState(outState);
    }

    private PowerManager.WakeLock wakeLock;

    private boolean queried = false;
}
