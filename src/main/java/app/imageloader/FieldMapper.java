package app.imageloader;

import app.callback.Source;
import app.function.Function;
import app.listener.Event;

/**
 * Maps every input to the Source captured at construction. A non-Event input throws
 * ClassCastException.
 */
public final class FieldMapper implements Function {
    public final Source source;

    public FieldMapper(Source source) {
        this.source = source;
    }

    @Override // app.function.Function
    public final Object apply(Object input) {
        // The input is only type-checked; the stored source is always returned.
        Event event = (Event) input;
        return source;
    }
}
