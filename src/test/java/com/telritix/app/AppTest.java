package com.telritix.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.image.effects.AppUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import dialog.DialogHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * What the tests share: the stand-in server, a fresh request guard and loading dialog for each test
 * (Robolectric starts each test's clock from the same time), and running the main looper while the network answers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    static {
        try {
            // loaded outside Robolectric's sandbox, so that one server serves every test; its certificate
            // goes where the JVM looks for trusted ones
            ClassLoader.getSystemClassLoader().loadClass("stubs.server.StandInServer")
                    .getMethod("start", int.class, int.class, String.class)
                    .invoke(null, 80, 443, System.getProperty("javax.net.ssl.trustStore"));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void freshStatics() throws ReflectiveOperationException {
        Field last = AppUtils.class.getDeclaredField("lastRequest");
        last.setAccessible(true);
        // Long.MIN_VALUE / 2 places the last request far in the past, so a test's first request is
        // never taken for a repeat; halving it keeps the subtraction from a current time from
        // overflowing.
        last.setLong(null, Long.MIN_VALUE / 2);
        // a loading dialog an earlier test left open belonged to that test's windows
        Field dialog = AppUtils.Loading.class.getDeclaredField("dialog");
        dialog.setAccessible(true);
        // Clears the field on the shared AppUtils.loadingDialog object, which every test reuses.
        dialog.set(AppUtils.loadingDialog, null);
    }

    /** Runs the main looper until the condition holds; fails after 20 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // A wall-clock deadline, because idleFor moves only Robolectric's clock.
        long end = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            // Each round moves the looper clock 50 ms; the real sleep below gives network threads
            // time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets time pass so that the next request is not taken for a repeated tap. */
    public static void pause() {
        // One second of looper time, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the action with the network down (every request fails to connect) until done holds. */
    public static void offline(Runnable action, BooleanSupplier done) {
        // Only plain-http requests use these properties; port 9 on localhost refuses connections,
        // so each such request fails at once.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "9");
        try {
            action.run();
            waitFor(done);
        } finally {
            // Cleared even when waitFor times out, so later tests have the network again.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    /**
     * A refresh and a load more that a request of a moment ago blocks, then a load more with the network down:
     * each spinner ends, and the page that failed is the one the next load more asks for.
     */
    public static void blockedAndFailedLoadsEnd(SmartRefreshLayout srl) {
        blocked(srl, true);
        // Each pause keeps the next request from counting as a repeat of the one before.
        pause();
        blocked(srl, false);
        pause();
        offline(srl::autoLoadMore, () -> srl.getState() == RefreshState.None);
        pause();
    }

    private static void blocked(SmartRefreshLayout srl, boolean refresh) {
        if (refresh) srl.autoRefreshAnimationOnly(); else srl.autoLoadMoreAnimationOnly();
        waitFor(() -> srl.getState() == (refresh ? RefreshState.Refreshing : RefreshState.Loading));
        // Records a request now, so the listener's request 100 ms later falls inside the repeat
        // window and is blocked.
        AppUtils.isFastClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // as the list calls its listener once it shows its spinner
        if (refresh) ReflectionHelpers.<OnRefreshListener>getField(srl, "mRefreshListener").onRefresh(srl);
        else ReflectionHelpers.<OnLoadMoreListener>getField(srl, "mLoadMoreListener").onLoadMore(srl);
        // Even a blocked load must close its spinner.
        waitFor(() -> srl.getState() == RefreshState.None);
    }

    /** The screen DialogHelper.openTool opens for this title, as the home grid does, started with its Intent. */
    public static <T extends Activity> ActivityController<T> open(String title, Class<T> type) {
        // A plain activity as the caller, so the started Intent is only recorded and not run.
        Activity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DialogHelper.openTool(home, title);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Fails when the title opens some other screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The list once it shows n rows. */
    public static RecyclerView rows(RecyclerView rv, int n) {
        // With n zero, no row may be laid out; otherwise at least one must be. Layout and adapter
        // updates must also be settled.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n && (n == 0) == (rv.getChildCount() == 0)
                && !rv.isLayoutRequested() && !rv.hasPendingAdapterUpdates());
        return rv;
    }

    /** Row i of the list, scrolled into view. */
    public static View row(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        waitFor(() -> rv.findViewHolderForAdapterPosition(i) != null);
        // Looked up again, because the holder found inside waitFor is not kept.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The first view under root that matches, or null. */
    public static View find(View root, Predicate<View> match) {
        // Depth-first: the root before its children, and children in order.
        if (match.test(root)) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }
}
