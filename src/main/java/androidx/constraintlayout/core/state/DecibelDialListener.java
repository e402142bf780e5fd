/*
 * A stateless dial listener: each pointer change only calls DecibelActivity.emptyAction, so the
 * single INSTANCE can be reused.
 */
package androidx.constraintlayout.core.state;

import com.telritix.app.activity.DecibelActivity;
import com.telritix.app.widget.CompassServant;

/** The sound meter dial's listener, which does nothing. */
public final class DecibelDialListener implements CompassServant.ServantListener {
    public static final DecibelDialListener INSTANCE = new DecibelDialListener();

    @Override
    public void onPointerChanged() {
        DecibelActivity.emptyAction();
    }
}
