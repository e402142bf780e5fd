/*
 * Handles a BaseAdapter row click by casting the clicked item to HashMap and passing it, the
 * view's context and a null third argument to ExtraHelper.openAppDetail; another item type throws
 * ClassCastException.
 */
package listener;

import android.view.View;

import com.telritix.app.activity.ExtraHelper;
import com.telritix.app.base.BaseAdapter;

import java.util.HashMap;

/** An app row of AppListFragment (kind 10): opens the app's details. */
public final class ItemClickListener implements BaseAdapter.OnItemClickListener {
    public final Object target;

    public ItemClickListener(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void onItemClick(View view, Object item, int position) {
        ExtraHelper.openAppDetail(view.getContext(), (HashMap) item, null);
    }
}
