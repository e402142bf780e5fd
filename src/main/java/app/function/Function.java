/*
 * Maps one Object input to an Object result through apply.
 */
package app.function;

public interface Function {
    Object apply(Object input);
}
