/*
 * A string-keyed bitmap cache contract: get, list keys, put and remove.
 */
package app.cache;

import android.graphics.Bitmap;

import java.util.Collection;

public interface BitmapMemoryCache {
    Bitmap get(String key);

    Collection<String> keys();

    boolean put(String key, Bitmap bitmap);

    Bitmap remove(String key);
}
