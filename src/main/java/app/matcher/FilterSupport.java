package app.matcher;

import app.result.FilterResult;

public final class FilterSupport {
    public static boolean matches(String requestUrl, FilterResult result, Object resolver) {
        return false;
    }
}
