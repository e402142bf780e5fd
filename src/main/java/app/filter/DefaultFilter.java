/*
 * Accepts a request URL when FilterSupport matches it using the alternate StateRestorer instance,
 * passing along the caller's result.
 */
package app.filter;

import app.imageloader.StateRestorer;

public final class DefaultFilter implements app.matcher.RequestFilter {
	@Override
	public final boolean filter(String requestUrl, app.result.FilterResult result) {
		return app.matcher.FilterSupport.matches(requestUrl, result, StateRestorer.ALT_INSTANCE);
	}
}
