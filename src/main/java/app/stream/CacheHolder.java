/*
 * Reads the GL maximum texture size once, at class load, and keeps a square size of at least 2048
 * on each side.
 */
package app.stream;

import android.opengl.GLES10;

public final class CacheHolder {
	public static app.image.ImageSize maxImageSize;

	static {
		int[] maxTextureSize = new int[1];
		GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
		// A reading below 2048, including zero, is raised to 2048.
		int maxW = Math.max(maxTextureSize[0], 2048);
		int maxH = maxW;
		app.image.ImageSize cache = new app.image.ImageSize(maxW, maxH);
		maxImageSize = cache;
	}
}
