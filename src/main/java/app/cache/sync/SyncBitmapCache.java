/*
 * Wraps another bitmap memory cache so that storing a bitmap first evicts an already stored entry
 * whose key the comparator reports as equal. This keeps equivalent keys from piling up. Lookups,
 * key listing and removal go straight to the wrapped cache. Only put locks on the wrapped cache
 * object, and it holds the lock while it scans, removes and stores.
 */
package app.cache.sync;

import android.graphics.Bitmap;

import java.util.Collection;
import java.util.Comparator;

import app.cache.BitmapMemoryCache;

public final class SyncBitmapCache implements BitmapMemoryCache {

    public final BitmapMemoryCache delegate;
    public final Comparator<String> keyComparator;

    public SyncBitmapCache(BitmapMemoryCache delegate, Comparator<String> keyComparator) {
        this.delegate = delegate;
        this.keyComparator = keyComparator;
    }

    @Override
    public final Bitmap get(String key) {
        return delegate.get(key);
    }

    @Override
    public final Collection<String> keys() {
        return delegate.keys();
    }

    @Override
    public final boolean put(String key, Bitmap bitmap) {
        // Every put through this wrapper locks the same object, so a second put cannot insert
        // between this scan and the store below.
        synchronized (delegate) {
            String matchingKey = null;

            // check if we already have an equivalent key in the cache
            for (String existingKey : delegate.keys()) {
                if (keyComparator.compare(key, existingKey) == 0) {
                    matchingKey = existingKey;
                    break;
                }
            }

            if (matchingKey != null) {
                delegate.remove(matchingKey); // remove existing key
            }
            return delegate.put(key, bitmap);
        }
    }

    @Override
    public final Bitmap remove(String key) {
        return delegate.remove(key);
    }
}
