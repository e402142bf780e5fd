/*
 * Lists live rooms from the URL in the intent's "url" extra, with the "title" extra as the
 * heading. Tapping a room opens PlayerActivity in live mode with the room's address and title.
 */
package com.telritix.app.activity;

import android.content.Intent;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.telritix.app.adapter.LiveListAdapter;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityWallpaperOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

import helper.BindingDataHelper;
import http.HttpRequest;

/** The live rooms of a 福利直播 platform (extras url, title); a room plays live. */
public class LiveListActivity extends BaseActivity<ActivityWallpaperOneBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Unlike the other screens here, no dark-font setting is applied to the bars.
        BindingDataHelper.applyToolbar(ImmersionBar.with(this), binding.toolbar, android.R.color.transparent).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getIntent().getStringExtra("title"));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        HttpRequest request = androidx.activity.result.RequestHelper.newLoadingRequest(context);
        // Taken as-is from the extras, so the caller supplies the full endpoint.
        request.url = getIntent().getStringExtra("url");
        // Rows sit under the reply's "zhubo" key instead of "list", and malformed JSON gives an
        // empty list.
        request.build().enqueue(new ListCallback("zhubo") {
            @Override
            public void onList(ArrayList<HashMap<String, Object>> rooms) {
                LiveListAdapter adapter = new LiveListAdapter(rooms);
                // Missing address or title keys become the string "null" through String.valueOf.
                adapter.setOnItemClickListener((view, room, position) -> startActivity(new Intent(context, PlayerActivity.class)
                        .putExtra("url", String.valueOf(room.get("address"))).putExtra("title", String.valueOf(room.get("title"))).putExtra("islive", true)));
                binding.rv.setAdapter(adapter);
            }
        });
    }
}
