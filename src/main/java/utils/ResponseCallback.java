package utils;

import app.image.effects.ActivityHolder;

public abstract class ResponseCallback extends ActivityHolder {
    public ResponseCallback(int mode) {
        super(mode);
    }
}
