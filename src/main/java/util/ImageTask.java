package util;

public class ImageTask extends app.image.effects.GridTask {
}
