package androidx.constraintlayout.core.state;

/** Holds nothing but its instance; ParcelableException reads it when its class is set up. */
public final class InitMarker {
    /**
     * The only instance, since the class has no state.
     */
    public static final InitMarker INSTANCE = new InitMarker();
}
