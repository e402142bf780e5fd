/*
 * Declares one operation that maps a URL string to a string.
 */
package util;

public interface UrlTransformer {
    String addHttpPrefix(String url);
}
