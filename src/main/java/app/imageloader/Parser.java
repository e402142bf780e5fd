package app.imageloader;

import android.os.Bundle;

public interface Parser {
    interface Factory {
        Parser fromBundle(Bundle bundle);
    }
}
