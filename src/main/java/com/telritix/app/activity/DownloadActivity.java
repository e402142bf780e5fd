/*
 * Lists every download task known to the Aria download manager and keeps the list current. On
 * setup it registers this activity with Aria, copies the total task list into mData and binds it
 * to a DownloadAdapter. Aria then calls the annotated methods as tasks change. Most callbacks pass
 * the task's entity to the adapter's updateState, while the running callback passes it to
 * setProgress.
 */
package com.telritix.app.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.telritix.app.adapter.DownloadAdapter;
import com.telritix.app.base.BaseActivity;
import com.telritix.app.databinding.ActivityDownloadBinding;
import com.gyf.immersionbar.ImmersionBar;

import helper.BindingDataHelper;
import listener.DownloadNavigationListener;

import java.util.ArrayList;
import java.util.List;

public class DownloadActivity extends BaseActivity<ActivityDownloadBinding> {

    /**
     * Filled once in initActivity and handed to the adapter; the callbacks change rows through the
     * adapter, not through this list.
     */
    private List<AbsEntity> mData = new ArrayList<>();
    private DownloadAdapter mAdapter;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar mImmersionBar = BindingDataHelper.applyToolbar(ImmersionBar.with(this), binding.toolbar, android.R.color.transparent);
        mImmersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        mImmersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        mImmersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("下载管理");
        binding.ctl.setSubtitle("长按可删除下载任务");
        binding.toolbar.setNavigationOnClickListener(new DownloadNavigationListener(this, 0));
        // Keeps up to 999 off-screen rows cached instead of rebinding them when they scroll back
        // in.
        binding.recycerView.setItemViewCacheSize(999);
        // Registration makes Aria deliver the annotated task callbacks below to this instance.
        Aria.download(this).register();
        List<AbsEntity> list = Aria.download(this).getTotalTaskList();
        // A null or empty list leaves mData empty, so the adapter starts with no rows.
        if(list != null && !list.isEmpty())
        mData.addAll(list);
        mAdapter = new DownloadAdapter(this, mData);
        binding.recycerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recycerView.setAdapter(mAdapter);

    }

    public static void onNavigationClick(@NonNull DownloadActivity context, @NonNull View v){
        context.onBackPressed();
    }

    /**
     * Each state callback passes the task's entity to updateState so the adapter can refresh its
     * row.
     */
    @Download.onWait
    public void onWait(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    @Download.onPre
    public void onPre(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }


    @Download.onTaskStart
    public void taskStart(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    /**
     * Called repeatedly while a task downloads; it uses setProgress instead of updateState.
     */
    @Download.onTaskRunning
    public void taskRunning(DownloadTask task) {
       mAdapter.setProgress(task.getEntity());
    }

    @Download.onTaskResume
    public void taskResume(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    @Download.onTaskStop
    public void taskStop(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    @Download.onTaskCancel
    public void taskCancel(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
        Aria.download(this).getAllNotCompleteTask();
    }

    /**
     * Only this callback checks for a null task or entity before updating the adapter.
     */
    @Download.onTaskFail
    public void taskFail(DownloadTask task) {
        if(task != null && task.getEntity() != null)
        mAdapter.updateState(task.getEntity());
    }

    @Download.onTaskComplete
    public void taskComplete(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }
}
