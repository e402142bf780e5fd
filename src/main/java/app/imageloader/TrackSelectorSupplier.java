package app.imageloader;

public final class TrackSelectorSupplier extends RendererSupplier {
    public TrackSelectorSupplier(Object value) {
        super(value);
    }
}
