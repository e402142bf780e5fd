/*
 * Loads the avatars of one category from a remote API and shows them in a RecyclerView, paging by
 * a skip offset in steps of 30. The refresh logic lives in a lambda kept in refreshListener, so
 * the static handleRefresh can run it again. Refresh resets skip to 0, parses the nested
 * "res"/"avatar" data and installs a new adapter. Load more raises skip and appends to the same
 * listmap. Both paths share the fields map, listmap, listmap1 and skip, so load more relies on an
 * earlier successful refresh.
 */
package com.telritix.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.telritix.app.adapter.AvatarAdapter;
import com.telritix.app.base.BaseAdapter;
import com.telritix.app.base.BaseFragment;
import com.telritix.app.databinding.FragmentAvatarBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import http.HttpRequest;
import json.JsonException;
import json.JsonMapper;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.image.effects.HttpCallback;
import app.image.effects.AppUtils;

public class AvatarFragament extends BaseFragment<FragmentAvatarBinding> {
    private String categoryId;
    /**
     * Reused for both parse levels: it first holds the whole response, then its "res" object.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the latest appended page, which is overwritten on each load more.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Offset sent as "skip". It moves in steps of 30 to match "limit=30", so pages start at 0, 30,
     * 60 and so on.
     */
    private int skip = 0;
    /**
     * Null until onInitView runs, because only there is the lambda assigned.
     */
    private OnRefreshListener refreshListener;
    public AvatarFragament(String categoryId) {
        this.categoryId = categoryId;
    }
    
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentAvatarBinding binding, FragmentActivity activity) {
        // Keeps up to 9999 off-screen rows cached instead of rebinding them when they scroll back.
        binding.rv.setItemViewCacheSize(9999);
        // The assignment inside the call both registers the lambda and stores it for
        // handleRefresh.
        binding.srl.setOnRefreshListener(refreshListener = refreshLayout -> {
        if (AppUtils.isFastClick()){
            refreshLayout.finishRefresh(false);
            return;
        }
        skip = 0;
        HttpRequest request = new HttpRequest();
         // The skip offset and the trailing query are joined onto the builder holding the base URL
         // and category id; refresh sends first=0.
         request.url = android.support.v4.media.PageUrlHelper.withOffset(android.support.v4.media.CommonHelpers.newBuilder("http://service.picasso.adesk.com/v1/avatar/avatar?cid=")
            .append(categoryId)
            .append("&limit=30&skip="), skip, "&adult=false&first=0&order=new");
        request.build()
            .enqueue(new HttpCallback(1){
@Override
public void onError(Exception e){
binding.srl.finishRefresh(false);
}
@SuppressLint("SimpleDateFormat") 
@Override
public void onSuccess(Object result){
           String response = (String) result;
           try {
                map = new JsonMapper().fromJson(response, new TypeToken<HashMap<String, Object>>() {}.getType());
                // The response nests its data: the top level holds "res", which holds the "avatar"
                // array. Each level is re-serialized and parsed again to get typed maps.
                map = new JsonMapper().fromJson(
                    new JsonMapper().toJson(map.get("res")), new TypeToken<HashMap<String, Object>>() {}.getType());
                listmap = new JsonMapper().fromJson(new JsonMapper().toJson(map.get("avatar")), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
                TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
               // Each refresh replaces the adapter with one built on the new listmap.
               BaseAdapter adapter = new AvatarAdapter(listmap);
                 adapter.setOnItemClickListener(new androidx.constraintlayout.core.state.AvatarItemClickAction(this,8));
                 binding.rv.setAdapter(adapter);
                 binding.srl.finishRefresh(true);
          }catch (JsonException e) {
                e.printStackTrace();
                binding.srl.finishRefresh(false);
          }
}
});
});
binding.srl.setOnLoadMoreListener(refreshLayout -> doLoadMore(binding, refreshLayout));
}
/**
 * Runs the same refresh code as a pull gesture. It depends on onInitView having already stored
 * refreshListener on that fragment.
 */
public static void handleRefresh(AvatarFragament fragment, FragmentAvatarBinding binding, RefreshLayout refreshLayout) {
fragment.refreshListener.onRefresh(refreshLayout);
}
@Override
public void lazyLoad() {
// autoRefresh fires the stored refresh listener, so the first page loads through the same code as
// a pull.
binding.srl.autoRefresh();
}
 private void doLoadMore(FragmentAvatarBinding binding, RefreshLayout refreshLayout) {
      // No page to add to until a refresh has set the adapter.
      if (AppUtils.isFastClick() || binding.rv.getAdapter() == null){
               refreshLayout.finishLoadMore(false);
               return;
      }
               // The offset grows before the request and is undone on error, so a failed page
               // of 30 is asked for again.
               skip = skip + 30;
               HttpRequest request = new HttpRequest();
               request.url = android.support.v4.media.PageUrlHelper.withOffset(android.support.v4.media.CommonHelpers.newBuilder("http://service.picasso.adesk.com/v1/avatar/avatar?cid=")
            .append(categoryId)
            .append("&limit=30&skip="), skip, "&adult=false&first=1&order=new");
               request.build()
            .enqueue(new HttpCallback(1){
@Override
public void onError(Exception e){
binding.srl.finishLoadMore(false);
skip = skip - 30;
}
@SuppressLint("SimpleDateFormat") 
@Override
public void onSuccess(Object result){
           String response = (String) result;
           try {
                map = new JsonMapper().fromJson(response, new TypeToken<HashMap<String, Object>>() {}.getType());
                map = new JsonMapper().fromJson(
                    new JsonMapper().toJson(map.get("res")), new TypeToken<HashMap<String, Object>>() {}.getType());
                listmap1 = new JsonMapper().fromJson(new JsonMapper().toJson(map.get("avatar")), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
                // With 30 rows shown and a new page of 30, the list grows to 60, and the range
                // notified below is 30 to 59.
                listmap.addAll(listmap1);
                TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
               Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(),listmap1.size());
               binding.srl.finishLoadMore(true);
          }catch (JsonException e) {
                e.printStackTrace();
                binding.srl.finishLoadMore(false);
}
}
});
}
}
