package androidx.constraintlayout.core.state;

import com.telritix.app.activity.DecibelActivity;
import com.telritix.app.widget.CompassServant;

/** The sound meter dial's listener, which does nothing. */
public final class u62bu64au63au647_2 implements CompassServant.ServantListener {
    public static final u62bu64au63au647_2 ﺵبهﺩ = new u62bu64au63au647_2();

    @Override
    public void onPointerChanged() {
        DecibelActivity.emptyAction();
    }
}
