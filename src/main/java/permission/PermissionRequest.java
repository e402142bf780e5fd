/*
 * Collects permission names, then request runs a chain of activity-result launches, each started
 * from the previous one's result callback: one system dialog for the runtime permissions not yet
 * held, then one settings screen per unheld special permission, in the order added. Only when the
 * chain ends does askSpecial sort all collected permissions into granted and denied and call the
 * callback. The context must be a ComponentActivity, since each launcher is registered directly on
 * its ActivityResultRegistry under a fresh key.
 */
package permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for permissions from an activity: the runtime ones by the system's dialog, then WRITE_SETTINGS
 * and MANAGE_EXTERNAL_STORAGE, which no dialog grants, each on its settings screen; then tells the
 * callback which are held.
 */
public class PermissionRequest {
    /**
     * Static counter appended to each registry key, giving permission0, permission1 and so on, so
     * launches from any instance never reuse a key.
     */
    private static int requests;
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    /**
     * Set by request and read when the chain ends; a second request before the first ends replaces
     * it for both.
     */
    private PermissionCallback callback;

    public PermissionRequest(Context context) {
        // The cast throws ClassCastException for a context that is not an Activity.
        this.activity = (Activity) context;
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    public void request(PermissionCallback callback) {
        this.callback = callback;
        List<String> runtime = new ArrayList<>();
        for (String permission : permissions) {
            if (!isSpecial(permission) && !hasPermission(activity, permission)) runtime.add(permission);
        }
        if (runtime.isEmpty()) {
            askSpecial(0);
        } else {
            // The dialog's result map is ignored; the final sort rechecks each permission with
            // hasPermission, so it reports the state after every screen has closed.
            launch(new ActivityResultContracts.RequestMultiplePermissions(), runtime.toArray(new String[0]), result -> askSpecial(0));
        }
    }

    // opens the settings screen of the first special permission from index on that is not held
    private void askSpecial(int index) {
        // Resuming at index gives each special permission at most one screen per request: with
        // CAMERA, WRITE_SETTINGS, MANAGE_EXTERNAL_STORAGE, the first call stops at 1 and its
        // result calls askSpecial(2).
        for (int i = index; i < permissions.size(); i++) {
            String permission = permissions.get(i);
            if (isSpecial(permission) && !hasPermission(activity, permission)) {
                // A separate final copy, because the lambda cannot capture the changing loop
                // variable i.
                int next = i + 1;
                launch(new ActivityResultContracts.StartActivityForResult(), settingsIntent(activity, permission), result -> askSpecial(next));
                return;
            }
        }
        List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            boolean held = hasPermission(activity, permission);
            (held ? granted : denied).add(permission);
            // never turns true when a denied runtime permission has no rationale to show, which
            // after the dialog means the system will not ask again; special permissions are left
            // out since no dialog covers them.
            never |= !held && !isSpecial(permission) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        // Both callbacks can fire: CAMERA held and WRITE_SETTINGS not gives onGranted([CAMERA],
        // false) then onDenied([WRITE_SETTINGS], false); an empty list fires neither.
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) callback.onDenied(denied, never);
    }

    private <I, O> void launch(ActivityResultContract<I, O> contract, I input, ActivityResultCallback<O> then) {
        // A one-element list lets the result lambda reach the launcher that register returns,
        // since the lambda is built before that value exists.
        List<ActivityResultLauncher<I>> launcher = new ArrayList<>();
        launcher.add(((ComponentActivity) activity).getActivityResultRegistry().register("permission" + requests++, contract, result -> {
            // Unregistering first frees this key before the next step registers its own launcher.
            launcher.get(0).unregister();
            then.onActivityResult(result);
        }));
        launcher.get(0).launch(input);
    }

    private static boolean isSpecial(String permission) {
        return permission.equals(Manifest.permission.WRITE_SETTINGS) || permission.equals(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    private static Intent settingsIntent(Context context, String permission) {
        Uri uri = Uri.parse("package:" + context.getPackageName());
        if (permission.equals(Manifest.permission.WRITE_SETTINGS)) return new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, uri);
        if (permission.equals(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
        // Fallback for any other permission, reached through openSettings: the app's details
        // screen.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
    }

    public static boolean hasPermission(Context context, String permission) {
        if (permission.equals(Manifest.permission.WRITE_SETTINGS)) return Settings.System.canWrite(context);
        if (permission.equals(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) return Environment.isExternalStorageManager();
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens the settings screen where the first of these permissions is granted by hand. */
    public static void openSettings(Activity activity, List<String> permissions) {
        // The list must not be empty, as get(0) throws on an empty list.
        activity.startActivity(settingsIntent(activity, permissions.get(0)));
    }
}
