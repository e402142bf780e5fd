package app.imageloader;

import android.os.Bundle;

public class BundledState implements Bundleable {
    public BundledState(Bundle bundle) {
    }
}
