// Stand-in for EasyFloat's com.lzf.easyfloat.data.FloatConfig (not served by Maven Central): the settings of one float window.
package com.lzf.easyfloat.data;

import android.view.View;

import enums.ShowPattern;

public class FloatConfig {
    public View layoutView;
    public String floatTag;
    public ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
    public Object callbacks;
    public Object floatCallbacks;

    public View getLayoutView() {
        return layoutView;
    }

    public String getFloatTag() {
        return floatTag;
    }

    public void setFloatTag(String floatTag) {
        this.floatTag = floatTag;
    }

    public ShowPattern getShowPattern() {
        return showPattern;
    }

    public Object getCallbacks() {
        return callbacks;
    }

    public Object getFloatCallbacks() {
        return floatCallbacks;
    }
}
