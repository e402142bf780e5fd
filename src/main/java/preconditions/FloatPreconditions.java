/*
 * Both checks throw NullPointerException on null; checkParameterNotNull puts the name in the
 * message.
 */
package preconditions;

import java.util.Objects;

public final class FloatPreconditions {
    public static void checkParameterNotNull(Object value, String name) {
        Objects.requireNonNull(value, name);
    }

    public static void checkNotNull(Object value) {
        Objects.requireNonNull(value);
    }
}
