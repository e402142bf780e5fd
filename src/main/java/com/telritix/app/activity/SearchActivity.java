/*
 * Searches a remote app catalogue by keyword and lists the results. The floating button checks the
 * input and posts a page-1 search request. On a success reply, the list field is replaced with the
 * returned entries in reverse order and bound to a new adapter, whose rows open an app detail
 * screen. A loading dialog opens before the request and is dismissed in both the success and
 * failure callbacks.
 */
package com.telritix.app.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.abrjh.app.R;
import com.telritix.app.adapter.AppListAdapter;
import com.telritix.app.databinding.ActivitySearchBinding;
import com.gyf.immersionbar.ImmersionBar;

import app.image.effects.HttpCallback;
import app.image.effects.AppUtils;
import json.JsonMapper;
import json.JsonFormatException;
import http.HttpCall;
import http.HttpRequest;
import toast.ToastHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class SearchActivity extends AppCompatActivity {

    private ActivitySearchBinding binding;

    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.md_theme_background);
        immersionBar.transparentNavigationBar();
        immersionBar.autoDarkModeEnable(true);
        immersionBar.init();

        binding.toolBar.setTitle("搜索软件");
        setSupportActionBar(binding.toolBar);
        // requireNonNull throws if no support action bar was set, so the next line can call it
        // again without a check.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolBar.setNavigationOnClickListener(v -> onBackClick(v));
        // A cache this large keeps effectively every bound row view instead of handing rows back
        // to the recycled pool.
        binding.rv.setItemViewCacheSize(9999);
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit removes the empty-keyword error set by the search button.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.fab.setOnClickListener(v -> onSearchClick(v));
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onSearchClick(View view) {
        // Null or empty text shows the error and sends no request.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError("请输入关键字");
            binding.textInputLayout.setErrorEnabled(true);
        } else {
            // Taps that AppUtils.isFastClick flags are dropped before the loading dialog opens, so
            // they start no second request.
            if (AppUtils.isFastClick()) {
                return;
            }
            AppUtils.showLoading(SearchActivity.this);
            ArrayList fileArrayList = new ArrayList<>();
            // LinkedHashMap keeps the parameters in insertion order: type, page, content.
            Map params = new LinkedHashMap<>();
            params.put("type", "search");
            params.put("page", "1");
            params.put("content", String.valueOf(binding.textInputEditText.getText()));
            HttpRequest request = new HttpRequest("http://www.appstore.example/api/app.php", params, null, fileArrayList);
            new HttpCall(request).enqueue(new HttpCallback(1) {
                @Override
                public final void onSuccess(Object result) {
                    String response = (String) result;
                    // Dismissed before parsing, so the dialog closes even when the reply is not
                    // valid JSON.
                    AppUtils.loadingDialog.dismiss();
                    try {
                        HashMap<String, Object> resultMap = new JsonMapper().fromJson(response, new MapTokenAlpha14().getType());
                        // The reply counts as a success only when its msg value contains "成功". A
                        // missing msg becomes the string "null" and fails the check.
                        if (String.valueOf(resultMap.get("msg")).contains("成功")) {
                            // The list value is serialised back to JSON and parsed again to obtain
                            // it as a list of maps.
                            listmap = new JsonMapper().fromJson(new JsonMapper().toJson(resultMap.get("list")), new AppSearchListType().getType());
                            // Reversed so the last entry in the reply is shown first.
                            Collections.reverse(listmap);
                            // Animates the swap from the previous results, or the empty list, to
                            // the new adapter.
                            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                            AppListAdapter adapter = new AppListAdapter(listmap);
                            // Each row's map is handed to the detail screen; the position is not
                            // used.
                            adapter.setOnItemClickListener((view, listMap, pos) -> {
                                ExtraHelper.openAppDetail(SearchActivity.this, listMap, null);
                            });
                            binding.rv.setAdapter(adapter);
                        } else {
                            ToastHelper.makeText(SearchActivity.this, "搜索失败").show();
                        }
                    } catch (JsonFormatException e) {
                        e.printStackTrace();
                        ToastHelper.makeText(SearchActivity.this, "搜索失败").show();
                    }
                }

                @Override
                public final void onFailure(final Exception e) {
                    AppUtils.loadingDialog.dismiss();
                    ToastHelper.makeText(SearchActivity.this, "搜索失败").show();
                }
            });
        }
    }
}
