/*
 * Loads a paged video list from categoryUrl with the page number appended, cuts each entry's
 * title, picture and m3u8 address out of the text reply, and shows them in a RecyclerView. Pull to
 * refresh resets to page 1 and builds a new adapter over listmap. Load more fetches the next page,
 * appends its entries to listmap and tells the existing adapter which range was inserted. lazyLoad
 * starts a refresh, so the first page arrives through the same path. The fields list and map are
 * scratch state reused by both callbacks.
 */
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
    /**
     * Last page requested; load more raises it before the request and lowers it again on error so
     * that the failed page is asked for next time.
     */
    private int page = 1;
    /**
     * The page number is appended directly as text, so this prefix must end where the number
     * belongs.
     */
    private String categoryUrl;
    /**
     * The adapter is built over this list, and load more appends to this same instance before
     * notifying the adapter of the added range.
     */
    public ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the entries of the latest loaded page, so its size is the count of inserted rows.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    private ArrayList<String> list = new ArrayList<>();
    private HashMap<String, Object> map = new HashMap<>();

    public VideoListFragment(String categoryUrl) {
        this.categoryUrl = categoryUrl;
    }

    @Override
    public void lazyLoad() {
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentVideoListBinding binding, FragmentActivity activity) {
        // Lets up to 999 off-screen item views stay cached instead of being recycled.
        binding.rv.setItemViewCacheSize(999);
        binding.srl.setOnRefreshListener(refreshLayout -> doRefresh(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> doLoadMore(binding, refreshLayout));
    }

    private void doRefresh(FragmentVideoListBinding binding, RefreshLayout refreshLayout) {
        // When AppUtils.isFastClick reports true, no request is sent and the refresh indicator is
        // closed as failed.
        if (!AppUtils.isFastClick()) {
            page = 1;
            HttpRequest request = new HttpRequest();
            request.url = categoryUrl + "1";
            request.build().enqueue(new HttpCallback(1) {

                @Override
                public final void onSuccess(Object result) {
                    String response = (String) result;
                    try {
                        // The indicator is closed before parsing, so it stops even when parsing
                        // throws.
                        binding.srl.finishRefresh(true);
                        list.clear();
                        listmap.clear();

                        // a reply that comes after the fragment is detached is dropped
                        if (!isAdded()) return;
                        // Each piece left after splitting on "<video>" holds one entry; split
                        // keeps a leading empty piece when the cut text starts with the marker.
                        list = new ArrayList<>(Arrays.asList(AppUtils.substringBetween(response, "<video>", "</list>").split("<video>")));
                        // remove("") deletes only the first empty piece, not every one.
                        list.remove(""); // a page without videos
                        for (int i = 0; i < list.size(); i++) {
                            map = new HashMap<>();
                            map.put("title", AppUtils.substringBetween(list.get(i), "<name><![CDATA[", "]]></name>"));
                            map.put("img", AppUtils.substringBetween(list.get(i), "<pic>", "</pic>"));
                            map.put("url", "http" + AppUtils.substringBetween(AppUtils.substringBetween(list.get(i), "<dl>", "</dl>"), "http", ".m3u8") + ".m3u8");
                            listmap.add(map);
                        }

                        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());

                        // A new adapter replaces the old one on every refresh, which is what makes
                        // load more's range notification start from a fresh list.
                        BaseAdapter adapter = new VideoAdapter(listmap);
                        adapter.setOnItemClickListener(new VideoItemClickListener(this));
                        binding.rv.setAdapter(adapter);

                    } catch (JsonFormatException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public final void onError(Exception error) {
                    // On failure the previous list and adapter stay on screen.
                    binding.srl.finishRefresh(false);
                }
            });

        } else {
            refreshLayout.finishRefresh(false);
        }

    }

    private void doLoadMore(FragmentVideoListBinding binding, RefreshLayout refreshLayout) {

        // No page to add to until a refresh has set the adapter.
        if (!AppUtils.isFastClick() && binding.rv.getAdapter() != null) {
            // Raised before the request so the URL names the next page; onError undoes it.
            page++;
            HttpRequest request = new HttpRequest();
            request.url = categoryUrl + page;
            request.build().enqueue(new HttpCallback(1) {
                @Override
                public final void onSuccess(Object result) {
                    String response = (String) result;
                    try {
                        binding.srl.finishLoadMore(true);
                        list.clear();
                        // Cleared so the insert count below covers only this page.
                        listmap1.clear();

                        // a reply that comes after the fragment is detached is dropped
                        if (!isAdded()) return;
                        list = new ArrayList<>(Arrays.asList(AppUtils.substringBetween(response, "<video>", "</list>").split("<video>")));
                        list.remove(""); // a page without videos
                        for (int i = 0; i < list.size(); i++) {
                            map = new HashMap<>();
                            map.put("title", AppUtils.substringBetween(list.get(i), "<name><![CDATA[", "]]></name>"));
                            map.put("img", AppUtils.substringBetween(list.get(i), "<pic>", "</pic>"));
                            map.put("url", "http" + AppUtils.substringBetween(AppUtils.substringBetween(list.get(i), "<dl>", "</dl>"), "http", ".m3u8") + ".m3u8");
                            listmap1.add(map);
                        }
                        // On success page stays raised even when the page had no entries.
                        listmap.addAll(listmap1);

                        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());

                        // The start index is the old size; for example, 20 shown plus 20 new gives
                        // size 40, so the insert starts at 40 - 20 = 20 with a count of 20, and an
                        // empty page inserts 0.
                        Objects.requireNonNull(binding.rv.getAdapter()).
                                notifyItemRangeInserted(
                                        listmap.size() - listmap1.size(),
                                        listmap1.size()
                                );

                    } catch (JsonFormatException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public final void onError(Exception error) {
                    binding.srl.finishLoadMore(false);
                    // Restores the page number so the next load more asks for the same page again.
                    page--;
                }
            });
        } else {
            refreshLayout.finishLoadMore(false);
        }

    }
}
