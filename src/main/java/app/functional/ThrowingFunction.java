/*
 * Single-method interface mapping one value to a result; the mapping may throw IOException.
 */
package app.functional;

import java.io.IOException;

@FunctionalInterface
public interface ThrowingFunction<T, R> {
    R apply(T from) throws IOException;
}
