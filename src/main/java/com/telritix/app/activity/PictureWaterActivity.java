/*
 * Loads a picked image, draws user-entered text over it and saves the result as a PNG. The bitmap
 * field holds the unmarked source. Each change to the text, the line-break toggle, the colour or
 * any of the three sliders calls setWater, which builds ShadowOptions from the current widgets and
 * shows a render made from that source. Saving writes whatever bitmap the ImageView shows, on a
 * worker thread; when the file is written, the media scanner is asked to index it before the
 * loading dialog closes and a toast shows the path.
 */
package com.telritix.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.abrjh.app.R;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityPictureWaterBinding;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import app.shadow.config.ShadowOptions;
import app.image.effects.AppUtils;
import utils.UriUtils;
import watermark.WatermarkRenderer;

public class PictureWaterActivity extends BaseActivity<ActivityPictureWaterBinding> {


    /**
     * Decoded, mutable source image, null until a pick decodes. onSaveClick uses null to refuse
     * saving, and setWater always renders from this field, not from the image on screen.
     */
    private Bitmap bitmap = null;
    /**
     * The entered text plus zero, one or two trailing newlines, chosen by the toggle in setWater.
     */
    private String watermarkContent = "";
    private ShadowOptions watermarkText;
    /**
     * Watermark colour, white until the picker returns a choice; it is also the picker's starting
     * colour.
     */
    private int selectedColor = Color.WHITE;

    private void onImagePicked(Uri uri) {
        if (uri != null) {
            ui.LayoutHelper.animateNextChange(binding.getRoot());
            binding.constraint.setVisibility(View.VISIBLE);
            // The decoded image is copied to a mutable ARGB_8888 bitmap so it can be drawn on.
            // decodeFile returns null for an unreadable path, which leaves no image.
            Bitmap picked = BitmapFactory.decodeFile(UriUtils.getPath(context, uri));
            bitmap = picked == null ? null : picked.copy(Bitmap.Config.ARGB_8888, true);
            binding.img.setImageBitmap(bitmap);
            // Re-rendering at once applies any text typed before the pick to the new image.
            setWater();
        }


    }

    public static void onImagePicked(PictureWaterActivity activity, Uri uri) {
        activity.onImagePicked(uri);
    }

    private void showSavedMessage(String path) {
        // The path is shown with UriUtils.getRootDir() replaced by empty text through
        // AppUtils.replace, so the toast lists it relative to that directory.
        toast.ToastHelper.makeText(context, "已保存到：" + AppUtils.replace(path, UriUtils.getRootDir(),
                "")).show();
    }

    /*
     * 保存bitmap到本地
     * */
    private void saveBitmap() {
        // The target folder is passed to AppUtils.saveBitmap. The file name carries the date and
        // the time to the millisecond, so each save gets a name of its own.
        String absoluteDir = "/示例应用/图片/";
        String name = "Image-" + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS").format(new Date()) + ".png";
        // The cast needs the view's drawable to be a BitmapDrawable, which setImageBitmap
        // provides. This saves the shown image: the watermarked render when text is present, or
        // the plain source when the text is empty.
        String imgPath = AppUtils.saveBitmap(((BitmapDrawable) binding.img.getDrawable()).getBitmap(),
                absoluteDir, name);
        // A null path counts as failure: the dialog is closed and no toast is shown.
        if (imgPath != null) {
            MediaScannerConnection.scanFile(context, new String[]{imgPath}, null,

                    (path, uri) -> {
                        // The scan callback rebroadcasts the URI it receives as a scan request and
                        // closes the dialog. The toast goes through runOnUiThread because this
                        // callback can arrive off the main thread.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(uri);
                        context.sendBroadcast(intent);
                        AppUtils.loadingDialog.dismiss();
                        runOnUiThread(() -> showSavedMessage(imgPath));
                    }
            );

        } else {
            AppUtils.loadingDialog.dismiss();
        }
    }


    private void onSelectColorClick(View v) {
        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
        // A custom-only dialog with shades and no presets, opened on the current colour.
        builder.setDialogType(ColorPickerDialog.TYPE_CUSTOM);
        builder.setAllowPresets(false);
        builder.setColor(selectedColor);
        builder.setShowColorShades(true);
        ColorPickerDialog colorPickerDialog = builder.create();
        colorPickerDialog.setColorPickerDialogListener(new ColorPickerDialogListener() {

            @Override
            public void onColorSelected(int dialogId, int color) {
                // The new colour is stored, shown on the swatch and applied at once by
                // re-rendering.
                selectedColor = color;
                binding.color.setBackgroundColor(color);
                setWater();
            }

            @Override
            public void onDialogDismissed(int dialogId) {

            }
        });
        colorPickerDialog.show(getSupportFragmentManager(), "选择图片颜色");
    }

