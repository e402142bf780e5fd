/*
 * Pairs a Context with an EasyFloat FloatConfig, the values FloatManager.holderMap stores.
 * getActivity yields the context only when it is an Activity and null for any other context, such
 * as an application context.
 */
package manager;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;

import com.lzf.easyfloat.data.FloatConfig;

public class FloatHolder {
    public final Context context;
    public final FloatConfig config;

    public FloatHolder(Context context, FloatConfig config) {
        this.context = context;
        this.config = config;
    }

    public IBinder getToken() {
        return null;
    }

    public Activity getActivity() {
        return context instanceof Activity ? (Activity) context : null;
    }

    public boolean create() {
        return false;
    }
}
