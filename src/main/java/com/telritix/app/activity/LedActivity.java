/*
 * Lets the user compose a scrolling LED-style banner with a live preview, then opens it full
 * screen. The preview view mv is updated in place as the text, the two colour pickers and the size
 * and speed sliders change. The current colours are kept in fields so that each picker opens on
 * the colour already chosen. The Show button passes text, colours and slider values as intent
 * extras to LedShowActivity.
 */
package com.telritix.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityLedBinding;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.gyf.immersionbar.ImmersionBar;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import helper.BindingDataHelper;
import toast.ToastHelper;

public class LedActivity extends BaseActivity<ActivityLedBinding> {
    /**
     * Defaults are white text on black; both pickers update these, and showText sends them on.
     */
    private int textColor = Color.WHITE, backColor = Color.BLACK;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = BindingDataHelper.applyToolbar(ImmersionBar.with(this), binding.toolbar, android.R.color.transparent);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("LED字幕");
        binding.ctl.setSubtitle("支持横屏滚动的字幕");
        binding.toolbar.setNavigationOnClickListener(v -> navigateBack(v));
        // Placeholder preview text, shown until the user types.
        binding.mv.setContent("请输入文本内容");
        binding.mv.setTextColor(textColor);
        // The preview uses half of the size slider's progress; for example, progress 80 gives text
        // size 40.
        binding.mv.setTextSize(binding.seekbar1.getProgress() >> 1);
        // Speed is the slider progress unchanged.
        binding.mv.setTextSpeed(binding.seekbar2.getProgress());
        binding.mv.setBackgroundColor(backColor);
        // Only afterTextChanged does work, so the preview follows every edit, including deleting
        // everything.
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.mv.setContent(s.toString());
            }
        });
        binding.selectColor1.setOnClickListener(this::pickTextColor);
        binding.selectColor2.setOnClickListener(this::pickBackgroundColor);
        binding.seekbar1.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // The value is read back from the slider rather than from the callback argument,
                // and is halved the same way as at setup.
                binding.mv.setTextSize(binding.seekbar1.getProgress() >> 1);
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });
        binding.seekbar2.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Speed follows the second slider one-to-one, as at setup.
                binding.mv.setTextSpeed(binding.seekbar2.getProgress());
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });
        binding.button.setOnClickListener(this::showText);
    }

    private void navigateBack(View view) {
        onBackPressed();
    }

    /**
     * Opens a custom picker without presets. It starts on the current text colour, and its alpha
     * slider means the chosen colour can be translucent.
     */
    private void pickTextColor(View view) {
        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
        builder.setDialogType(ColorPickerDialog.TYPE_CUSTOM);
        builder.setAllowPresets(false);
        builder.setColor(textColor);
        builder.setShowAlphaSlider(true);
        final ColorPickerDialog dialog = builder.create();
        dialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
            @Override
            public void onColorSelected(int dialogId, int color) {
                // The field is kept in step with the preview so a later Show sends the same
                // colour.
                textColor = color;
                // The small swatch next to the button mirrors the chosen colour.
                binding.textColor.setBackgroundColor(color);
                binding.mv.setTextColor(textColor);
            }

            @Override
            public void onDialogDismissed(int dialogId) {
            }
        });
        // The string is only the fragment tag for this dialog.
        dialog.show(getSupportFragmentManager(), "选择文本颜色");
    }

    /**
     * Same picker setup as for the text colour, but seeded with and writing back to the background
     * colour.
     */
    private void pickBackgroundColor(View view) {
        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
        builder.setDialogType(ColorPickerDialog.TYPE_CUSTOM);
        builder.setAllowPresets(false);
        builder.setColor(backColor);
        builder.setShowAlphaSlider(true);
        final ColorPickerDialog dialog = builder.create();
        dialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
            @Override
            public void onColorSelected(int dialogId, int color) {
                backColor = color;
                // Updates the background swatch, then the preview and the field that showText
                // sends.
                binding.backColor.setBackgroundColor(color);
                binding.mv.setBackgroundColor(backColor);
            }

            @Override
            public void onDialogDismissed(int dialogId) {
            }
        });
        dialog.show(getSupportFragmentManager(), "选择背景颜色");
    }

    private void showText(View view) {
        // Empty input only shows a toast; no screen is opened.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            ToastHelper.makeText(context, "输入不能为空").show();
        } else {
            // Extra keys must match those read by LedShowActivity. "dx" carries the raw size
            // slider progress, not the halved preview size, and "sd" carries the raw speed
            // progress.
            startActivity(new Intent(context, LedShowActivity.class)
                    .putExtra("nr", String.valueOf(binding.textInputEditText.getText()))
                    .putExtra("bjys", backColor)
                    .putExtra("wzys", textColor)
                    .putExtra("sd", binding.seekbar2.getProgress())
                    .putExtra("dx", binding.seekbar1.getProgress()));
        }
    }

}
