/*
 * Takes a FloatConfig and FloatHolder; onResult receives whether creation succeeded.
 */
package manager;

import com.lzf.easyfloat.data.FloatConfig;

public class FloatWindow {
    public FloatWindow(FloatConfig config, FloatHolder holder) {
    }

    public void onResult(boolean created) {
    }
}
