/*
 * Stand-in for the marshmallow permission helper's ActivityManagePermission: an
 * AppCompatActivity that asks for runtime permissions through Android's own permission API and
 * reports the outcome to a PermissionResult.
 */
package permission.auron.com.marshmallowpermissionhelper;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class ActivityManagePermission extends AppCompatActivity {

    private static final int FIRST_REQUEST_CODE = 0xAA0;
    private final SparseArray<PermissionResult> pending = new SparseArray<>();
    private int nextRequestCode = FIRST_REQUEST_CODE;

    public void askCompactPermission(String permission, PermissionResult permissionResult) {
        askCompactPermissions(new String[]{permission}, permissionResult);
    }

    /** Calls permissionGranted() at once when all are held, otherwise asks the user for the rest. */
    public void askCompactPermissions(String[] permissions, PermissionResult permissionResult) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            if (permissionResult != null) permissionResult.permissionGranted();
            return;
        }
        int requestCode = nextRequestCode++;
        if (nextRequestCode > 0xFF0) nextRequestCode = FIRST_REQUEST_CODE;
        pending.put(requestCode, permissionResult);
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionResult result = pending.get(requestCode);
        if (result == null) return;
        pending.remove(requestCode);
        boolean granted = grantResults.length > 0;
        boolean forever = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    forever = true;
                }
            }
        }
        if (granted) {
            result.permissionGranted();
        } else if (forever) {
            result.permissionForeverDienid();
        } else {
            result.permissionDenied();
        }
    }
}
