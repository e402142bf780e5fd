/*
 * Turns the shared atlas layout into a video search screen and sends a query when the input's end
 * icon is tapped. The typed name is URL-encoded into the request. The list the reply callback
 * receives in onList becomes a new VideoSearchAdapter, so each search replaces the previous
 * results. Row taps go to a CallbackDispatcher built from that reply callback and 0.
 */
package com.telritix.app.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.telritix.app.adapter.VideoSearchAdapter;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityAtlasBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.imageloader.CallbackDispatcher;
import helper.BindingDataHelper;
import http.HttpRequest;
import toast.ToastHelper;

/** Searches videos by name; a result opens its details. */
public class VideoSearchActivity extends BaseActivity<ActivityAtlasBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        BindingDataHelper.applyToolbar(ImmersionBar.with(this), binding.toolbar, android.R.color.transparent).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("视频搜索");
        binding.ctl.setSubtitle("搜索影视剧集");
        binding.textInputLayout.setHint("影视名称");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.textInputLayout.setEndIconOnClickListener(v -> {
            // A null or empty field is rejected with a toast, and no request is sent.
            if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                ToastHelper.makeText(context, "输入不能为空").show();
                return;
            }
            HttpRequest request = androidx.activity.result.RequestHelper.newLoadingRequest(context);
            // Uri.encode percent-escapes spaces and non-ASCII characters, so a title of several
            // words still arrives as one wd value.
            request.url = "http://www.server.example/api/video_search.php?wd=" + Uri.encode(String.valueOf(binding.textInputEditText.getText()));
            request.build().enqueue(new VideoSearchActivityListener(this) {
                @Override
                public void onList(ArrayList<HashMap<String, Object>> list) {
                    VideoSearchAdapter adapter = new VideoSearchAdapter(list);
                    adapter.setOnItemClickListener(new CallbackDispatcher(this, 0));
                    binding.rv.setAdapter(adapter);
                }
            });
        });
    }
}
