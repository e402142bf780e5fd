/*
 * Lists entries from the shared FirstActivity.web list in a two-column staggered grid and narrows
 * them as the user types. Each entry is a map: its "名称" value is matched against the typed text,
 * and its "链接" value is passed to BrowserHideActivity under the "网址" extra when the entry is
 * tapped. The text watcher drives filter, which builds a new arrayList of matches and hands it to
 * webAdapter; clearing the field hands the full shared list back.
 */
package com.telritix.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.telritix.app.adapter.WebAdapter;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityIptvBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;

import helper.BindingDataHelper;
import listeners.WebItemClickAction;
import navigation.ToolbarBackAction;

public class WebActivity extends BaseActivity<ActivityIptvBinding> {

    private ArrayList<String> list = new ArrayList<>();
    /**
     * The latest filter result. It starts as the shared list itself and is replaced with a new
     * list on each filter call.
     */
    private ArrayList<HashMap<String, Object>> arrayList;
    private WebAdapter webAdapter;

    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * String.valueOf turns a missing "链接" value into the text "null", and that text is then sent
     * as the extra.
     */
    private void openLink(View view, HashMap map, int position) {
        Intent intent = new Intent(view.getContext(), BrowserHideActivity.class);
        intent.putExtra("网址", String.valueOf(map.get("链接")));
        startActivity(intent);
    }

    public static void onItemClick(WebActivity instance, View view, HashMap map, int position) {
        instance.openLink(view, map, position);
    }

    public static void onNavigationClick(WebActivity instance, View view) {
        instance.goBack(view);
    }

    @Override
    public void initActivity(Bundle bundle) {
        {
            ImmersionBar immersionBar = BindingDataHelper.applyToolbar(ImmersionBar.with(this), binding.toolbar, android.R.color.transparent);
            immersionBar.statusBarDarkFont(!(getResources().getConfiguration().uiMode == 33));
            immersionBar.navigationBarDarkIcon(!(getResources().getConfiguration().uiMode == 33));
            immersionBar.init();
        }
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("资源网站");
        binding.ctl.setSubtitle("稀缺的资源网站汇集");
        binding.toolbar.setNavigationOnClickListener(new ToolbarBackAction(this, 13));
        binding.rv.setItemViewCacheSize(9999);
        // Shares FirstActivity.web rather than loading its own data, so that list must be filled
        // before this screen opens.
        arrayList = FirstActivity.web;
        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
        // Two columns laid out vertically.
        binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        webAdapter = new WebAdapter(FirstActivity.web);
        webAdapter.setOnItemClickListener(new WebItemClickAction(this, 9));
        binding.rv.setAdapter(webAdapter);
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text filters the list; clearing the field restores every entry
                // without running filter.
                if (!TextUtils.isEmpty(s)) {
                    filter(String.valueOf(s));
                } else {
                    webAdapter.refreshData(FirstActivity.web);
                }
            }

            @Override
            public final void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Case-insensitive substring match on each entry's "名称" value, keeping the shared list's
     * order. For example, text "Ab" matches a name "xaby", since both lowercase to "ab" and
     * "xaby". No matches give the adapter an empty list.
     */
    public void filter(String text) {
        arrayList = new ArrayList<>();
        if (FirstActivity.web.size() == FirstActivity.web.size()) {
            for (int i = 0; i < FirstActivity.web.size(); i++) {
                // An entry with no "名称" value is compared as the text "null".
                if (String.valueOf(FirstActivity.web.get(i).get("名称")).toLowerCase().contains(text.toLowerCase())) {
                    arrayList.add(FirstActivity.web.get(i));
                }
            }
            webAdapter.refreshData(arrayList);
        }
    }
}
