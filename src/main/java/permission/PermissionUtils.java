/*
 * hasAll is true only when PermissionRequest.hasPermission holds for each name, stopping at the
 * first missing one; an empty list gives true.
 */
package permission;

import android.content.Context;

import java.util.List;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean hasAll(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (!PermissionRequest.hasPermission(context, permission)) return false;
        }
        return true;
    }
}
