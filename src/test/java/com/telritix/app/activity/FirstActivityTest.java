package com.telritix.app.activity;

import static com.telritix.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.telritix.app.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @Test
    public void splashLoadsTheConfigAndCountsDown() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        waitFor(() -> activity.binding.materialbutton1.getText().toString().equals("跳过 2"));
        assertEquals("3", String.valueOf(FirstActivity.config.get("启动页秒数")));
    }
}
