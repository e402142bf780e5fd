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
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }

    // a file path for a picked content: file:// gives its own path, other contents are copied to the cache
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        File file = new File(context.getCacheDir(), "picked.mp4");
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            copy(in, file);
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    // copies a file, or downloads an http(s) address, to the path "to"
    public static void copyFile(String from, String to) throws IOException {
        try (InputStream in = from.contains("://") ? new URL(from).openStream() : new FileInputStream(from)) {
            copy(in, new File(to));
        }
    }

    private static void copy(InputStream in, File to) throws IOException {
        to.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
    }
}
