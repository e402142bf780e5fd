package app.imageloader;

import app.function.Supplier;
import app.model.Payload;

/**
 * Every get() returns the same Payload instance given at construction, including null.
 */
public final class ValueSupplier implements Supplier {
    public final Payload value;

    public ValueSupplier(Payload payload) {
        this.value = payload;
    }

    @Override // app.function.Supplier
    public final Object get() {
        return this.value;
    }
}
