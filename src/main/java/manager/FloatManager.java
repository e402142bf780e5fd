/*
 * Keeps FloatHolders by tag in one static ConcurrentHashMap shared across threads; getHolder
 * returns null for an unknown tag.
 */
package manager;

import java.util.concurrent.ConcurrentHashMap;

public final class FloatManager {
    public static final FloatManager INSTANCE = new FloatManager();
    public static final ConcurrentHashMap<String, FloatHolder> holderMap = new ConcurrentHashMap<>();

    public FloatHolder getHolder(String tag) {
        return holderMap.get(tag);
    }
}
