/*
 * A Runnable built from a FloatWindow, its FloatHolder and a kind number.
 */
package task;

import manager.FloatHolder;
import manager.FloatWindow;

public final class ShowFloatTask implements Runnable {
    public ShowFloatTask(FloatWindow window, FloatHolder holder, int kind) {
    }

    @Override
    public void run() {
    }
}
