/*
 * Static helpers for the video wallpaper's files: its folder under external storage, creating and
 * deleting files, turning a content Uri into a path, and copying a local file or URL download into
 * a target file.
 */
package util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import utils.UriUtils;

/** Files of the video wallpaper. */
public final class FileUtils {
    private FileUtils() {
    }

    // where the live wallpaper's video (file.mp4) and its sound switch (unmute) live
    public static String getWallpaperDir() {
        return Environment.getExternalStorageDirectory().getPath() + "/示例工具箱/视频壁纸";
    }

    public static void createFile(String path) {
        File file = new File(path);
        // The path needs a parent folder, as getParentFile returns null for a bare name.
        file.getParentFile().mkdirs();
        try {
            // An existing file is left as it is; createNewFile then returns false.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }

    public static String getPathFromUri(Context context, Uri uri) {
        return UriUtils.getPath(context, uri);
    }

    // copies a file, or downloads an http(s) address, to the path "to"
    public static void copyFile(String from, String to) throws IOException {
        // Any source containing :// is read through URL.openStream, anything else as a local path;
        // try-with-resources closes the input even when copy fails.
        try (InputStream in = from.contains("://") ? new URL(from).openStream() : new FileInputStream(from)) {
            copy(in, new File(to));
        }
    }

    public static void copy(InputStream in, File to) throws IOException {
        to.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1, writing only the n bytes read each
            // time.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
    }
}
