package utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import util.FileUtils;

public final class UriUtils {
    private UriUtils() {
    }

    /** The file behind a picked Uri: a file Uri's own path, else a copy of the content in the cache; null when unreadable. */
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        // The copy is named after the Uri's last segment, so two Uris ending alike overwrite the
        // same cache file.
        File file = new File(context.getCacheDir(), uri.getLastPathSegment());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            FileUtils.copy(in, file);
            return file.getPath();
        } catch (IOException e) {
            // Only IOException is caught; a copy that fails partway leaves a partial file in the
            // cache.
            e.printStackTrace();
            return null;
        }
    }

    /** The phone storage's root folder. */
    public static String getRootDir() {
        return Environment.getExternalStorageDirectory().getPath();
    }
}
