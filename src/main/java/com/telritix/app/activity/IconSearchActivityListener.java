/*
 * Handles the icon search reply. ListCallback extracts the "list" rows and closes the loading
 * dialog, then this stops pull-to-refresh and shows the rows.
 */
package com.telritix.app.activity;

import com.telritix.app.adapter.IconSearchAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import app.imageloader.ResultCallback;

/** The icon search's answer: its "list" rows fill the grid, and a tapped row is exported. */
public final class IconSearchActivityListener extends ListCallback {
    public final IconSearchActivity activity;

    public IconSearchActivityListener(IconSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onList(ArrayList<HashMap<String, Object>> list) {
        activity.binding.srl.finishRefresh();
        IconSearchAdapter adapter = new IconSearchAdapter(list);
        adapter.setOnItemClickListener(new ResultCallback(this, 0));
        activity.binding.rv.setAdapter(adapter);
    }

    @Override
    public void onFailure(Exception error) {
        // super closes the loading dialog, and the spinner must stop here too, since onList never
        // runs on failure.
        super.onFailure(error);
        activity.binding.srl.finishRefresh();
    }
}