    private void setWater() {
        // Empty text shows the error hint and puts the unmarked source back in the view, so a save
        // at that point writes the plain image.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError("请输入水印内容");
            binding.textInputLayout.setErrorEnabled(true);
            binding.img.setImageBitmap(bitmap);
        } else {

            // The checked toggle button adds newlines after the text: none for b1, one for b2, two
            // for b3. If no button is checked, watermarkContent keeps its previous value.
            if (binding.toggle.getCheckedButtonId() == R.id.b1) {
                watermarkContent = String.valueOf(binding.textInputEditText.getText());
            } else if (binding.toggle.getCheckedButtonId() == R.id.b2) {
                watermarkContent = binding.textInputEditText.getText() + "\n";
            } else if (binding.toggle.getCheckedButtonId() == R.id.b3) {
                watermarkContent = binding.textInputEditText.getText() + "\n\n";
            }

            // A fresh ShadowOptions is built on each call, so only the current widget values reach
            // the render.
            watermarkText = new ShadowOptions(watermarkContent);
            watermarkText.textColor=selectedColor;
            // Slider 3 sets the alpha, slider 2 the rotation angle and slider 1 the size, each
            // taken as its raw progress value.
            watermarkText.alpha = binding.seekbar3.getProgress();
            watermarkText.offset.angle = binding.seekbar2.getProgress();
            watermarkText.textSize=binding.seekbar1.getProgress();
            // The two list arguments are passed empty and the last flag true; the result is read
            // from outputBitmap right after construction.
            WatermarkRenderer render = new WatermarkRenderer(this, bitmap,
                    new ArrayList<>(), watermarkText, new ArrayList<>(), true);
            Bitmap img = render.outputBitmap;
            binding.img.setImageBitmap(img);
        }
    }
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = helper.BindingDataHelper.applyToolbar(ImmersionBar.with(this),
                binding.toolbar, android.R.color.transparent);
        // 非夜间模式时使用深色的状态栏和导航栏图标
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("图片加水印");
        binding.ctl.setSubtitle("制作一张纯色图片");
        binding.toolbar.setNavigationOnClickListener(v -> onNavigateBack(v));

        ActivityResultLauncher<String> pickImage = registerForActivityResult(
                new ActivityResultContracts.GetContent(),
                uri -> onImagePicked(uri));
        binding.button1.setOnClickListener(v -> openImagePicker(pickImage, v));
        binding.button2.setOnClickListener(v -> onSaveClick(v));
        binding.selectColor.setOnClickListener(v -> onSelectColorClick(v));
        // With this and the listeners below, every control that affects the watermark calls
        // setWater, so the preview follows each edit with no separate apply step.
        binding.toggle.addOnButtonCheckedListener((group, checkedId, isChecked) ->setWater());
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clearing the error before each edit lets setWater enable it again only if the
                // new text is empty.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setWater();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.seekbar1.setOnProgressChangeListener(new org.adw.library.widgets.discreteseekbar.DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // The slider values are read back from the widgets inside setWater, so value and
                // fromUser are not used here.
                setWater();
            }
        });
        binding.seekbar2.setOnProgressChangeListener(new org.adw.library.widgets.discreteseekbar.DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                setWater();
            }
        });
        binding.seekbar3.setOnProgressChangeListener(new org.adw.library.widgets.discreteseekbar.DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                setWater();
            }
        });
    }

    private void onNavigateBack(View v) {
        onBackPressed();
    }

    private static void openImagePicker(ActivityResultLauncher<String>
                                                pickImage, View v) {
        pickImage.launch("image/*");
    }

    private void onSaveClick(View v) {
        // The check is on the decoded source, not on the ImageView, so saving needs a pick that
        // decoded.
        if (bitmap == null) {
            toast.ToastHelper.makeText(this, "请选择图片").show();
        } else {
            // The dialog opens on the main thread and saveBitmap closes it on either outcome; the
            // file writing runs on a new thread, off the main thread.
            AppUtils.showLoading(context);
            new Thread(() -> saveBitmap()).start();
        }
    }
}
