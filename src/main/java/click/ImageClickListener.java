package click;

import permission.PermissionCancelListener;

/** A tap on the splash image (kind 2) goes on at once, as the skip button does. */
public final class ImageClickListener extends PermissionCancelListener {
    public ImageClickListener(Object target, int kind) {
        super(target, kind);
    }
}
