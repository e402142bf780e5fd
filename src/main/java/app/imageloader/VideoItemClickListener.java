package app.imageloader;

import android.content.Intent;
import android.view.View;

import com.telritix.app.activity.PlayerActivity;
import com.telritix.app.base.BaseAdapter;

import java.util.HashMap;

/** A video row of VideoListFragment: plays it. */
public final class VideoItemClickListener implements BaseAdapter.OnItemClickListener {
    public final Object target;

    public VideoItemClickListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onItemClick(View view, Object item, int position) {
        HashMap map = (HashMap) item;
        Intent intent = new Intent(view.getContext(), PlayerActivity.class);
        intent.putExtra("url", String.valueOf(map.get("url")));
        intent.putExtra("title", String.valueOf(map.get("title")));
        intent.putExtra("islive", false);
        view.getContext().startActivity(intent);
    }
}
