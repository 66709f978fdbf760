/*
 * Stand-in for the marshmallow permission helper's PermissionResult: the outcome of one
 * askCompactPermission(s) request.
 */
package permission.auron.com.marshmallowpermissionhelper;

public interface PermissionResult {

    void permissionGranted();

    void permissionDenied();

    /** Denied with "don't ask again": only the app settings screen can grant it now. */
    void permissionForeverDienid();
}
