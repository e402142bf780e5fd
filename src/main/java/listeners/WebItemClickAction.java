/*
 * Passes a website row click to WebActivity.onItemClick together with the stored target cast to
 * WebActivity, the clicked view, the item cast to HashMap and its position.
 */
package listeners;

import android.view.View;

import com.telritix.app.activity.WebActivity;
import com.telritix.app.base.BaseAdapter;

import java.util.HashMap;

/** A website row of WebActivity (kind 9). */
public final class WebItemClickAction implements BaseAdapter.OnItemClickListener {
    public final Object target;

    public WebItemClickAction(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void onItemClick(View view, Object item, int position) {
        WebActivity.onItemClick((WebActivity) target, view, (HashMap) item, position);
    }
}
