package app.imageloader;

import android.os.Bundle;

public interface Rating {
    interface Creator {
        Rating fromBundle(Bundle bundle);
    }
}
