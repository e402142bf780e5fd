/*
 * Tests the splash screen's sign-in through the shared Launch helpers: an account is saved in the
 * "sp" preferences, the splash is built, and its outcome is read from the next started Intent and
 * the latest toast. The saved password chooses the path: "123456" ends at MainActivity, while
 * "654321" is refused and ends at LoginActivity. One test points the server's static data folder
 * at a temporary copy of the config, and a finally block restores the old folder so later tests
 * read the usual config.
 */
package com.telritix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;

import com.telritix.app.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Issue 4, jobs 1-2: the splash counts down and signs in; a refused sign-in goes to the sign-in screen. */
public class FirstActivityTest extends AppTest {
    @Test
    public void theCountdownReachingZeroSignsInWithTheSavedAccount() {
        // The server accepts "123456", so this run ends at MainActivity once the countdown has run
        // out.
        Launch.account("123456");
        FirstActivity splash = Robolectric.buildActivity(FirstActivity.class).setup().get();
        List<String> shown = new ArrayList<>();
        // The watcher is attached after setup, so only texts the button shows from then on are
        // recorded.
        splash.binding.materialbutton1.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                shown.add(s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // This waits until the splash has started MainActivity, so by the next line the list holds
        // every tick of the countdown.
        Launch.intent(MainActivity.class);
        // 启动页秒数 of the config is 3
        assertEquals(Arrays.asList("跳过 2", "跳过 1", "跳过 0"), shown);
        assertEquals("登录成功", Tools.toast());
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("sp", 0);
        assertEquals("demo@server.example", sp.getString("email", ""));
        // The token is checked only by its length, 32 characters, not by its value.
        assertEquals(32, sp.getString("token", "").length());
        assertEquals("false", sp.getString("user", ""));
        assertEquals("2030-12-31", sp.getString("time", ""));
    }

    @Test
    public void withoutItsSecondsOrWithoutAConfigTheSplashStillGoesOn() throws Exception {
        Launch.account("123456");
        // the stand-in, pointed at a data folder of its own, serves the config from there
        Field data = ClassLoader.getSystemClassLoader().loadClass("stubs.server.StandInServer").getDeclaredField("dir");
        data.setAccessible(true);
        // The current folder is kept so that the finally block can put it back even when an
        // assertion fails.
        Object kept = data.get(null);
        Path dir = Files.createTempDirectory("config");
        // The copy drops the "启动页秒数" entry, and the splash must still count down to "跳过 0" and go
        // on without it.
        Files.writeString(dir.resolve("config.json"), Files.readString(Path.of("stubs/server/data/config.json")).replace("\"启动页秒数\": \"3\",", ""));
        data.set(null, dir);
        try {
            FirstActivity splash = Robolectric.buildActivity(FirstActivity.class).setup().get();
            Launch.intent(MainActivity.class);
            assertEquals("跳过 0", splash.binding.materialbutton1.getText().toString());
            // With config.json deleted, the next splash gets no config at all, and its skip button
            // must still open MainActivity.
            Files.delete(dir.resolve("config.json"));
            Launch.splash().binding.materialbutton1.performClick();
            Launch.intent(MainActivity.class);
        } finally {
            data.set(null, kept);
        }
    }

    @Test
    public void aRefusedSignInOpensTheSignInScreenWhichChecksItsFields() {
        // The server refuses "654321", so the tap on the picture leads to LoginActivity and a
        // failure toast.
        Launch.account("654321");
        // a tap on the splash picture goes on at once, as skip does
        Launch.splash().binding.image.performClick();
        LoginActivity login = Launch.next(LoginActivity.class);
        assertEquals("登录失败", Tools.toast());

        // With both fields empty, both show an error; after the account is filled only the
        // password error is left, so each field's error is set and cleared on its own.
        login.binding.login.performClick();
        assertEquals("请输入账号", login.binding.accountLayout.getError());
        assertEquals("请输入密码", login.binding.passwordLayout.getError());
        login.binding.account.setText("demo");
        login.binding.login.performClick();
        assertNull(login.binding.accountLayout.getError());
        assertEquals("请输入密码", login.binding.passwordLayout.getError());

        login.binding.password.setText("000000");
        login.binding.login.performClick();
        // A wrong password restarts LoginActivity rather than going home.
        Launch.intent(LoginActivity.class);
        assertEquals("登录失败", Tools.toast());
        login.binding.password.setText("123456");
        login.binding.login.performClick();
        Launch.intent(MainActivity.class);
        assertEquals("登录成功", Tools.toast());
        // A successful sign-in from this screen saves the typed password under "密码", the key that
        // Launch.account writes.
        assertEquals("123456", RuntimeEnvironment.getApplication().getSharedPreferences("sp", 0).getString("密码", ""));
    }
}
