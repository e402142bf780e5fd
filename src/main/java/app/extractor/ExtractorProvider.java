/*
 * Supplies an array of extractors for a given Uri and map.
 */
package app.extractor;

import android.net.Uri;

import java.util.Map;

import app.extractor.base.Extractor;

public interface ExtractorProvider {
    Extractor[] getExtractors(Uri uri, Map map);
}
