/*
 * Lets the user pick an image, shows its file path, uploads that file as a single multipart part
 * to a fixed HTTP endpoint, and shows the reply, which can then be copied to the clipboard.
 * initActivity wires the picker launcher and the three buttons. The picked path is kept only as
 * the text of binding.path, and onConvertClick reads it back from there, so converting depends on
 * an earlier successful pick. The reply is placed unchanged in binding.textview, which is also the
 * only source the copy action reads.
 */
package com.telritix.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityPictureUrlBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.util.ArrayList;

import app.image.effects.HttpCallback;
import app.image.effects.AppUtils;
import utils.UriUtils;

public class PictureUrlActivity extends BaseActivity<ActivityPictureUrlBinding> {


    /**
     * GetContent delivers null when the picker is closed without a choice; the card and the shown
     * path then stay as they were.
     */
    private void onPictureSelected(Uri uri) {
        if (uri != null) {
            ui.LayoutHelper.animateNextChange(binding.getRoot());
            binding.card.setVisibility(android.view.View.VISIBLE);
            binding.path.setText(UriUtils.getPath(context, uri));
        }
    }


    public static void onPictureSelected(PictureUrlActivity activity, Uri uri) {
        activity.onPictureSelected(uri);
    }

    private void onConvertClick(View v) {
        // The shown path doubles as the selection state: empty text means nothing was picked, so
        // the upload is refused with a toast and no loading dialog is opened.
        if (TextUtils.isEmpty(binding.path.getText())) {
            toast.ToastHelper.makeText(this, "请选择图片").show();
        } else {
            // Both callbacks below dismiss this dialog, so it closes whether the request succeeds
            // or fails.
            AppUtils.showLoading(this);
            ArrayList<multipart.Part> parts = new ArrayList<>();
            String fileName = new File(String.valueOf(binding.path.getText())).getName();
            File file = new File(String.valueOf(binding.path.getText()));

            // The request carries one file part, named by the last segment of the path, so
            // /a/b/photo.png is sent as photo.png.
            parts.add(new multipart.Part.FilePart(fileName, file));
            http.HttpRequest request = new http.HttpRequest(
                    "http://pic.sogou.com/pic/upload_pic.jsp", null, null, parts);
            new http.HttpCall(request).enqueue(new HttpCallback(1) {

                @Override
                public void onSuccess(Object msg) {
                    // The cast requires the callback to hand over a String; the reply is shown as
                    // it arrives, with no parsing.
                    String content = (String) msg;
                    AppUtils.loadingDialog.dismiss();
                    ui.LayoutHelper.animateNextChange(binding.getRoot());
                    binding.textview.setText(content);
                }

                @Override
                public void onFailure(Exception e) {
                    AppUtils.showMessage(PictureUrlActivity.this, "", e.toString());
                    AppUtils.loadingDialog.dismiss();

                }
            });

        }
    }


    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = helper.BindingDataHelper.applyToolbar(ImmersionBar.with(this),
                binding.toolbar, android.R.color.transparent);
        // 非夜间模式时使用深色的状态栏和导航栏图标
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        // init is called after both dark-icon settings so that they are applied.
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("图片转链接");
        binding.ctl.setSubtitle("将图片转换成一条链接");
        binding.toolbar.setNavigationOnClickListener(v -> onNavigateBack(v));

        ActivityResultLauncher<String> pickImage = registerForActivityResult(
                new ActivityResultContracts.GetContent(),
                uri -> onPictureSelected(uri));
        binding.button1.setOnClickListener(v -> openImagePicker(pickImage, v));
        binding.button2.setOnClickListener(v -> onConvertClick(v));
        binding.copy.setOnClickListener(v -> onCopyClick(v));
    }

    private void onNavigateBack(View v) {
        onBackPressed();
    }

    private static void openImagePicker(ActivityResultLauncher<String>
                                                pickImage, View v) {
        pickImage.launch("image/*");
    }

    private void onCopyClick(View v) {
        ClipboardManager clipboardManager = (ClipboardManager)
                context.getSystemService(CLIPBOARD_SERVICE);
        // Copies whatever the result view holds, which is empty text if no upload has finished
        // yet.
        ClipData clipData = ClipData.newPlainText("clipboard", String.valueOf(binding.textview.getText()));
        clipboardManager.setPrimaryClip(clipData);
        toast.ToastHelper.makeText(this, "复制成功").show();

    }

}
