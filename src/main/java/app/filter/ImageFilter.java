/*
 * Accepts a request URL when FilterSupport matches it using ImageRestorer, passing the caller's
 * result object along.
 */
package app.filter;

import app.imageloader.ImageRestorer;

public final class ImageFilter implements app.matcher.RequestFilter {
	@Override
	public final boolean filter(String requestUrl, app.result.FilterResult result) {
		return app.matcher.FilterSupport.matches(requestUrl, result, ImageRestorer.INSTANCE);
	}
}
