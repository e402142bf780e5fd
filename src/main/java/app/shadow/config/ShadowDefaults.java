package app.shadow.config;

/**
 * A drawing layer of the watermark renderer: its type names which of the members below is drawn.
 */
public final class ShadowDefaults {
    public int alpha;
    public String type;
    public Canvas canvas;
    public Text text;
    public IDCardImage IDCardImage;
    public PhoneImage phoneImage;
    public Bitmap bitmap;

    public static final class Canvas {
    }

    public static final class Text {
    }

    public static final class IDCardImage {
    }

    public static final class PhoneImage {
    }

    public static final class Bitmap {
    }
}
