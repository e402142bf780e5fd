package app.callback;

import com.telritix.app.activity.HoroscopeActivity;
import com.telritix.app.adapter.HoroscopeAdapter;

import playerutil.ListenerSet;

/**
 * Stores three values for the click listener; invoke uses none of them and only clears the
 * listener.
 */
public final class HoroscopeCallback implements ListenerSet.Event, HoroscopeAdapter.OnItemClickListener {

    public final Object first;

    public final Object second;

    public final Object third;

    public HoroscopeCallback(Object obj, Object obj2, Object obj3) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void invoke(Object obj) {
        ((EventListener) obj).clear();
    }

    // a picked sign: the horoscope screen shows its reading
    @Override
    public final void onItemClick(int i) {
        ((HoroscopeActivity) first).showReading(i);
    }
}
