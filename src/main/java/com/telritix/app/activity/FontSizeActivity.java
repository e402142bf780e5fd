/*
 * Lets the user choose one of five system font scales (0.70, 0.85, 1.0, 1.15, 1.30) from a toggle
 * group and write it to the system "font_scale" setting. initActivity checks the button that
 * matches the current system value. It then installs a checked listener that stores each new
 * choice in fontScales[0], which applyFontScale later writes. resetFontScale writes 1.0 instead.
 * Both writers act only while WRITE_SETTINGS is held and otherwise show a toast.
 * requestWriteSettings asks for that permission and hides the permission card once it is granted.
 */
package com.telritix.app.activity;

import android.Manifest;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.abrjh.app.R;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityFontSizeBinding;
import com.gyf.immersionbar.ImmersionBar;

import helper.BindingDataHelper;
import listener.ApplyFontScaleListener;
import listener.RequestWriteSettingsListener;
import navigation.NavigationListener;
import permission.PermissionCallback;
import permission.PermissionRequest;
import snackbar.SnackbarHelper;
import toast.ToastHelper;

import java.util.List;

public class FontSizeActivity extends BaseActivity<ActivityFontSizeBinding> {
    /**
     * One-slot holder for the scale that applyFontScale will write; it starts at 1.0, so applying
     * with no user pick writes the default scale.
     */
    private Float[] fontScales = {1.0f};

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = BindingDataHelper.applyToolbar(ImmersionBar.with(this), binding.toolbar, android.R.color.transparent);
        // 33 is uiMode for night mode with the normal UI type
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("字体大小调节");
        binding.ctl.setSubtitle("调节手机全局字体大小");
        binding.toolbar.setNavigationOnClickListener(new NavigationListener(this, 4));
        // The card that asks for permission stays visible only while WRITE_SETTINGS is missing.
        if (PermissionRequest.hasPermission(this, Manifest.permission.WRITE_SETTINGS)){
            binding.qxCard.setVisibility(View.GONE);
        }
        // Each check compares exactly, so a current scale outside the five values (say 1.1) leaves
        // every button unchecked. A missing setting throws SettingNotFoundException, which is
        // printed, and likewise checks nothing.
        try {
            if (Settings.System.getFloat(getContentResolver(), "font_scale")==0.70f) {
                binding.toggle.check(R.id.b1);
            }
            if (Settings.System.getFloat(getContentResolver(), "font_scale")==0.85f) {
                binding.toggle.check(R.id.b2);
            }
            if (Settings.System.getFloat(getContentResolver(), "font_scale")==1.0f) {
                binding.toggle.check(R.id.b3);
            }
            if (Settings.System.getFloat(getContentResolver(), "font_scale")==1.15f) {
                binding.toggle.check(R.id.b4);
            }
            if (Settings.System.getFloat(getContentResolver(), "font_scale")==1.30f) {
                binding.toggle.check(R.id.b5);
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        binding.qx.setOnClickListener(new RequestWriteSettingsListener(this, 1));
        // Registered after the preselection above, so that initial check does not touch
        // fontScales; it changes only on later checks.
        binding.toggle.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
            // The isChecked guard ignores uncheck events, so fontScales keeps the last checked
            // value; tapping b4 leaves 1.15 there even as b3 is unchecked.
            if (checkedId==R.id.b1 && isChecked) {
                fontScales[0] = 0.70f;
            }
            if (checkedId==R.id.b2 && isChecked) {
                fontScales[0] = 0.85f;
            }
            if (checkedId==R.id.b3 && isChecked) {
                fontScales[0] = 1.0f;
            }
            if (checkedId==R.id.b4 && isChecked) {
                fontScales[0] = 1.15f;
            }
            if (checkedId==R.id.b5 && isChecked) {
                fontScales[0] = 1.30f;
            }
        });
        binding.button1.setOnClickListener(new ApplyFontScaleListener(this, 1));
        binding.button2.setOnClickListener(new ApplyFontScaleListener(this, 2));
    }

    /**
     * Writes the pending fontScales[0] as the system font scale; any exception from the write is
     * printed and the setting is left as it was.
     */
    public static void applyFontScale(FontSizeActivity activity, View view) {
        if (PermissionRequest.hasPermission(activity, Manifest.permission.WRITE_SETTINGS)){
            try {
                Settings.System.putFloat(activity.getContentResolver(), "font_scale", activity.fontScales[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            ToastHelper.makeText(activity, "请授予相关权限后才能够使用").show();
        }
    }

    /**
     * Once granted the card is hidden and a snackbar shown; when the system no longer asks, its
     * settings page is opened via openSettings.
     */
    public static void requestWriteSettings(FontSizeActivity activity, View view) {
        // The request carries only WRITE_SETTINGS, and the outcome arrives in the callback below.
        PermissionRequest request = new PermissionRequest(activity);
        request.addPermission(Manifest.permission.WRITE_SETTINGS);
        request.request(new PermissionCallback() {
            @Override
            public void onGranted(List<String> permission, boolean all) {
                if (all) {
                    SnackbarHelper.showSnackbar(activity.binding.getRoot());
                    activity.binding.qxCard.setVisibility(View.GONE);
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    PermissionRequest.openSettings(activity, permissions);
                }
            }
        });
    }

    public static void handleBackClick(FontSizeActivity activity, View view) {
        activity.onBackPressed();
    }

    /**
     * Writes 1.0 directly and leaves both the toggle selection and fontScales unchanged, so a
     * later apply still writes the last pick.
     */
    public static void resetFontScale(FontSizeActivity activity, View view) {
        if (PermissionRequest.hasPermission(activity, Manifest.permission.WRITE_SETTINGS)){
            try {
                Settings.System.putFloat(activity.getContentResolver(), "font_scale", 1.0f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            ToastHelper.makeText(activity, "请授予相关权限后才能够使用").show();
        }
    }
}
