/*
 * Acts as a refresh listener and a load-more listener for two fragments, and as an event
 * dispatched to EventListeners. target and extra hold different things in each role, so each
 * method casts them to the types it expects. The one-argument invoke either enters an item or
 * updates it with EventData, then calls the matching after-hook. The two-argument invoke wraps the
 * collector's items and the given flags into Events for onEvents.
 */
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

public final class FragmentCallback implements Listeners.FlagsCallback, ListenerSet.Event, OnRefreshListener, OnLoadMoreListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    @Override
    public final void invoke(Object listener) {
        // Kind 1 reads only target. Every other kind also needs extra to be EventData. In both
        // branches the enter or update call comes before its after-hook.
        switch (this.kind) {
            case 1: {
                EventListener.Item item = (EventListener.Item) this.target;
                EventListener eventListener = (EventListener) listener;
                eventListener.enter(item);
                eventListener.afterEnter();
                return;
            }
            default: {
                EventListener.Item item = (EventListener.Item) this.target;
                EventData data = (EventData) this.extra;
                EventListener eventListener = (EventListener) listener;
                eventListener.update(item, data);
                int dataType = data.type;
                eventListener.afterUpdate();
                return;
            }
        }
    }

    public FragmentCallback(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        // Here target is the avatar fragment and extra is its view binding, and the refresh work
        // happens in AvatarFragament.handleRefresh.
        AvatarFragament.handleRefresh((AvatarFragament) this.target, (FragmentAvatarBinding) this.extra, refreshLayout);
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // Here target is the inform list fragment and extra is its binding, and
        // InformListFragment.handleLoadMore does the loading.
        InformListFragment.handleLoadMore((InformListFragment) this.target, (FragmentInformListBinding) this.extra, refreshLayout);
    }

    @Override
    public final void invoke(Object listener, Flags flags) {
        // In this role target must be an EventCollector and extra an EventSource. A new Events
        // object is built for each listener from the same flags and the same collector.eventItems.
        EventCollector collector = (EventCollector) this.target;
        EventSource source = (EventSource) this.extra;
        ((EventListener) listener).onEvents(source, new EventListener.Events(flags, collector.eventItems));
    }
}
