/*
 * Creates Source items for a Uri, given a raw untyped Map.
 */
package loader;

import android.net.Uri;

import java.util.Map;

public interface UriResolver {
    Source[] createItemsForUri(Uri uri, Map map);
}
