package functions;

/**
 * Supplier-style interface whose only method returns a value of type T.
 */
public interface Provider<T> {
    T get();
}
