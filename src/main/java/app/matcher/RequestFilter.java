package app.matcher;

import app.result.FilterResult;

public interface RequestFilter {
    boolean filter(String requestUrl, FilterResult result);
}
