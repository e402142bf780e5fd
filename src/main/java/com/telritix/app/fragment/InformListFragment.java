/*
 * Lists one category's notices in a RecyclerView inside a refresh layout, posting email, token,
 * type and page to the notice-list endpoint. A refresh asks for page 1 and replaces the list with
 * a new adapter, while load-more asks for page + 1 and appends to the same list. page only
 * advances once a reply whose msg contains "成功" arrives, so a failed load-more asks for the same
 * number again. lazyLoad starts the first refresh.
 */
package com.telritix.app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.telritix.app.activity.InformListType;
import com.telritix.app.activity.MapTokenAlpha02;
import com.telritix.app.adapter.InformListAdapter;
import com.telritix.app.base.BaseFragment;
import com.telritix.app.databinding.FragmentInformListBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.callback.FragmentCallback;
import app.imageloader.DispatchingListener;
import http.HttpRequest;
import json.JsonMapper;

/**
 * The notices of one category from the app's server: pull to refresh loads page one, load more the next page.
 */
public class InformListFragment extends BaseFragment<FragmentInformListBinding> {
    /**
     * The current adapter is built on this list, and later pages are added to it in place before
     * the adapter is notified.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Last page number applied from a successful reply; load-more always requests one past it.
     */
    private int page = 1;
    private final String type;

    public InformListFragment(String type) {
        this.type = type;
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentInformListBinding binding, FragmentActivity activity) {
        // A pull to refresh always asks for page 1, whatever page is shown.
        binding.srl.setOnRefreshListener(refreshLayout -> load(binding, 1));
        binding.srl.setOnLoadMoreListener(new FragmentCallback(this, binding, 0));
    }

    @Override
    public void lazyLoad() {
        // autoRefresh fires the refresh listener set in onInitView, so the first load is page 1.
        binding.srl.autoRefresh();
    }

    public static void handleLoadMore(InformListFragment fragment, FragmentInformListBinding binding, RefreshLayout refreshLayout) {
        // With page 3 shown this loads page 4, and page stays 3 until that reply succeeds.
        fragment.load(binding, fragment.page + 1);
    }

    // page 1 replaces the list, a later page is added below it
    private void load(FragmentInformListBinding binding, int pg) {
        // The credentials are read again for every request, and missing ones are sent as empty
        // strings.
        SharedPreferences sp = context.getSharedPreferences("sp", Context.MODE_PRIVATE);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("email", sp.getString("email", ""));
        params.put("token", sp.getString("token", ""));
        params.put("type", type);
        params.put("page", String.valueOf(pg));
        new HttpRequest("https://www.server.example/api/wrie_list.php", params, null, null).build().enqueue(new InformListFragmentListener(this) {
            @Override
            public void onSuccess(Object result) {
                // The spinner is stopped before the reply is checked, so a reply that is dropped
                // below still ends the refresh or load-more.
                if (pg == 1) binding.srl.finishRefresh(); else binding.srl.finishLoadMore();
                HashMap<String, Object> map = new JsonMapper().fromJson((String) result, new MapTokenAlpha02().getType());
                // Any msg without "成功" drops the reply, leaving page and the list as they were.
                if (!String.valueOf(map.get("msg")).contains("成功")) return;
                // The "list" value is serialised and parsed again to turn it into typed row maps.
                ArrayList<HashMap<String, Object>> list = new JsonMapper().fromJson(new JsonMapper().toJson(map.get("list")), new InformListType().getType());
                page = pg;
                if (pg == 1) {
                    listmap = list;
                    InformListAdapter adapter = new InformListAdapter(listmap);
                    adapter.setOnItemClickListener(new DispatchingListener(this, 0));
                    binding.rv.setAdapter(adapter);
                } else {
                    listmap.addAll(list);
                    // Only the new rows are announced: with 20 rows shown and 10 added, the size
                    // is 30, so the range starts at 20 with a count of 10.
                    binding.rv.getAdapter().notifyItemRangeInserted(listmap.size() - list.size(), list.size());
                }
            }

            @Override
            public void onFailure(Exception error) {
                // Passing false marks the refresh or load-more as failed, and because page is
                // untouched the next load-more asks again for the same page.
                if (pg == 1) binding.srl.finishRefresh(false); else binding.srl.finishLoadMore(false);
            }
        });
    }
}
