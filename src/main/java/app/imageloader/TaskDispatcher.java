/*
 * Runs one of several deferred actions on a target object, chosen by the type code given at
 * construction. Each branch casts the target to the class it expects, so type and target must be
 * paired correctly or the cast fails. A type with no case of its own, such as 4, refreshes the
 * grey picture preview.
 */
package app.imageloader;

import com.telritix.app.activity.ClockActivityListener;
import com.telritix.app.activity.PictureGreyActivity;
import com.google.android.exoplayer2.source.dash.DashMediaSource;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class TaskDispatcher implements
        Runnable
{
    public final int type;
    public final Object target;

    public TaskDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    // Runnable.run()

    @Override
    public final void run() {
        // Case order does not affect matching: default is listed before cases 0 to 3 but runs only
        // when no case matches.
        switch (type) {
            case 5: {
                popup.PopupStateTracker that = (popup.PopupStateTracker) target;
                // The callback runs before showing is updated, so during the call the field still
                // holds the previous visibility.
                boolean popupShowing = that.popup.isPopupShowing();
                that.onPopupVisibilityChanged(popupShowing);
                that.showing = popupShowing;
                break;
            }
            case 6: {
                ClockActivityListener that = (ClockActivityListener) target;
                // Each label creates its own Date, so the time and the date can come from slightly
                // different instants.
                that.activity.binding.tickerView.setText(new SimpleDateFormat("HH:mm:ss").format(new Date()));
                that.activity.binding.textView.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()));
                break;
            }
            default: {
                PictureGreyActivity target = (PictureGreyActivity) this.target;
                PictureGreyActivity.refreshPreview(target);
                break;
            }
            case 0: {
                StartableTask target = (StartableTask) this.target;
                target.start();
                break;
            }
            case 1: {
                countdown.PendingCounter that = (countdown.PendingCounter) target;
                // Counts down once; finishes at zero and records an error when it drops below zero.
                synchronized (that.lock) {
                    // A cancelled counter is left unchanged. Worked example: remaining 1 becomes 0
                    // and finish runs; remaining 0 becomes -1 and an IllegalStateException is
                    // stored.
                    if (!that.cancelled) {
                        long remaining = that.remaining -= 1L;
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                IllegalStateException error = new IllegalStateException();
                                // Java allows re-entering this lock because the thread already
                                // holds it.
                                synchronized (that.lock) {
                                    that.error = error;
                                }
                            } else {
                                that.finish();
                            }
                        }
                    }
                    // Leaves run straight after the counter branch instead of breaking out of the
                    // switch.
                    return;
                }
            }
            case 2: {
                mediasource.SourcePeriod that = (mediasource.SourcePeriod) target;
                that.refreshState();
                break;
            }
            case 3: {
                DashMediaSource target = (DashMediaSource) this.target;
            }
        }
    }
}
