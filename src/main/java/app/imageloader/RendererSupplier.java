package app.imageloader;

/**
 * A Provider that returns the object given at construction on every call.
 */
public class RendererSupplier implements functions.Provider {
    public final Object value;

    public RendererSupplier(Object value) {
        this.value = value;
    }

    @Override
    public final Object get() {
        return value;
    }
}
