/*
 * Fetches a server list of items for one type and shows it in a RecyclerView with pull-to-refresh
 * and load-more, one page per request. onInitView wires both gestures, and lazyLoad starts the
 * first load through autoRefresh. doRefresh resets the page to "1", parses the "list" array and
 * replaces the adapter. doLoadMore asks for the next page and appends to the same list. The page
 * counter pg and the list listmap are shared by both paths, so load more only works on a list that
 * a refresh has set up.
 */
package com.telritix.app.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.telritix.app.adapter.AppListAdapter;
import com.telritix.app.base.BaseAdapter;
import com.telritix.app.base.BaseFragment;
import com.telritix.app.databinding.FragmentAppListBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import json.JsonException;
import json.JsonMapper;
import com.google.gson.reflect.TypeToken;
import listener.ItemClickListener;
import http.HttpCall;
import http.HttpRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.image.effects.HttpCallback;
import app.image.effects.AppUtils;

public class AppListFragment extends BaseFragment<FragmentAppListBinding> {
    /**
     * Rows backing the current adapter. A refresh swaps in a new list together with a new adapter,
     * and load more appends to this same object, so its index positions must match what the
     * adapter already shows.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Page number kept as a string because it is sent as the "page" parameter. It is stepped by
     * parsing and reformatting, so it must always hold a decimal integer.
     */
    private String pg = "1";
    private String type;
    public AppListFragment(String type) {
        // The type is sent unchanged as the "type" parameter on every refresh and page request.
        this.type = type;
    }
    
    
       @Override
       public void onInitView(Bundle savedInstanceState, FragmentAppListBinding binding, FragmentActivity activity) {
             // Both gesture handlers get this binding passed along, because the HTTP callbacks run
             // later and use it to stop the spinner and update the list.
             binding.srl.setOnRefreshListener(refreshLayout -> {
                    doRefresh(binding,refreshLayout);
             });
                   binding.srl.setOnLoadMoreListener(refreshLayout -> {
                         doLoadMore(binding,refreshLayout);
                   }); 
       }


       @Override
       public void lazyLoad() {
             // autoRefresh fires the refresh listener set in onInitView, so the first load goes
             // through doRefresh like a manual pull.
             binding.srl.autoRefresh();
       }
       private void doRefresh(final FragmentAppListBinding binding,final RefreshLayout refreshLayout){
             if (AppUtils.isFastClick()){
                   // Finishing with false stops the refresh animation on a rejected fast repeat,
                   // so the spinner does not stay up.
                   refreshLayout.finishRefresh(false);
                   return;
             }
                   // The counter is reset before the request, so the next load more asks for page
                   // 2.
                   pg = "1";
                   ArrayList<String> list = new ArrayList<>();
                   Map<String, String> params = new LinkedHashMap<>();
                   params.put("type", type);
                   params.put("page", "1");
                   HttpRequest request = new HttpRequest("http://www.sample-host.example/api/app.php", params, null, list);
                   new HttpCall(request).enqueue(new HttpCallback(1){
@Override
public void onError(Exception e){binding.srl.finishRefresh(false);
}
@Override
public void onSuccess(Object result){
      String response = (String) result;
             HashMap<String, Object> map = null;
             try {
                map = new JsonMapper().fromJson(response, new TypeToken<HashMap<String, Object>>() {}.getType());
                // The "list" value comes out of the first parse untyped, so it is serialized and
                // parsed again as a list of maps. It is then reversed and shown in the opposite
                // order to the server's.
                listmap = new JsonMapper().fromJson(new JsonMapper().toJson(map.get("list")), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
               Collections.reverse(listmap);
               TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
               // A fresh adapter is built on the new list each refresh, so load more, which
               // appends to listmap, updates the rows this adapter shows.
               BaseAdapter adapter = new AppListAdapter(listmap);
      adapter.setOnItemClickListener(new ItemClickListener(this,10));
               binding.rv.setAdapter(adapter);
               binding.srl.finishRefresh(true);
      }catch (JsonException e) {
               e.printStackTrace();
               binding.srl.finishRefresh(false);
             }
      }
});
}

       private void doLoadMore(final FragmentAppListBinding binding,final RefreshLayout refreshLayout){
        // No page to add to until a refresh has set the adapter.
        if(AppUtils.isFastClick() || binding.rv.getAdapter() == null){
            refreshLayout.finishLoadMore(false);
            return;
        }
            // The counter advances before the request and is rolled back on error, so a failed
            // load asks for that page again next time.
            pg=String.valueOf(Integer.parseInt(pg) + 1);
            ArrayList<String> list = new ArrayList<>();
            Map<String, String> params = new LinkedHashMap<>();
            params.put("type", type);
            params.put("page", pg);
            HttpRequest request = new HttpRequest("http://www.sample-host.example/api/app.php", params, null, list);
            new HttpCall(request).enqueue(new HttpCallback(1) {
@Override
public void onError(Exception e){binding.srl.finishLoadMore(false);
pg=String.valueOf(Integer.parseInt(pg) - 1);
}
@Override
public void onSuccess(Object result){
            String response = (String) result;
             HashMap<String, Object> map = null;
             ArrayList<HashMap<String, Object>> listmap1 = null;
             try {
               map = new JsonMapper().fromJson(response, new TypeToken<HashMap<String, Object>>() {}.getType());
                listmap1=new JsonMapper().fromJson(new JsonMapper().toJson(map.get("list")), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
                // If "list" parses to null, nothing is appended, yet the load is still reported as
                // successful below.
                if (listmap1 != null) { 
                    listmap.addAll(listmap1);
                    TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                    // Start index is the old size: with 20 items and a page of 10, the range is 20
                    // to 29. requireNonNull holds, as load more returns until a refresh has set
                    // an adapter.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                } 
                binding.srl.finishLoadMore(true);
                             
             }catch (JsonException e) {
               e.printStackTrace();
               binding.srl.finishLoadMore(false);
             }
      }
});
}
}
