package app.functional;

/**
 * Accepts one item and returns nothing; it declares no checked exceptions.
 */
@FunctionalInterface
public interface ItemConsumer<T> {
    void accept(T item);
}
