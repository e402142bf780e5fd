package com.telritix.app.activity;

import static org.junit.Assert.assertEquals;

import com.telritix.app.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FirstActivityTest extends AppTest {
    @Test
    public void splashLoadsTheConfigAndCountsDown() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        waitFor(() -> activity.binding.materialbutton1.getText().toString().equals("跳过 2"));
        assertEquals("3", String.valueOf(FirstActivity.config.get("启动页秒数")));
    }
}
