/*
 * Generic interface over two type parameters that declares no methods.
 */
package functions;

public interface Mapper<A, B> {
}
