package com.telritix.app.activity;

import static com.telritix.app.AppTest.find;
import static com.telritix.app.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The way in from the launcher: the splash signs in with the saved account and opens the home screen. */
final class Launch {
    /**
     * Static helpers only.
     */
    private Launch() {
    }

    /** Saves the account the splash signs in with. */
    static void account(String password) {
        // commit rather than apply, so a splash built right after reads the saved account.
        RuntimeEnvironment.getApplication().getSharedPreferences("sp", 0).edit().putString("账号", "demo").putString("密码", password).commit();
    }

    /** The splash, once its config has come and skip works. */
    static FirstActivity splash() {
        FirstActivity splash = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Skip does nothing until a click listener is set, so tapping earlier would not go on.
        waitFor(() -> splash.binding.materialbutton1.hasOnClickListeners());
        return splash;
    }

    /** Signed in as demo by the splash's skip button: the home screen. */
    static MainActivity home() {
        account("123456");
        FirstActivity splash = splash();
        splash.binding.materialbutton1.performClick();
        MainActivity home = next(MainActivity.class);
        // skip signs in at once, before the countdown ends
        assertTrue(splash.duration > 0);
        return home;
    }

    /** The home grid's button of this tool, tapped: the screen it opens. */
    static <T extends Activity> T tool(String name, Class<T> type) {
        MainActivity home = home();
        tap(home.getWindow().getDecorView(), name);
        return next(type);
    }

    /** The screen started next (once it is), started with its Intent. */
    static <T extends Activity> T next(Class<T> type) {
        // Built with the started Intent so the screen gets its extras.
        return Robolectric.buildActivity(type, intent(type)).setup().get();
    }

    static Intent intent(Class<?> type) {
        // Peeks first and then takes the Intent, so the queue loses exactly one; another class
        // fails the test.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the text view under root showing this text. */
    static void tap(View root, String text) {
        // The first text view found with exactly this text is tapped.
        find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text)).performClick();
    }

    /** The address the screen's web view was told to load. */
    static String loaded(Activity screen) {
        return shadowOf((WebView) find(screen.getWindow().getDecorView(), v -> v instanceof WebView)).getLastLoadedUrl();
    }
}
