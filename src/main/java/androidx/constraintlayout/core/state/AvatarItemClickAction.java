package androidx.constraintlayout.core.state;

/** An avatar row (kind 8): saves the picture, as every picture list does. */
public final class AvatarItemClickAction extends listeners.SavePictureClickAction {
    /**
     * All behaviour comes from SavePictureClickAction, and kind is passed on unchanged.
     */
    public AvatarItemClickAction(Object target, int kind) {
        super(target, kind);
    }
}
