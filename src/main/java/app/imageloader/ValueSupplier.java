/*
 * Holds one payload fixed at construction and returns that same reference from every get call.
 */
package app.imageloader;

import functions.Provider;
import app.model.Payload;

public final class ValueSupplier implements Provider {
    public final Payload value;

    public ValueSupplier(Payload payload) {
        this.value = payload;
    }

    @Override // functions.Provider
    public final Object get() {
        return this.value;
    }
}
