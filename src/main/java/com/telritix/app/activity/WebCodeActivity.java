/*
 * Fetches a web page's source from a URL the user types and shows the raw response text. Tapping
 * the input field's end icon starts the request. Empty input only shows a toast. Otherwise a
 * loading request is sent with the URL and the device's default WebView user agent. On success the
 * loading dialog closes and the text appears with a layout transition. On failure the dialog
 * closes and the error is shown.
 */
package com.telritix.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityWebCodeBinding;
import com.gyf.immersionbar.ImmersionBar;
import app.image.effects.HttpCallback;
import app.image.effects.AppUtils;
import helper.BindingDataHelper;
import http.HttpRequest;
import toast.ToastHelper;

public class WebCodeActivity extends BaseActivity<ActivityWebCodeBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // uiMode 33 is night mode with the normal UI type
        BindingDataHelper.applyToolbar(ImmersionBar.with(this), binding.toolbar, android.R.color.transparent).statusBarDarkFont(getResources().getConfiguration().uiMode != 33).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("网页获源");
        binding.ctl.setSubtitle("获取指定网页的源码");
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        // The end icon of the text field is the only trigger for a fetch.
        binding.textInputLayout.setEndIconOnClickListener(this::fetchSource);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void fetchSource(View v) {
        // Blank input stops here, so no request is built and no loading dialog is used.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            ToastHelper.makeText(context, "输入不能为空").show();
        } else {
            HttpRequest request = androidx.activity.result.RequestHelper.newLoadingRequest(context);
            // The text is used as the URL exactly as typed, with no scheme added or checked.
            request.url = String.valueOf(binding.textInputEditText.getText());
            // Sending WebView's default user agent makes the server answer as it would to an
            // in-app browser.
            request.header("User-Agent", WebSettings.getDefaultUserAgent(context));
            request.build().enqueue(new HttpCallback(1) {
                @Override
                public void onSuccess(Object result) {
                    final String response = (String) result;
                    // The dialog is dismissed before the text is set, so it closes even if showing
                    // the text throws.
                    AppUtils.loadingDialog.dismiss();
                    try {
                        // This animates the layout change when a long response makes the text view
                        // grow.
                        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                        binding.text.setText(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Exception error) {
                    AppUtils.loadingDialog.dismiss();
                    // The error's toString, with its class and message, is shown to the user.
                    AppUtils.showMessage(context, "", error.toString());
                }
            });
        }
    }
}
