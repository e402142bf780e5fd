/*
 * An empty class with no fields or methods.
 */
package source;

public class EventSource {
}
