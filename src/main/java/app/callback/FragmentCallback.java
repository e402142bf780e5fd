package app.callback;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.telritix.app.databinding.FragmentAvatarBinding;
import com.telritix.app.databinding.FragmentInformListBinding;
import com.telritix.app.fragment.AvatarFragament;
import com.telritix.app.fragment.InformListFragment;

import listener.Flags;
import listener.Listeners;
import model.EventData;
import playerutil.ListenerSet;
import source.EventSource;

/**
 * kind selects only the single-argument invoke branch; the other methods read target and extra
 * with fixed types, so those must match the interface in use.
 */
public final class FragmentCallback implements Listeners.FlagsCallback, ListenerSet.Event, OnRefreshListener, OnLoadMoreListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            // enter must precede afterEnter; the listener sees the item before its post-entry
            // hook.
            case 1: {
                EventListener.Item item = (EventListener.Item) this.target;
                EventListener listener = (EventListener) obj;
                listener.enter(item);
                listener.afterEnter();
                return;
            }
            // Every kind except 1 is treated as an update, so extra must be an EventData.
            default: {
                EventListener.Item item = (EventListener.Item) this.target;
                EventData data = (EventData) this.extra;
                EventListener listener = (EventListener) obj;
                listener.update(item, data);
                // The type is read but not used further here.
                int dataType = data.type;
                listener.afterUpdate();
                return;
            }
        }
    }

    public FragmentCallback(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void onRefresh(RefreshLayout loadState) {
        AvatarFragament.handleRefresh((AvatarFragament) this.target, (FragmentAvatarBinding) this.extra, loadState);
    }

    @Override
    public final void onLoadMore(RefreshLayout loadState) {
        InformListFragment.handleLoadMore((InformListFragment) this.target, (FragmentInformListBinding) this.extra, loadState);
    }

    @Override
    public final void invoke(Object obj, Flags flags) {
        // The collector's current eventItems are wrapped with the flags at call time, so listeners
        // see the list as it is then.
        EventCollector collector = (EventCollector) this.target;
        EventSource source = (EventSource) this.extra;
        ((EventListener) obj).onEvents(source, new EventListener.Events(flags, collector.eventItems));
    }
}
