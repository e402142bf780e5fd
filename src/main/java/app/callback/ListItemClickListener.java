/*
 * Opens LiveListActivity for the tapped row: the map at the clicked position supplies an address
 * and a title, and the address is resolved against the config entry's base address before both go
 * into the Intent as the url and title extras.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import com.telritix.app.activity.FirstActivity;
import com.telritix.app.activity.LiveListActivity;
import com.telritix.app.base.BaseAdapter;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;

/** A live platform row of YellowTwoFragment (kind 2): opens its rooms; the platform's address is relative to the 福利直播 list. */
public final class ListItemClickListener implements BaseAdapter.OnItemClickListener {
    public final Object target;
    public final ArrayList<HashMap<String, Object>> list;

    public ListItemClickListener(Object target, ArrayList<HashMap<String, Object>> list, int kind) {
        this.target = target;
        this.list = list;
    }

    @Override
    public final void onItemClick(View view, Object item, int position) {
        HashMap<String, Object> map = list.get(position);
        Intent intent = new Intent(view.getContext(), LiveListActivity.class);
        // Resolution follows URI rules: a base ending in /live/index with address room/7 gives
        // /live/room/7, replacing the last segment, while an absolute address replaces the base
        // entirely.
        intent.putExtra("url", URI.create(String.valueOf(FirstActivity.config.get("福利直播"))).resolve(String.valueOf(map.get("address"))).toString());
        intent.putExtra("title", String.valueOf(map.get("title")));
        view.getContext().startActivity(intent);
    }
}
