/*
 * Holds an activity and two more objects. As a ListenerSet event it calls clear on each
 * EventListener, and as a horoscope item listener it passes the tapped position to the
 * HoroscopeActivity.
 */
package app.callback;

import com.telritix.app.activity.HoroscopeActivity;
import com.telritix.app.adapter.HoroscopeAdapter;

import playerutil.ListenerSet;

public final class HoroscopeCallback implements ListenerSet.Event, HoroscopeAdapter.OnItemClickListener {

    public final Object activity;

    public final Object second;

    public final Object third;

    public HoroscopeCallback(Object activity, Object second, Object third) {
        this.activity = activity;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void invoke(Object listener) {
        ((EventListener) listener).clear();
    }

    // a picked sign: the horoscope screen shows its reading
    @Override
    public final void onItemClick(int position) {
        ((HoroscopeActivity) activity).showReading(position);
    }
}
