/*
 * Adds a Glide cross-fade transition to the given request builder and returns the builder, with
 * the fade length in milliseconds and the cross-fade switch taken from the caller; the private
 * constructor keeps the class static-only.
 */
package android.support.v4.media;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public final class AppUtils {
    private AppUtils() {
    }

    // fades the loaded picture in over the given milliseconds
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static RequestBuilder fadeIn(int duration, boolean crossFade, RequestBuilder builder) {
        return builder.transition(DrawableTransitionOptions.withCrossFade(
                new DrawableCrossFadeFactory.Builder(duration).setCrossFadeEnabled(crossFade).build()));
    }
}
