package app.imageloader;

import app.text.Cue;
import app.video.VideoSize;

public interface Player {
    interface Listener {
        void onVideoSizeChanged(VideoSize videoSize);

        void onPlaybackStateChanged(int state);

        void onCues(Cue cue);

        void onMediaMetadataChanged(Metadata metadata);

        void onPlayerError(Object error);

        void onDeviceInfoChanged(DeviceInfo deviceInfo);

        void onRepeatModeChanged(int repeatMode);

        void onSeekProcessed();
    }

    final class PositionInfo implements Rating {
        public PositionInfo(Object windowUid, int windowIndex, TrackInfo item, Object periodUid, int periodIndex, long positionMs, long contentPositionMs, int adGroupIndex, int adIndexInAdGroup) {
        }

        public static String keyOf(int field) {
            return Integer.toString(field, 36);
        }
    }
}
