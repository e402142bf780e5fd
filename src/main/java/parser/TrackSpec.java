/*
 * Bundled is a Bundleable whose keyFor writes field numbers in base 36: 10 gives "a", 36 gives
 * "10".
 */
package parser;

import app.imageloader.Bundleable;

public interface TrackSpec {
    final class Bundled implements Bundleable {
        public Bundled(int track, int[] indices, int type) {
        }

        public static String keyFor(int field) {
            return Integer.toString(field, 36);
        }
    }
}
