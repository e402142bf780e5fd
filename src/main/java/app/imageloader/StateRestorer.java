/*
 * Stateless singleton with four roles: prefixing URLs with the http scheme, rebuilding a Config
 * from a saved Bundle, supplying a default one-item Source array for any uri, and running
 * ResultHolder results handed to it as a consumer. fromBundle reads keys numbered 0 through 29
 * from Config.key, falls back to the matching Config.DEFAULT value for most absent keys, and hands
 * the filled Builder to the Config constructor.
 */
package app.imageloader;

import android.net.Uri;
import android.os.Bundle;

import callback.Config;
import app.functional.ItemConsumer;
import header.Header;
import header.ResultHolder;
import icon.IconData;
import item.ItemData;
import loader.Source;
import loader.UriResolver;
import util.BundleHelper;
import util.UrlTransformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class StateRestorer implements Parser.Factory, UrlTransformer, UriResolver, ItemConsumer {

    /**
     * Two separate instances; the class has no fields, so they behave identically.
     */
    public static final StateRestorer INSTANCE = new StateRestorer();
    public static final StateRestorer ALT_INSTANCE = new StateRestorer();

    @Override
    public final String addHttpPrefix(String url) {
        return androidx.appcompat.view.StringHelper.concat("http:", url);
    }

    @Override
    public final Parser fromBundle(final Bundle bundle) {
        final Config defaults = Config.DEFAULT;
        final Config.Builder builder = new Config.Builder();
        if (null != bundle) {
            // Set before any getParcelable call so IconData and Header can be unmarshalled with
            // the class loader that loaded BundleHelper.
            bundle.setClassLoader(BundleHelper.class.getClassLoader());
        }
        // getString yields null for an absent key, so each string is replaced with its
        // Config.DEFAULT counterpart; the int, long and float reads pass the default directly.
        String text = bundle.getString(Config.key(0));
        builder.name = (text == null ? defaults.defaultName : text);
        text = bundle.getString(Config.key(1));
        builder.type = (text == null ? defaults.defaultType : text);
        text = bundle.getString(Config.key(2));
        builder.path = (text == null ? defaults.defaultPath : text);
        int value = bundle.getInt(Config.key(3), defaults.defaultWidth);
        builder.width = value;
        value = bundle.getInt(Config.key(4), defaults.defaultHeight);
        builder.height = value;
        value = bundle.getInt(Config.key(5), defaults.defaultTop);
        builder.top = value;
        value = bundle.getInt(Config.key(6), defaults.defaultLeft);
        builder.left = value;
        text = bundle.getString(Config.key(7));
        builder.label = (text == null ? defaults.defaultLabel : text);
        final IconData icon = (IconData) bundle.getParcelable(Config.key(8));
        // An absent or null icon parcelable falls back to the default icon.
        builder.icon = (icon == null ? defaults.defaultIcon : icon);
        text = bundle.getString(Config.key(9));
        builder.extra = (text == null ? defaults.defaultExtra : text);
        text = bundle.getString(Config.key(10));
        builder.value = (text == null ? defaults.defaultValue : text);
        value = bundle.getInt(Config.key(11), defaults.defaultIndex);
        builder.index = value;
        final List<byte[]> list = new ArrayList<>();
        // Indexed entries are read until the first missing key.
        for (int i = 0; ; ++i) {
            // The suffix is the index in base 36: entries 0 to 9 use "0" to "9", entry 10 uses
            // "a", entry 36 uses "10"; any entry after the first gap is never read, and no entries
            // gives an empty list.
            final byte[] array = bundle.getByteArray(Config.key(12) + "_" + Integer.toString(i, 36));
            if (null == array) {
                break;
            }
            list.add(array);
        }
        builder.items = (list);
        // Header and data have no fallback and stay null when their keys are absent.
        builder.header = ((Header)bundle.getParcelable(Config.key(13)));
        long longValue = bundle.getLong(Config.key(14), defaults.defaultTimeout);
        builder.timeout = longValue;
        value = bundle.getInt(Config.key(15), defaults.defaultCols);
        builder.cols = value;
        value = bundle.getInt(Config.key(16), defaults.defaultRows);
        builder.rows = value;
        float floatValue = bundle.getFloat(Config.key(17), defaults.defaultScale);
        builder.scale = floatValue;
        value = bundle.getInt(Config.key(18), defaults.defaultFlags);
        builder.flags = value;
        floatValue = bundle.getFloat(Config.key(19), defaults.defaultRatio);
        builder.ratio = floatValue;
        final byte[] data = bundle.getByteArray(Config.key(20));
        builder.data = (data);
        value = bundle.getInt(Config.key(21), defaults.defaultMode);
        builder.mode = value;
        final Bundle bundle2 = bundle.getBundle(Config.key(22));
        // Extras are only assigned when a nested bundle exists, rebuilt through
        // ItemConsumer.FACTORY; otherwise builder.extras is not touched here.
        if (null != bundle2) {
            final ItemConsumer itemConsumer = (ItemConsumer) ItemConsumer.FACTORY.fromBundle(bundle2);
            builder.extras = (itemConsumer);
        }
        value = bundle.getInt(Config.key(23), defaults.defaultChannelCount);
        builder.channelCount = value;
        value = bundle.getInt(Config.key(24), defaults.defaultSampleRate);
        builder.sampleRate = value;
        value = bundle.getInt(Config.key(25), defaults.defaultEncoding);
        builder.encoding = value;
        value = bundle.getInt(Config.key(26), defaults.defaultDelay);
        builder.delay = value;
        value = bundle.getInt(Config.key(27), defaults.defaultPadding);
        builder.padding = value;
        value = bundle.getInt(Config.key(28), defaults.defaultCaptionChannel);
        builder.captionChannel = value;
        value = bundle.getInt(Config.key(29), defaults.defaultCryptoType);
        builder.cryptoType = value;
        return new Config(builder);
    }

    @Override
    public final Source[] createItemsForUri(Uri uri, Map map) {
        // Ignores both uri and map; every call returns a freshly built array.
        return this.createDefaultItems();
    }

    public final Source[] createDefaultItems() {

        // One ItemData built from 0, two nulls and an empty list.
        return new Source[]{new ItemData(0, null, Collections.emptyList(), null)};
    }

    @Override
    public final void accept(Object result) {
        ((ResultHolder.Result) result).run();
    }
}
