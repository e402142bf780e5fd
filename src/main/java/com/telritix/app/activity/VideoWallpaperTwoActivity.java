/*
 * Lists a category's video wallpapers page by page. The first page is requested when the screen
 * opens, and each load-more pull moves the skip offset on by 30 and requests the next page. Every
 * reply is unwrapped from its res object down to the videowp array and appended to one growing
 * list. The first page creates the adapter; later pages only notify it of the inserted range. Each
 * reply also tells the refresh layout whether loading more succeeded.
 */
package com.telritix.app.activity;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.telritix.app.adapter.WallpaperTwoAdapter;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityWallpaperTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.callback.DispatchListener;
import app.image.effects.AppUtils;
import app.imageloader.CallbackAdapter;
import helper.BindingDataHelper;
import http.HttpRequest;
import json.JsonFormatException;
import json.JsonMapper;

/** The video wallpapers of a category (extras bt, id), 30 a page; a video opens its preview. */
public class VideoWallpaperTwoActivity extends BaseActivity<ActivityWallpaperTwoBinding> {
    /**
     * Every page received so far, in order; it is also the list the adapter shows.
     */
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Items the server skips: 0 for the first page, 30 for the second, 60 for the third.
     */
    private int offset = 0;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        BindingDataHelper.applyToolbar(ImmersionBar.with(this), binding.toolbar, android.R.color.transparent).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getIntent().getStringExtra("bt"));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.srl.setOnLoadMoreListener(new CallbackAdapter(this, 0));
        load(androidx.activity.result.RequestHelper.newLoadingRequest(context));
    }

    // load more (through CallbackAdapter): the next page
    public static void handleVideoState(VideoWallpaperTwoActivity activity, RefreshLayout refreshLayout) {
        // The offset moves before the request goes out, because load reads it when building the
        // URL.
        activity.offset += 30;
        activity.load(new HttpRequest());
    }

    private void load(HttpRequest request) {
        request.url = "http://service.videowp.adesk.com/v1/aibizhi/category/" + getIntent().getStringExtra("id") + "/videowp?limit=30&skip=" + offset + "&adult=false&first=1&order=new";
        request.build().enqueue(new VideoWallpaperTwoActivityListener(this) {
            @Override
            public void onSuccess(Object result) {
                AppUtils.loadingDialog.dismiss();
                binding.srl.finishLoadMore(true);
                try {
                    HashMap<String, Object> map = new JsonMapper().fromJson((String) result, new VideoWallpaperResponseType().getType());
                    // Each nesting level is unwrapped by serialising the inner value back to JSON
                    // and parsing it again with the wanted type.
                    map = new JsonMapper().fromJson(new JsonMapper().toJson(map.get("res")), new VideoWallpaperResponseType().getType());
                    ArrayList<HashMap<String, Object>> page = new JsonMapper().fromJson(new JsonMapper().toJson(map.get("videowp")), new VideoWallpaperListType().getType());
                    listmap.addAll(page);
                    if (binding.rv.getAdapter() == null) {
                        WallpaperTwoAdapter adapter = new WallpaperTwoAdapter(listmap);
                        adapter.setOnItemClickListener(new DispatchListener(this, 0));
                        binding.rv.setAdapter(adapter);
                    } else {
                        // The new rows are the last page.size() entries; after two pages of 30,
                        // the insert starts at 60 - 30 = 30 with a count of 30.
                        binding.rv.getAdapter().notifyItemRangeInserted(listmap.size() - page.size(), page.size());
                    }
                } catch (JsonFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception error) {
                AppUtils.loadingDialog.dismiss();
                binding.srl.finishLoadMore(false);
            }
        });
    }
}
