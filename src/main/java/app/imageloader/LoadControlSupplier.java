package app.imageloader;

public final class LoadControlSupplier extends RendererSupplier {
    public LoadControlSupplier(Object value) {
        super(value);
    }
}
