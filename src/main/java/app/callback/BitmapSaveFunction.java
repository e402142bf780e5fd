package app.callback;

import android.graphics.Bitmap;

import com.telritix.app.activity.PictureNineActivity;

import app.functional.ThrowingFunction;
import playerutil.ListenerSet;

import java.io.File;
import java.io.IOException;

/**
 * Holds the activity, target file and file name so a bitmap arriving later can be saved with them.
 */
public final class BitmapSaveFunction implements ListenerSet.Event, ThrowingFunction {

    public final Object activity;

    public final Object file;

    public final Object fileName;

    public BitmapSaveFunction(Object obj, Object obj2, Object obj3) {
        this.activity = obj;
        this.file = obj2;
        this.fileName = obj3;
    }

    @Override
    public final Object apply(Object obj) throws IOException {
        // Casts assume construction order activity, file, fileName; a different order fails with
        // ClassCastException here.
        return PictureNineActivity.saveBitmap((PictureNineActivity) this.activity, (File) this.file, (String) this.fileName, (Bitmap) obj);
    }

    @Override
    public final void invoke(Object obj) {
        ((EventListener) obj).release();
    }
}
