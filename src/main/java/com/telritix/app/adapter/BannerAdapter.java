/*
 * Feeds BannerItem pages into a banner view, showing each item's image with a 300 ms cross-fade
 * and its title in a card. Tapping a card posts the item's id to a server API while a loading
 * dialog shows. When the JSON reply's msg contains 跳转, BrowserActivity opens with the returned
 * link. Both the success path and the failure path close the shared AppUtils.loadingDialog that
 * showLoading opened, so the dialog does not stay on screen after the call ends.
 */
package com.telritix.app.adapter;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.abrjh.app.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.telritix.app.activity.BrowserActivity;
import com.google.android.material.card.MaterialCardView;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.image.effects.HttpCallback;
import app.image.effects.AppUtils;
import http.HttpCall;
import http.HttpRequest;
import json.JsonFormatException;
import json.JsonMapper;
import model.BannerItem;

public class BannerAdapter extends BaseBannerAdapter<BannerItem> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banner;
    }

    @Override
    public void bindData(final BaseViewHolder<BannerItem> holder, BannerItem item, int position, int pageSize) {
        final MaterialCardView cardview = holder.findViewById(R.id.cardview);
        final AppCompatImageView imageview1 = holder.findViewById(R.id.imageview1);
        final AppCompatTextView title = holder.findViewById(R.id.title);

        // Glide is tied to the image view, so the load follows that view's lifecycle rather than
        // an activity's.
        RequestManager requestManager = Glide.with(imageview1);
        requestManager.load(item.imageUrl).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(imageview1);
        title.setText(item.title);
        // The listener is set again on each bind so a reused page holder always acts on its
        // current item.
        cardview.setOnClickListener(view -> onBannerItemClick(this, item, view));
    }

    /**
     * Static and public so that other code can trigger the same action; the adapter argument is
     * not read in the body.
     */
    public static void onBannerItemClick(BannerAdapter adapter, BannerItem item, View view) {
        // Quick repeated taps are dropped before any dialog or request starts, which keeps one
        // request and one dialog per tap.
        if (!AppUtils.isFastClick()) {
            AppUtils.showLoading(view.getContext());
            ArrayList<String> extraList = new ArrayList<>();
            Map<String, String> params = new LinkedHashMap<String, String>();
            // LinkedHashMap keeps the parameter order as inserted; the only parameter is the
            // banner id.
            params.put("id", item.id);
            HttpRequest request = new HttpRequest("http://www.app-server.example/api/frie_api.php", params, null, extraList);
            new HttpCall(request).enqueue(new HttpCallback(1) {
                @Override
                public final void onSuccess(Object result) {
                    String response = (String) result;
                    // The dialog closes before parsing, so it disappears even when the reply is
                    // not valid JSON.
                    AppUtils.loadingDialog.dismiss();
                    try {
                        HashMap<String, Object> map = new JsonMapper().fromJson(response, new BannerResponseType().getType());
                        // Any reply whose msg lacks 跳转, including a missing msg ("null"), leaves
                        // the user on the current screen with no further action.
                        if (String.valueOf(map.get("msg")).contains("跳转")) {
                            Intent intent = new Intent(view.getContext(), BrowserActivity.class);
                            // BrowserActivity reads the address under the extra key 网址; a missing
                            // link is passed as the string "null".
                            intent.putExtra("网址", String.valueOf(map.get("link")));
                            view.getContext().startActivity(intent);
                        }
                    } catch (JsonFormatException e) {
                        // A malformed reply is only logged; the user sees no error message.
                        e.printStackTrace();
                    }
                }

                @Override
                public final void onFailure(Exception exception) {
                    AppUtils.loadingDialog.dismiss();
                }

            });
        }
    }
}
