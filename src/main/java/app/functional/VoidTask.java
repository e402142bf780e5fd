/*
 * Single-method interface for an action that takes no argument and returns nothing.
 */
package app.functional;

@FunctionalInterface
public interface VoidTask {
    void run();
}
