/*
 * Lists the tool titles from seven title arrays in a two-column grid and filters them as the user
 * types. On start, the titles are merged into one list, each is wrapped in a map under "name", and
 * that full list backs the adapter. Typing swaps in a filtered copy, and clearing the field
 * restores the full list. Tapping an item opens the tool with that name.
 */
package com.telritix.app.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import dialog.DialogHelper;
import helper.BindingDataHelper;

import com.telritix.app.adapter.ToolAdapter;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivitySearchToolBinding;
import com.telritix.app.fragment.HomeTwoFragment;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class SearchToolActivity extends BaseActivity<ActivitySearchToolBinding> {

    private HashMap<String, Object> map = new HashMap<>();

    /**
     * Current filtered view shown by the adapter. It first points to the full list and is replaced
     * by a new list on each filter call.
     */
    private ArrayList<HashMap<String, Object>> arrayList;
    /**
     * Full list of name maps, built once and never filtered in place.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<String> list = new ArrayList<>();
    private ToolAdapter toolAdapter;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = BindingDataHelper.applyToolbar(ImmersionBar.with(this),
                binding.toolbar, android.R.color.transparent);
        // 33 = UI_MODE_TYPE_NORMAL | UI_MODE_NIGHT_YES
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("全部功能");
        binding.ctl.setSubtitle("搜索您要使用的小工具");
        binding.toolbar.setNavigationOnClickListener(v -> onBackClick(v));
        binding.rv.setItemViewCacheSize(9999);
        try {
            // Clearing first keeps the lists free of duplicates if this setup runs again on the
            // same instance.
            map.clear();
            list.clear();
            listmap.clear();
            // Titles keep the order title1 to title7, which is also the grid order.
            Collections.addAll(list, HomeTwoFragment.title1);
            Collections.addAll(list, HomeTwoFragment.title2);
            Collections.addAll(list, HomeTwoFragment.title3);
            Collections.addAll(list, HomeTwoFragment.title4);
            Collections.addAll(list, HomeTwoFragment.title5);
            Collections.addAll(list, HomeTwoFragment.title6);
            Collections.addAll(list, HomeTwoFragment.title7);
            for (int i = 0; i < list.size(); i++) {
                map = new HashMap<>();
                map.put("name", list.get(i));
                listmap.add(map);
            }
            arrayList = listmap;
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            toolAdapter = new ToolAdapter(listmap);
            toolAdapter.setOnItemClickListener((view, listMap, pos) -> onToolItemClick(view, listMap, pos));
            binding.rv.setAdapter(toolAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    filter(String.valueOf(s));
                } else {
                    // An empty field hands back the full list rather than filtering with an empty
                    // string.
                    toolAdapter.refreshData(listmap);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onToolItemClick(View view, HashMap map, int pos) {
        // Only the tapped entry's name is passed on; the view and position are ignored.
        DialogHelper.openTool(context, String.valueOf(map.get("name")));
    }

    public void filter(String text) {
        arrayList = new ArrayList<>();
        // Filters only when every title has its map, that is, when the build loop finished.
        // Otherwise the adapter keeps its current items.
        if (listmap.size() == list.size()) {
            for (int i = 0; i < listmap.size(); i++) {
                // Case-insensitive substring match: typing "ab" matches a name containing "Tab".
                if (String.valueOf(listmap.get(i).get("name")).toLowerCase().contains(text.toLowerCase())) {
                    arrayList.add(listmap.get(i));
                }
            }
            toolAdapter.refreshData(arrayList);
        }
    }
}
