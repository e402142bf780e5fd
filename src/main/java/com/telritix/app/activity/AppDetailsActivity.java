package com.telritix.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.abrjh.app.R;
import com.arialyy.aria.core.Aria;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.telritix.app.adapter.AppAdapter;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityAppDetailsBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.image.effects.AppUtils;
import app.imageloader.ActivityEventListener;
import app.imageloader.DispatchingListener;
import helper.BindingDataHelper;
import http.HttpRequest;
import json.JsonMapper;

/**
 * An app of the store (extra "appid"): its details from the app's server, related apps, and its download through Aria.
 */
public class AppDetailsActivity extends BaseActivity<ActivityAppDetailsBinding> {
    // a longer description is cut here until its "展开" link is tapped
    private static final int SHORT_LENGTH = 100;
    private String url;
    private String name;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        BindingDataHelper.applyToolbar(ImmersionBar.with(this), binding.toolbar, android.R.color.transparent).init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.download.setOnClickListener(v -> {
            // Aria saves only into a folder that exists
            String dir = AppUtils.getExternalDir(context) + "/示例工具箱/下载/";
            new File(dir).mkdirs();
            Aria.download(this).load(url).setFilePath(dir + name + ".apk").create();
            startActivity(new Intent(context, DownloadActivity.class));
        });
        AppUtils.showLoading(this);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("appid", getIntent().getStringExtra("appid"));
        new HttpRequest("http://www.server.example/api/app_details.php", params, null, null).build().enqueue(new AppDetailsActivityListener(this) {
            @Override
            public void onSuccess(Object result) {
                AppUtils.loadingDialog.dismiss();
                HashMap<String, Object> map = new JsonMapper().fromJson((String) result, new MapTokenAlpha04().getType());
                if (!String.valueOf(map.get("msg")).contains("成功")) return;
                DispatchingListener transitions = new DispatchingListener(this, 0);
                transitions.animateLayout(1);
                url = String.valueOf(map.get("url"));
                name = String.valueOf(map.get("name"));
                binding.ctl.setTitle(name);
                binding.ctl.setSubtitle(map.get("size") + "  " + map.get("date"));
                Glide.with(context).load(String.valueOf(map.get("img"))).into(binding.icon);
                String content = String.valueOf(map.get("content"));
                if (content.length() > SHORT_LENGTH) {
                    DetailLinkHandler handler = new DetailLinkHandler();
                    handler.listener = transitions;
                    handler.linkColor = getResources().getColor(R.color.md_theme_primary);
                    SpannableString text = new SpannableString(content.substring(0, SHORT_LENGTH) + "…展开");
                    text.setSpan(new LinkSpan(handler, binding.content, content), SHORT_LENGTH + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.content.setMovementMethod(LinkMovementMethod.getInstance());
                    binding.content.setText(text);
                } else {
                    binding.content.setText(content);
                }
                ArrayList<HashMap<String, Object>> list = new JsonMapper().fromJson(new JsonMapper().toJson(map.get("list")), new RelatedAppListType().getType());
                AppAdapter adapter = new AppAdapter(list);
                adapter.setOnItemClickListener(new ActivityEventListener(this, 2));
                binding.rv.setAdapter(adapter);
            }

            @Override
            public void onFailure(Exception error) {
                AppUtils.loadingDialog.dismiss();
            }
        });
    }

    /** Told of the layout's changes: 1 when the details arrive, 2 when the description is opened out. */
    public interface OnTransitionListener {
        void animateLayout(int state);
    }

    /** The description's "展开" link: shows the whole text, in the link colour given. */
    public static class DetailLinkHandler {
        public Object listener;
        public boolean underline;
        public int linkColor;

        public void onLinkClick(TextView textView, String text) {
            textView.setText(text);
        }
    }
}
