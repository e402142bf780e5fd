package util;

import app.image.effects.ActivityHolder;

public abstract class HttpCallback extends ActivityHolder {
    public HttpCallback(int mode) {
        super(mode);
    }
}
