/*
 * Receives the yes-or-no outcome of a permission request.
 */
package permission;

public interface PermissionListener {
    void onPermissionResult(boolean granted);
}
