package androidx.constraintlayout.core.state;

/** An avatar row (kind 8): saves the picture, as every picture list does. */
public final class ufeddu628u640u642_2 extends listeners.CategoryItemClickAction {
    public ufeddu628u640u642_2(Object target, int kind) {
        super(target, kind);
    }
}
