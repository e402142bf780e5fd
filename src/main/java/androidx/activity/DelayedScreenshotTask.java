/*
 * A Runnable chosen by kind: only kind 4 acts, blocking the running thread for five seconds and
 * then running a SaveImageTask with the target, which must be a Context; other kinds return at
 * once.
 */
package androidx.activity;

import android.content.Context;
import android.os.SystemClock;

import app.dialog.SaveImageTask;

public final class DelayedScreenshotTask implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedScreenshotTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4:
                // the screenshot choice's second row: the same save, five seconds later
                SystemClock.sleep(5000);
                new SaveImageTask((Context) target, 0).run();
                break;
        }
    }
}
