/*
 * A marker interface with no methods, implemented by the extractor classes.
 */
package app.extractor.base;

public interface Extractor {
}
