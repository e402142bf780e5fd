/*
 * A final Extractor implementation with no fields or methods.
 */
package app.extractor.mp4;

public final class Mp4Extractor implements app.extractor.base.Extractor {
}
