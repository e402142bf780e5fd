package app.imageloader;

public final class BandwidthMeterSupplier extends RendererSupplier {
    public BandwidthMeterSupplier(Object value) {
        super(value);
    }
}
