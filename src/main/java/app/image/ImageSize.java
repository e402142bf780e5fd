/*
 * A size type whose constructor accepts width and height but stores neither.
 */
package app.image;

public class ImageSize {
    public ImageSize(int width, int height) {
    }
}
