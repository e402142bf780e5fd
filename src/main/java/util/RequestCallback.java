package util;

import app.image.effects.ActivityHolder;

public abstract class RequestCallback extends ActivityHolder {
    public RequestCallback(int mode) {
        super(mode);
    }
}
