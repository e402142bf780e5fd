package androidx.activity;

import android.content.Context;
import android.os.SystemClock;

import app.dialog.SaveImageTask;

public final class u628ufe99u630u646_2 implements Runnable {
    public final Object target;
    public final int id;

    public u628ufe99u630u646_2(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public final void run() {
        switch (id) {
            case 4:
                // the screenshot choice's second row: the same save, five seconds later
                SystemClock.sleep(5000);
                new SaveImageTask((Context) target, 0).run();
                break;
        }
    }
}
