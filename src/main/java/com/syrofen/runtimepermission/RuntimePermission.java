/*
 * Each permission is checked against the Activity. If any are still missing on Android 6.0 or
 * later, the full list, the missing list and the listener go to a headless fragment added under a
 * fixed tag. The fragment asks for the missing ones when it resumes, then removes itself and
 * reports a single outcome.
 */
package com.syrofen.runtimepermission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

/**
 * Asks the user for runtime permissions on behalf of an Activity and tells the listener the
 * outcome. Permissions already held are not asked again; when all are held the listener hears
 * onPermissionGranted at once. The answer is caught by a small fragment without a view, so the
 * Activity need not forward onRequestPermissionsResult.
 */
public class RuntimePermission {

    private static final String FRAGMENT_TAG = "runtime_permission_fragment";
    /**
     * The fragment ignores any permission result that does not carry this code.
     */
    private static final int REQUEST_CODE = 4711;

    private final Activity activity;
    private final IPermission listener;

    public RuntimePermission(Activity activity, IPermission listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void requestPermission(String[] permissions) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Before Android 6.0, permissions are granted at install time, so no dialog is shown and
        // the listener is told all were granted.
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            listener.onPermissionGranted(permissions);
            return;
        }
        FragmentManager manager = activity.getFragmentManager();
        // An earlier pending fragment is dropped, so only one request runs per Activity. That
        // earlier listener never hears an answer.
        Fragment old = manager.findFragmentByTag(FRAGMENT_TAG);
        if (old != null) {
            manager.beginTransaction().remove(old).commitAllowingStateLoss();
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.setRequest(permissions, missing.toArray(new String[0]), listener);
        // State loss is allowed so the request can be added even after the Activity has saved its
        // state.
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /** Headless fragment that asks once it is attached and removes itself after the answer. */
    public static class PermissionFragment extends Fragment {

        private String[] asked;
        private String[] missing;
        private IPermission listener;
        private boolean requested;

        void setRequest(String[] asked, String[] missing, IPermission listener) {
            this.asked = asked;
            this.missing = missing;
            this.listener = listener;
        }

        @Override
        public void onResume() {
            super.onResume();
            // The flag keeps the dialog from being shown twice, because onResume runs again when
            // the system dialog closes.
            if (!requested && missing != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requested = true;
                requestPermissions(missing, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || listener == null) {
                return;
            }
            // An empty result array, as from a cancelled request, counts as denied. For example,
            // [GRANTED, DENIED] also gives false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (granted) {
                // The listener gets the full asked list, including permissions that were already
                // held.
                listener.onPermissionGranted(asked);
            } else {
                listener.onPermissionDenied();
            }
        }
    }
}
