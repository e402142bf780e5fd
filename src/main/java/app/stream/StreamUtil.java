/*
 * Stream helpers. copyStream copies through a fixed-size buffer and asks shouldStop after every
 * chunk. When the listener is a LoadTask that is still active and not loading synchronously,
 * shouldStop reports progress for that chunk. It tells the copy to end early when the task was
 * given up before three quarters of the data arrived.
 */
package app.stream;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.loading.LoadTask;
import app.loading.ProgressUpdate;

public final class StreamUtil {

	public static void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (Exception ignored) {
		}
	}

	public static boolean copyStream(InputStream is, OutputStream os, Listener listener, int bufferSize) throws IOException {
		int current = 0;
		int total = is.available();
		// When available() reports nothing, progress is measured against an assumed total of
		// 512000 bytes.
		if (total <= 0) total = 500 * 1024;
		byte[] bytes = new byte[bufferSize];
		int count;
		// Checked before the first read, so a task that has already been given up copies nothing.
		if (shouldStop(listener, current, total)) return false;
		while ((count = is.read(bytes, 0, bufferSize)) != -1) {
			os.write(bytes, 0, count);
			current += count;
			if (shouldStop(listener, current, total)) return false;
		}
		os.flush();
		return true;
	}

	// true when copying should stop: the task gave up before 75 percent were copied
	public static boolean shouldStop(Listener listener, int current, int total) {
		if (listener != null) {
			// A non-null listener must be a LoadTask, or this cast throws ClassCastException.
			LoadTask task = (LoadTask) listener;
			boolean keepLoading;
			if (!task.syncLoading) {
				if (!task.isTaskInterrupted() && !task.isTaskNotActual()) {
					if (task.progressListener != null) {
						LoadTask.runTask(new ProgressUpdate(task, current, total), false, task.handler, task.engine);
					}
					keepLoading = true;
				} else {
					keepLoading = false;
				}
			} else {
				keepLoading = true;
			}
			// Example: a given-up task at 300 of 1000 bytes gives 30, so the copy stops. At 800 it
			// gives 80, so copying goes on to the end. Synchronous loads never stop.
			if (!keepLoading && current * 100 / total < 75) {
				return true;
			}
		}
		return false;
	}

	public interface Listener {
	}
}
