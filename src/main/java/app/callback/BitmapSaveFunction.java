/*
 * Keeps an activity, a directory and a file name so that a later call to apply can save a bitmap
 * through PictureNineActivity.saveBitmap. Used as a ListenerSet event, the same object calls
 * release on each listener it is invoked with.
 */
package app.callback;

import android.graphics.Bitmap;

import com.telritix.app.activity.PictureNineActivity;

import app.functional.ThrowingFunction;
import playerutil.ListenerSet;

import java.io.File;
import java.io.IOException;

public final class BitmapSaveFunction implements ListenerSet.Event, ThrowingFunction {

    /**
     * Stored as Object and cast only in apply, so a wrong type shows up at save time, not at
     * construction.
     */
    public final Object activity;

    public final Object dir;

    public final Object fileName;

    public BitmapSaveFunction(Object activity, Object dir, Object fileName) {
        this.activity = activity;
        this.dir = dir;
        this.fileName = fileName;
    }

    @Override
    public final Object apply(Object bitmap) throws IOException {
        // Casts assume construction order activity, dir, fileName; a different order fails with
        // ClassCastException here.
        return PictureNineActivity.saveBitmap((PictureNineActivity) this.activity, (File) this.dir, (String) this.fileName, (Bitmap) bitmap);
    }

    @Override
    public final void invoke(Object listener) {
        ((EventListener) listener).release();
    }
}
