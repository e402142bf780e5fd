/*
 * Accepts a request URL when FilterSupport matches it using ContentRestorer, passing the caller's
 * result object along.
 */
package app.filter;

import app.imageloader.ContentRestorer;

public final class ContentFilter implements app.matcher.RequestFilter {
	@Override
	public final boolean filter(String requestUrl, app.result.FilterResult result) {
		return app.matcher.FilterSupport.matches(requestUrl, result, ContentRestorer.INSTANCE);
	}
}
