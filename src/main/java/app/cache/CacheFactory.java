/*
 * A single method that builds a cache, typed only as Object.
 */
package app.cache;

public interface CacheFactory {
    Object createCache();
}
