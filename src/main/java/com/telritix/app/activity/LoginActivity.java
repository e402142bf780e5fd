/*
 * On the login tap it validates both fields, saves them, then starts LoginCallback.login().
 */
package com.telritix.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityLoginBinding;

import helper.BindingDataHelper;

/**
 * Sign-in: the account and password are kept in prefs "sp" and signed in as the splash does.
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        BindingDataHelper.applyToolbar(ImmersionBar.with(this), binding.toolbar, android.R.color.transparent).init();
        binding.login.setOnClickListener(v -> {
            // Each field's error is set or cleared with null on its own, so both errors can show
            // at once.
            binding.accountLayout.setError(TextUtils.isEmpty(binding.account.getText()) ? "请输入账号" : null);
            binding.passwordLayout.setError(TextUtils.isEmpty(binding.password.getText()) ? "请输入密码" : null);
            // Saving and login go ahead only when both fields have text.
            if (TextUtils.isEmpty(binding.account.getText()) || TextUtils.isEmpty(binding.password.getText())) return;
            // apply updates the in-memory prefs at once, so any read of "sp" during login()
            // already sees these values.
            getSharedPreferences("sp", Context.MODE_PRIVATE).edit()
                    .putString("账号", String.valueOf(binding.account.getText()))
                    .putString("密码", String.valueOf(binding.password.getText())).apply();
            new LoginCallback(this).login();
        });
    }
}
