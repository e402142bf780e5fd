package com.telritix.app.tools;

import static org.junit.Assert.assertTrue;

import com.telritix.app.activity.HoroscopeActivity;

import org.junit.Test;

public class HoroscopeTest extends ToolCase {
    @Test
    public void aSignShowsItsReading() throws Exception {
        HoroscopeActivity a = open("星座运势", HoroscopeActivity.class).get();
        // Twelve signs; row 1 is 金牛座, whose reading gives five areas, each on its own line.
        rows(a.binding.rv, 12).getChildAt(1).performClick();
        assertTrue(message("金牛座（4.20-5.20）").matches("综合：.+\n爱情：.+\n事业：.+\n财运：.+\n健康：.+"));
    }
}
