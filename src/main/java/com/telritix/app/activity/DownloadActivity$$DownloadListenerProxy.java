/*
 * Forwards each Aria download event for a DownloadActivity to its matching method. Aria hands the
 * activity in through setListener, which must happen before any event arrives.
 */
package com.telritix.app.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * Hands Aria's download events to DownloadActivity's @Download methods: the class Aria's annotation
 * processor would generate, which register() looks up by this name.
 */
public final class DownloadActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    /**
     * Null until setListener runs, and every callback dereferences it.
     */
    private DownloadActivity activity;

    @Override
    public void setListener(Object listener) {
        // A listener of any other type fails here with ClassCastException.
        activity = (DownloadActivity) listener;
    }

    @Override
    public void onWait(DownloadTask task) {
        activity.onWait(task);
    }

    @Override
    public void onPre(DownloadTask task) {
        activity.onPre(task);
    }

    @Override
    public void onTaskStart(DownloadTask task) {
        // From onTaskStart on, the activity's method names drop the "on" prefix.
        activity.taskStart(task);
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        activity.taskRunning(task);
    }

    @Override
    public void onTaskResume(DownloadTask task) {
        activity.taskResume(task);
    }

    @Override
    public void onTaskStop(DownloadTask task) {
        activity.taskStop(task);
    }

    @Override
    public void onTaskCancel(DownloadTask task) {
        activity.taskCancel(task);
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        // Only the task is passed on, and the exception stops here.
        activity.taskFail(task);
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        activity.taskComplete(task);
    }
}
