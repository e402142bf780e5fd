package app.functional;

/**
 * Accepts one item and returns nothing; it declares no checked exceptions.
 */
@FunctionalInterface
public interface ItemConsumer<T> {
    // creator of the consumer kept in a bundle; none is registered
    app.imageloader.Bundleable.Creator FACTORY = null;

    void accept(T item);
}
