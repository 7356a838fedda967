// Stand-in for Acp (com.mylhyl.acp): asks for runtime permissions through the platform and reports granted or the refused ones.
package com.mylhyl.acp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The context must be an Activity. Exactly one of onGranted / onDenied is called, always later on
 * the main thread. The request itself goes through a headless platform Fragment added to the
 * Activity, which receives the answer.
 */
public class Acp {
    private final Activity activity;

    private Acp(Activity activity) {
        this.activity = activity;
    }

    /**
     * This stub needs an Activity and throws ClassCastException for any other Context. Acp's
     * getInstance keeps one shared instance, accepts any Context and makes the request from its
     * own activity.
     */
    public static Acp getInstance(Context context) {
        return new Acp((Activity) context);
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = new ArrayList<>();
        boolean rationale = false;
        for (String permission : options.permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (missing.isEmpty()) {
            new Handler(Looper.getMainLooper()).post(listener::onGranted);
        } else if (rationale) {
            new AlertDialog.Builder(activity)
                    .setMessage(options.rationalMessage)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (d, w) -> ask(missing, options, listener))
                    .show();
        } else {
            ask(missing, options, listener);
        }
    }

    private void ask(List<String> permissions, AcpOptions options, AcpListener listener) {
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions.toArray(new String[0]);
        fragment.options = options;
        fragment.listener = listener;
        activity.getFragmentManager().beginTransaction().add(fragment, "acp").commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        AcpOptions options;
        AcpListener listener;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                // Re-created by the system without its request: nothing to answer.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] results) {
            Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            List<String> refused = new ArrayList<>();
            for (int i = 0; i < asked.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    refused.add(asked[i]);
                }
            }
            if (asked.length == 0) {
                // The request was interrupted: nothing was granted.
                for (String permission : permissions) {
                    refused.add(permission);
                }
            }
            if (refused.isEmpty()) {
                listener.onGranted();
            } else {
                new AlertDialog.Builder(activity)
                        .setMessage(options.deniedMessage)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, (d, w) -> listener.onDenied(refused))
                        .setNegativeButton("设置", (d, w) -> {
                            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.getPackageName(), null)));
                            listener.onDenied(refused);
                        })
                        .show();
            }
        }
    }
}
