/*
 * Acts as several unrelated callbacks in one class, with the int kind chosen at construction
 * deciding what the kind-sensitive methods do. The shared static instances fix the kinds used
 * elsewhere, and 4 is not among them. fromBundle rebuilds a thumb rating, a position record or a
 * playlist from a Bundle, while createExtractors and getExtractors hand out a fresh extractor
 * array. The remaining methods forward a listener, runner or URL call without looking at kind.
 */
package app.imageloader;

import android.net.Uri;
import android.os.Bundle;

import app.callback.SeekCallback;
import app.extractor.ExtractorProvider;
import app.extractor.base.Configurer;
import app.extractor.base.Extractor;
import app.extractor.mp4.Mp4Extractor;
import app.extractor.ts.TsExtractor;
import app.functional.ItemConsumer;
import app.listener.Checks;
import app.listener.Configurator;
import playerutil.ListenerSet;
import util.UrlTransformer;
import app.playlist.Playlist;
import app.task.Tasks;

import java.util.ArrayList;
import java.util.Map;

public final class BundleRestorer implements ListenerSet.Event, Rating.Creator, ItemConsumer, UrlTransformer, Configurer, ExtractorProvider {
    public static final BundleRestorer playlist;
    public static final BundleRestorer thumbBundle;
    public static final BundleRestorer positionInfo;
    public static final BundleRestorer bundle3;
    public static final BundleRestorer bundle5;
    public static final BundleRestorer bundle6;
    public static final BundleRestorer bundle7;
    public static final BundleRestorer bundle8;
    /**
     * Selector read only by createExtractors and fromBundle; every other method ignores it.
     */
    public final int kind;

    static {
        playlist = new BundleRestorer(0);
        thumbBundle = new BundleRestorer(1);
        positionInfo = new BundleRestorer(2);
        bundle3 = new BundleRestorer(3);
        bundle5 = new BundleRestorer(5);
        bundle6 = new BundleRestorer(6);
        bundle7 = new BundleRestorer(7);
        bundle8 = new BundleRestorer(8);
    }

    /**
     * Kind 5 yields a single TsExtractor built with argument 0; every other kind gets a single
     * Mp4Extractor. A new array and extractor are built on each call, so callers never share
     * instances.
     */
    public final Extractor[] createExtractors() {
        switch (this.kind) {
            case 5:
                return new Extractor[]{new TsExtractor(0)};
            default:
                return new Extractor[]{new Mp4Extractor()};
        }
    }

    @Override
    public final String addHttpPrefix(String url) {
        return "http:" + url;
    }

    @Override // app.imageloader.Rating.Creator
    public final Rating fromBundle(Bundle bundle) {
        // Loop counter for the playlist segments; the thumb and position branches leave it at 0.
        int index = 0;
        switch (kind) {
            case 1:
                // The stored type field under key 0 is passed to Checks.check as a comparison with
                // 0, and a missing field reads as -1. Key 1 says whether a choice was stored: if
                // it is false, the unrated constructor is used and key 2 is never read.
                Checks.check(bundle.getInt(ThumbRating.keyOf(0), -1) == 0);
                return bundle.getBoolean(ThumbRating.keyOf(1), false) ? new ThumbRating(bundle.getBoolean(ThumbRating.keyOf(2), false)) : new ThumbRating();
            case 2: {
                // Missing int fields fall back to -1 and missing positions to a large negative
                // sentinel; the two null constructor arguments are not restored from the bundle.
                int windowIndex = bundle.getInt(Player.PositionInfo.keyOf(0), -1);
                Bundle itemBundle = bundle.getBundle(Player.PositionInfo.keyOf(1));
                // The item is optional: when there is no nested bundle the item is null and no
                // decode is attempted.
                TrackInfo item = itemBundle == null ? null : (TrackInfo) TrackInfo.CREATOR.fromBundle(itemBundle);
                int periodIndex = bundle.getInt(Player.PositionInfo.keyOf(2), -1);
                long positionMs = bundle.getLong(Player.PositionInfo.keyOf(3), -9223372036854775807L);
                long contentPositionMs = bundle.getLong(Player.PositionInfo.keyOf(4), -9223372036854775807L);
                int adGroupIndex = bundle.getInt(Player.PositionInfo.keyOf(5), -1);
                return new Player.PositionInfo(null, windowIndex, item, null, periodIndex, positionMs, contentPositionMs, adGroupIndex, bundle.getInt(Player.PositionInfo.keyOf(6), -1));
            }
            default: {
                // A missing segment list restores as an empty array, so the Playlist never
                // receives null; each element is decoded in order through
                // Playlist.Segment.CREATOR.
                ArrayList segmentBundles = bundle.getParcelableArrayList(Playlist.keyOf(1));
                Playlist.Segment[] segments;
                if (segmentBundles == null) {
                    segments = new Playlist.Segment[0];
                } else {
                    segments = new Playlist.Segment[segmentBundles.size()];
                    for (; index < segmentBundles.size(); index++) {
                        segments[index] = (Playlist.Segment) Playlist.Segment.CREATOR.fromBundle((Bundle) segmentBundles.get(index));
                    }
                }
                // Key 2 defaults to 0 and key 3 to the large negative sentinel, while key 4 uses
                // Bundle.getInt's own default of 0.
                return new Playlist(segments, bundle.getLong(Playlist.keyOf(2), 0L), bundle.getLong(Playlist.keyOf(3), -9223372036854775807L), bundle.getInt(Playlist.keyOf(4)));
            }
        }
    }

    public BundleRestorer(int kind) {
        this.kind = kind;
    }

    /**
     * Ignores kind; the argument must be a Tasks.Runner or the cast throws ClassCastException.
     */
    @Override
    public final void accept(Object runner) {
        ((Tasks.Runner) runner).execute();
    }

    /**
     * Fires onSeekProcessed on each listener the set passes in, whatever the kind.
     */
    @Override // playerutil.ListenerSet.Event
    public final void invoke(Object listener) {
        ((Player.Listener) listener).onSeekProcessed();
    }

    @Override
    public final Extractor[] getExtractors(Uri uri, Map map) {
        // The Uri and map are not consulted, so the result depends only on kind.
        return createExtractors();
    }

    @Override
    public final void configure(Object target, Configurator configurator) {
        // Only checks the listener type; nothing else to do.
        SeekCallback seekCallback = (SeekCallback) target;
    }
}
