/*
 * An Extractor whose constructor accepts flags but keeps nothing.
 */
package app.extractor.ts;

public final class TsExtractor implements app.extractor.base.Extractor {
    public TsExtractor(int flags) {
    }
}
