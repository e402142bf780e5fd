package app.render;

public enum TextureRotation {
    NORMAL, ROTATION_90, ROTATION_180, ROTATION_270
}
