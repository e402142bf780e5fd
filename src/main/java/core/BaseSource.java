/*
 * Empty abstract base class with no members at all.
 */
package core;

public abstract class BaseSource {
}
