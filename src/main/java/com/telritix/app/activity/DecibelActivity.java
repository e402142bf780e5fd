/*
 * Shows a live noise-level dial. While the activity is resumed and both recording and
 * storage-management permissions are held, it records to a temporary file in AudioConfig.CACHE_DIR
 * and polls the recorder's peak amplitude every 100 ms on the main thread. Each poll converts the
 * amplitude to decibels, eases the value toward the previous reading kept in
 * CompassState.lastDecibel, and moves the dial pointer. Without the permissions it shows an
 * explanation dialog whose buttons either request them or close the screen. onPause and onDestroy
 * stop polling, release the recorder and delete the file, so every onResume starts fresh.
 */
package com.telritix.app.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.core.state.DecibelDialListener;

import com.abrjh.app.R;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityDecibelBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import android.support.v4.media.CommonHelpers;

import app.imageloader.ActivityEventListener;
import helper.BindingDataHelper;
import toast.ToastHelper;
import permission.PermissionRequest;
import permission.PermissionUtils;
import audio.AudioConfig;
import audio.AudioRecorder;
import compass.CompassState;
import listener.GrantClickListener;
import listener.NavigationClickListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DecibelActivity extends BaseActivity<ActivityDecibelBinding> {

    private final static int msgWhat = 0x1001;//主线程刷新音量消息值
    private final static int refreshTime = 100;//刷新时间

    /**
     * Created in initData together with mRecorder; onPause and onDestroy use both without null
     * checks, so initData must have run before the activity pauses.
     */
    private Handler mHandler;
    private AudioRecorder mRecorder;
    /**
     * Peak amplitude from the latest poll; every handler run overwrites it before use, so the
     * starting value is never turned into a reading.
     */
    private float volume = 10000;

    @SuppressWarnings("deprecation")
    private void getPermission() {
        //--------------------------------------------录音-----------------------------------------------//
        //需要申请权限的提示框
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)

                .setPositiveButton("授权", null)
                .setNegativeButton("取消", null)
                .create();
        dialog.setTitle("录音权限");
        dialog.setMessage("尊敬的用户，该功能需要申请“录音权限”后才能够正常使用，该权限仅用于录音获取分贝值");

        // getButton only returns the buttons after the dialog has been shown, which is why the
        // click handlers are attached here rather than right after create().
        dialog.setOnShowListener(di -> {
            Button btnPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Button btnNagetive = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            btnPositive.setOnClickListener(new GrantClickListener(this, dialog, 0));
            // Declining leaves the screen instead of staying on a meter that cannot record.
            btnNagetive.setOnClickListener(v -> {
                dialog.dismiss();
                finish();
            });
        });
        dialog.show();
        // The window attributes are read after show(). The width is 90% of the screen with the
        // division done first, e.g. 1080 px gives 1080/10*9 = 972, and 1085 px also gives 972.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
        CommonHelpers.setupWindow(dialog,params, R.style.MyDialogScale);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar mImmersionBar = BindingDataHelper.applyToolbar(ImmersionBar.with(this), binding.toolbar, android.R.color.transparent);
        // Dark status-bar text and navigation icons are used unless uiMode equals exactly
        // night-yes combined with normal type; any other uiMode bits make the values differ and
        // keep the dark icons.
        mImmersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        mImmersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        mImmersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("分贝仪");
        binding.ctl.setSubtitle("测量当前环境噪音分贝值");
        binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 0));


        // initView resets the dial before initData creates the recorder and the polling handler
        // that onResume, onPause and onDestroy rely on.
        initView();
        initData();

    }


    @Override
    public void onDestroy() {
        // Same teardown as onPause: stop the polling chain, release the recorder and remove the
        // temporary file, then clear the reference so a later pass skips the delete.
        mHandler.removeMessages(msgWhat);
        mRecorder.release();
        if (mRecorder.outputFile != null) {
            mRecorder.outputFile.delete();
            mRecorder.outputFile = null;
        }
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Recording restarts on every resume because onPause releases the recorder and deletes the
        // file.
        if (checkPermission()) {
            // Any leftover temp.amr is deleted and recreated empty; a creation failure is only
            // logged, and recording is still attempted with the same path.
            String audioFile = AudioConfig.CACHE_DIR + "temp.amr";
            File file = new File(audioFile);
            if (file.exists()) {
                file.delete();
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            startRecord(file);
        } else {
            getPermission();

        }

    }

    /**
     * Points the recorder at the file, then starts polling only if start() reports success; a
     * false return and a thrown exception each show their own toast and leave no refresh message
     * queued.
     */
    public void startRecord(File file) {
        try {
            mRecorder.outputFile = file;
            boolean started = mRecorder.start();
            if (started) {
                startListenAudio();
            } else {
                ToastHelper.makeText(context,"启动录音失败").show();
            }
        } catch (Exception e) {
            ToastHelper.makeText(context, "录音机已被占用或录音权限被禁止").show();
            e.printStackTrace();
        }

    }


    /**
     * Requires both the recording and the storage-management permission; if either is missing,
     * onResume shows the explanation dialog instead of recording.
     */
    private boolean checkPermission() {
        List<String> need_check = new ArrayList<>();
        need_check.add(Manifest.permission.RECORD_AUDIO);
        need_check.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        return PermissionUtils.hasAll(this, need_check);
    }

    /**
     * Queues only the first refresh message; from then on the handler re-queues itself.
     */
    private void startListenAudio() {
        mHandler.sendEmptyMessageDelayed(msgWhat, refreshTime);
    }


    /**
     * Dismisses the explanation dialog and requests the same two permissions that checkPermission
     * tests, reporting through an ActivityEventListener with code 3.
     */
    public static void onGrantPermissionClick(@NonNull DecibelActivity activity, @NonNull AlertDialog dialog, @NonNull View view) {
        dialog.dismiss();
        PermissionRequest request = new PermissionRequest(activity.context);
        request.addPermission(Manifest.permission.RECORD_AUDIO);
        request.addPermission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        request.request(new ActivityEventListener(activity,3));
    }

    /**
     * Only shows a success or failure toast; it does not start recording, and the permissions list
     * is not read.
     */
    public static void onPermissionResult(@NonNull DecibelActivity activity, List<String> permissions, boolean granted) {
        Context context = activity.context;
        (granted ? ToastHelper.makeText(context, "授权成功") : ToastHelper.makeText(context, "授权失败")).show();
    }

    public static void emptyAction() {
    }


    public static void onNavigationClick(@NonNull DecibelActivity context, @NonNull View v) {
        context.onBackPressed();
    }

    public void initData() {
        mRecorder = new AudioRecorder();
        //handler接收说话音量分贝信息的消息，达到实时变化的目的
        mHandler = new Handler(getMainLooper()) {
            @Override
            public final void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // If another refresh message is already queued, this run is dropped without
                // re-queuing, so a second startListenAudio call cannot create a parallel polling
                // chain.
                if (hasMessages(msgWhat)) {
                    return;
                }
                // getMaxAmplitude reports the peak since its previous call, so each 100 ms poll
                // reads the peak of that interval. A missing recorder uses 5, about 14 dB, and an
                // IllegalArgumentException yields 0, which the range check skips.
                MediaRecorder recorder = mRecorder.mediaRecorder;
                if (recorder != null) {
                    try {
                        volume = recorder.getMaxAmplitude();   //获取声压幅度
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        volume = 0;
                    }
                } else {
                    volume = 5;
                }
                // Zero is excluded because log10(0) is negative infinity; an amplitude of 1000
                // gives 20*log10(1000) = 60 dB.
                if (volume > 0 && volume < 1000000) {
                    float db = 20 * (float) Math.log10(volume);
                    float delta = 0.5f;
                    // The step is the full difference when it exceeds 0.5 dB, otherwise a fixed
                    // ±0.5, and the pointer moves a fifth of it. From 50 dB, a 60 dB reading gives
                    // delta 10 and 52 dB, 50.3 gives 50.1, and 49.8 gives delta -0.5 and 49.9. An
                    // equal reading takes the else branch and drifts down by 0.1.
                    if (db > CompassState.lastDecibel) {
                        if (db - CompassState.lastDecibel > delta) {
                            delta = db - CompassState.lastDecibel;
                        } else {
                            delta = 0.5f;
                        }
                    } else {
                        if (db - CompassState.lastDecibel < -delta) {
                            delta = db - CompassState.lastDecibel;
                        } else {
                            delta = -0.5f;
                        }
                    }
                    float diff = 0.2f * delta;
                    db = CompassState.lastDecibel + diff;
                    // The smoothed value is stored back as the baseline for the next poll.
                    CompassState.lastDecibel = db;

                    // The cast truncates, e.g. 52.9 is shown as 52.
                    binding.compassServant.setPointerDecibel((int) db);
                }
                //每隔100毫秒发送一个msgWhat类型的消息，主线程进行处理音量的刷新
                mHandler.sendEmptyMessageDelayed(msgWhat, refreshTime);
            }
        };
    }

    public void initView() {
        // The pointer starts at 0 until the first successful poll moves it.
        binding.compassServant.setServantListener(DecibelDialListener.INSTANCE);
        binding.compassServant.setPointerDecibel(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing pending messages ends the 100 ms chain; onResume starts a new one with a fresh
        // file.
        mHandler.removeMessages(msgWhat);
        mRecorder.release();
        if (mRecorder.outputFile != null) {
            mRecorder.outputFile.delete();
            mRecorder.outputFile = null;
        }
    }

}
