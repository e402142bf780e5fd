/*
 * Provider whose get returns the media source factory given to the constructor, the same object on
 * every call.
 */
package app.imageloader;

public final class ValueSupplier2 implements
        functions.Provider
{
    public final mediasource.MediaSourceApi.Factory factory;

    public ValueSupplier2(mediasource.MediaSourceApi.Factory factory) {
        this.factory = factory;
    }

    // Provider.get()

    @Override
    public final Object get() {
        return factory;
    }
}
