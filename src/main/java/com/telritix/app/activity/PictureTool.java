package com.telritix.app.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.gyf.immersionbar.ImmersionBar;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityPictureBinding;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.image.effects.AppUtils;
import toast.ToastHelper;
import utils.UriUtils;

/**
 * What the picture tools share: a screen where a picture is picked, shown once worked on, and saved.
 */
final class PictureTool {
    /**
     * Appended to UriUtils.getRootDir(). The slashes at both ends let the root, this folder and a
     * file name join directly.
     */
    static final String DIR = "/示例工具箱/图片/";

    private PictureTool() {
    }

    /** Sets up the bar and titles; button1 picks a picture for {@code picked}, button2 saves what the image view shows. */
    static void init(BaseActivity<ActivityPictureBinding> activity, String title, String subtitle, ActivityResultCallback<Uri> picked) {
        ActivityPictureBinding binding = activity.binding;
        ImmersionBar immersionBar = helper.BindingDataHelper.applyToolbar(ImmersionBar.with(activity), binding.toolbar, android.R.color.transparent);
        // Dark bar icons are used unless uiMode is exactly 33.
        immersionBar.statusBarDarkFont(activity.getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(activity.getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        activity.setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(title);
        binding.ctl.setSubtitle(subtitle);
        binding.toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
        ActivityResultLauncher<String> pickImage = activity.registerForActivityResult(new ActivityResultContracts.GetContent(), picked);
        binding.button1.setOnClickListener(v -> pickImage.launch("image/*"));
        binding.button2.setOnClickListener(v -> {
            // An empty image view means nothing has been picked yet.
            if (binding.img.getDrawable() == null) {
                ToastHelper.makeText(activity, "请选择图片").show();
            } else {
                // The cast needs the view to hold a BitmapDrawable, which is what setImageBitmap
                // puts there.
                showSaved(activity, AppUtils.saveBitmap(((BitmapDrawable) binding.img.getDrawable()).getBitmap(), DIR, fileName(".png")));
            }
        });
    }

    /** The picked picture; null when the picker was cancelled or the file is no picture. */
    static Bitmap decode(Context context, Uri uri) {
        return uri == null ? null : BitmapFactory.decodeFile(UriUtils.getPath(context, uri));
    }

    /** A pixel's brightness, 0 to 255. */
    static int brightness(int pixel) {
        // The weights add up to 1000, so white stays at 255. Pure red gives 255 * 299 / 1000 = 76.
        return (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
    }

    static String fileName(String extension) {
        // Stamped to the millisecond, so saves made in different milliseconds get different names.
        // The default locale is used.
        return "Image-" + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS").format(new Date()) + extension;
    }

    /** Tells where a picture was saved, null meaning that saving failed, and shows it to the gallery. */
    static void showSaved(Context context, String path) {
        if (path != null) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        }
        ToastHelper.makeText(context, path != null ? "已保存到：" + path : "保存失败").show();
    }
}
