package com.telritix.app.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.telritix.app.adapter.VideoAdapter;
import com.telritix.app.base.BaseAdapter;
import com.telritix.app.base.BaseFragment;
import com.telritix.app.databinding.FragmentVideoListBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

import app.image.effects.HttpCallback;
import app.image.effects.AppUtils;
import http.HttpRequest;
import app.imageloader.VideoItemClickListener;
import json.JsonFormatException;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class VideoListFragment extends BaseFragment<FragmentVideoListBinding> {
    private int page = 1;
    private String category;
    public ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    private ArrayList<String> list = new ArrayList<>();
    private HashMap<String, Object> map = new HashMap<>();

    public VideoListFragment(String category) {
        this.category = category;
    }

    @Override
    public void lazyLoad() {
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentVideoListBinding binding, FragmentActivity activity) {
        binding.rv.setItemViewCacheSize(999);
        binding.srl.setOnRefreshListener(refreshLayout -> doRefresh(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> doLoadMore(binding, refreshLayout));
    }

    private void doRefresh(FragmentVideoListBinding this_binding, RefreshLayout ref) {
        if (!AppUtils.isFastClick()) {
            page = 1;
            HttpRequest request = new HttpRequest();
            request.url = category + "1";
            request.build().enqueue(new HttpCallback(1) {

                @Override
                public final void onSuccess(Object _param1) {
                    String _response = (String) _param1;
                    try {
                        this_binding.srl.finishRefresh(true);
                        list.clear();
                        listmap.clear();

                        // a reply that comes after the fragment is detached is dropped
                        if (!isAdded()) return;
                        list = new ArrayList<>(Arrays.asList(AppUtils.substringBetween(_response, "<video>", "</list>").split("<video>")));
                        list.remove(""); // a page without videos
                        for (int _repeat13 = 0; _repeat13 < (int) (list.size()); _repeat13++) {
                            map = new HashMap<>();
                            requireContext();
                            map.put("title", AppUtils.substringBetween(list.get((int) (0) + _repeat13), "<name><![CDATA[", "]]></name>"));
                            requireContext();
                            map.put("img", AppUtils.substringBetween(list.get((int) (0) + _repeat13), "<pic>", "</pic>"));
                            requireContext();
                            requireContext();
                            map.put("url", "http" + AppUtils.substringBetween(AppUtils.substringBetween(list.get((int) (0) + _repeat13), "<dl>", "</dl>"), "http", ".m3u8") + ".m3u8");
                            listmap.add(map);
                        }

                        AutoTransition buua = new AutoTransition();
                        TransitionManager.beginDelayedTransition(this_binding.getRoot(), buua);

                        BaseAdapter adapter = new VideoAdapter(listmap);
                        adapter.setOnItemClickListener(new VideoItemClickListener(this));
                        this_binding.rv.setAdapter(adapter);

                    } catch (JsonFormatException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public final void onError(Exception _param1) {
                    this_binding.srl.finishRefresh(false);
                }
            });

        } else {
            ref.finishRefresh(false);
        }

    }

    private void doLoadMore(FragmentVideoListBinding this_binding, RefreshLayout ref) {

        // No page to add to until a refresh has set the adapter.
        if (!AppUtils.isFastClick() && this_binding.rv.getAdapter() != null) {
            page++;
            HttpRequest request = new HttpRequest();
            request.url = category + page;
            request.build().enqueue(new HttpCallback(1) {
                @Override
                public final void onSuccess(Object _param1) {
                    String _response = (String) _param1;
                    try {
                        this_binding.srl.finishLoadMore(true);
                        list.clear();
                        listmap1.clear();

                        // a reply that comes after the fragment is detached is dropped
                        if (!isAdded()) return;
                        list = new ArrayList<>(Arrays.asList(AppUtils.substringBetween(_response, "<video>", "</list>").split("<video>")));
                        list.remove(""); // a page without videos
                        for (int _repeat13 = 0; _repeat13 < (int) (list.size()); _repeat13++) {
                            map = new HashMap<>();
                            requireContext();
                            map.put("title", AppUtils.substringBetween(list.get((int) (0) + _repeat13), "<name><![CDATA[", "]]></name>"));
                            requireContext();
                            map.put("img", AppUtils.substringBetween(list.get((int) (0) + _repeat13), "<pic>", "</pic>"));
                            requireContext();
                            requireContext();
                            map.put("url", "http" + AppUtils.substringBetween(AppUtils.substringBetween(list.get((int) (0) + _repeat13), "<dl>", "</dl>"), "http", ".m3u8") + ".m3u8");
                            listmap1.add(map);
                        }
                        listmap.addAll(listmap1);

                        AutoTransition buua = new AutoTransition();
                        TransitionManager.beginDelayedTransition(this_binding.getRoot(), buua);

                        Objects.requireNonNull(this_binding.rv.getAdapter()).
                                notifyItemRangeInserted(
                                        listmap.size() - listmap1.size(),
                                        listmap1.size()
                                );

                    } catch (JsonFormatException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public final void onError(Exception _param1) {
                    this_binding.srl.finishLoadMore(false);
                    page--;
                }
            });
        } else {
            ref.finishLoadMore(false);
        }

    }
}
