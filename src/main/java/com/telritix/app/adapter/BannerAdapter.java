package com.telritix.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.abrjh.app.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.telritix.app.activity.BrowserActivity;
import com.google.android.material.card.MaterialCardView;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import app.image.effects.ActivityHolder;
import app.image.effects.AppUtils;
import fade.CrossFadeFactory;
import http.HttpCall;
import http.HttpRequest;
import json.JsonFormatException;
import json.JsonMapper;
import manager.ManagerRetriever;
import model.BannerItem;
import options.DrawableTransitions;
import util.ThreadUtil;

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

        // Picks the request manager scoped to the fragment or activity that hosts the image view
        ManagerRetriever retriever = Glide.getRetriever(imageview1.getContext());
        Objects.requireNonNull(retriever);
        RequestManager requestManager;
        if (!ThreadUtil.isOnBackgroundThread()) {
            Objects.requireNonNull(imageview1.getContext(),
                    "Unable to obtain a request manager for a view without a Context");
            Activity activity = ManagerRetriever.findActivity(imageview1.getContext());
            if (activity != null) {
                Fragment fragment = null;
                android.app.Fragment platformFragment = null;
                if (activity instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    retriever.supportFragmentsByView.clear();
                    ManagerRetriever.collectSupportFragmentViews(fragmentActivity.getSupportFragmentManager().getFragments(),
                            retriever.supportFragmentsByView);
                    View content = fragmentActivity.findViewById(android.R.id.content);
                    for (View current = imageview1; !current.equals(content); current = (View) current.getParent()) {
                        fragment = retriever.supportFragmentsByView.get(current);
                        if (fragment != null || !(current.getParent() instanceof View)) {
                            break;
                        }
                    }
                    retriever.supportFragmentsByView.clear();
                    if (fragment != null) {
                        Objects.requireNonNull(fragment.getContext(),
                                "You cannot start a load on a fragment before it is attached or after it is destroyed");
                        if (ThreadUtil.isOnBackgroundThread()) {
                            requestManager = retriever.getForContext(fragment.getContext()
                                    .getApplicationContext());
                        } else {
                            if (fragment.getActivity() != null) {
                                retriever.frameWaiter.register();
                            }
                            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            requestManager = retriever.getForSupportFragment(fragment.getContext(),
                                    childFragmentManager, fragment, fragment.isVisible());
                        }
                    } else {
                        requestManager = retriever.getForFragmentActivity(fragmentActivity);
                    }
                } else {
                    retriever.fragmentsByView.clear();
                    retriever.collectFragmentViews(activity.getFragmentManager(), retriever.fragmentsByView);
                    View content = activity.findViewById(android.R.id.content);
                    for (View current = imageview1; !current.equals(content); current = (View) current.getParent()) {
                        platformFragment = retriever.fragmentsByView.get(current);
                        if (platformFragment != null || !(current.getParent() instanceof View)) {
                            break;
                        }
                    }
                    retriever.fragmentsByView.clear();
                    if (platformFragment == null) {
                        requestManager = retriever.getForActivity(activity);
                    } else {
                        if (platformFragment.getActivity() == null) {
                            throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                        }
                        if (!ThreadUtil.isOnBackgroundThread()) {
                            if (platformFragment.getActivity() != null) {
                                retriever.frameWaiter.register();
                            }
                            android.app.FragmentManager childFragmentManager = platformFragment.getChildFragmentManager();
                            requestManager = retriever.getForFragment(platformFragment.getActivity(),
                                    childFragmentManager, platformFragment, platformFragment.isVisible());
                        } else {
                            requestManager = retriever.getForContext(platformFragment.getActivity()
                                    .getApplicationContext());
                        }
                    }
                }
            } else {
                requestManager = retriever.getForContext(imageview1.getContext().getApplicationContext());
            }
        } else {
            requestManager = retriever.getForContext(imageview1.getContext().getApplicationContext());
        }
        requestManager.load(item.imageUrl).ﺕفات(DrawableTransitions.withFactory(new CrossFadeFactory(300, true))).into(imageview1);
        title.setText(item.title);
        cardview.setOnClickListener(view -> onBannerItemClick(this, item, view));
    }

    public static void onBannerItemClick(BannerAdapter adapter, BannerItem item, View _view) {
        if (!AppUtils.isLoadingShown()) {
            AppUtils.showLoading(_view.getContext());
            ArrayList<String> extraList = new ArrayList<>();
            String id = item.id;
            Map<String, String> params = new LinkedHashMap<String, String>();
            params.put("id", id);
            HttpRequest request = new HttpRequest("http://www.app-server.example/api/frie_api.php", params, null, extraList);
            new HttpCall(request).enqueue(new ActivityHolder(1) {
                @Override
                public final void onSuccess(Object result) {
                    String p1 = (String) result;
                    AppUtils.loadingDialog.dismiss();
                    try {
                        HashMap<String, Object> Json = (HashMap<String, Object>) new JsonMapper().fromJson(p1, new MapTypeToken().type);
                        if (String.valueOf(Json.get("msg")).contains("跳转")) {
                            Intent appDetails = new Intent(_view.getContext(), BrowserActivity.class);
                            appDetails.putExtra("网址", String.valueOf(Json.get("link")));
                            _view.getContext().startActivity(appDetails);
                        }
                    } catch (JsonFormatException _ex) {
                        _ex.printStackTrace();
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
