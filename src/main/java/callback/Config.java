package callback;

import java.util.List;

import app.functional.ItemConsumer;
import app.imageloader.Parser;
import header.Header;
import icon.IconData;

public final class Config implements Parser {
    public static final Config DEFAULT = new Config(new Builder());
    public String defaultName, defaultType, defaultPath, defaultLabel, defaultExtra, defaultValue;
    public int defaultWidth, defaultHeight, defaultTop, defaultLeft, defaultIndex, defaultCols, defaultRows, defaultFlags, defaultMode;
    public int defaultChannelCount, defaultSampleRate, defaultEncoding, defaultDelay, defaultPadding, defaultCaptionChannel, defaultCryptoType;
    public IconData defaultIcon;
    public long defaultTimeout;
    public float defaultScale, defaultRatio;

    public Config(Builder builder) {
    }

    public static String key(int field) {
        return Integer.toString(field, 36);
    }

    public static final class Builder {
        public String name, type, path, label, extra, value;
        public int width, height, top, left, index, cols, rows, flags, mode;
        public int channelCount, sampleRate, encoding, delay, padding, captionChannel, cryptoType;
        public IconData icon;
        public List<byte[]> items;
        public Header header;
        public long timeout;
        public float scale, ratio;
        public byte[] data;
        public ItemConsumer extras;
    }
}
