package permission;

import java.util.List;

/**
 * One request may call both methods: onGranted first, then onDenied.
 */
public interface PermissionCallback {
    /** {@code all}: every permission asked for is held. */
    void onGranted(List<String> permissions, boolean all);

    /** {@code never}: the system no longer shows its dialog for one of them. */
    void onDenied(List<String> permissions, boolean never);
}
