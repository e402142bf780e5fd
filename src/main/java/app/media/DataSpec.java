package app.media;

import android.net.Uri;

public class DataSpec {
    public DataSpec(Uri uri, long position, long length) {
    }
}
