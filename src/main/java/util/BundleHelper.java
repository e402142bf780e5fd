/*
 * A final class with no members beyond its default constructor.
 */
package util;

public final class BundleHelper {
}
