package com.telritix.app.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telritix.app.activity.ClockActivity;
import com.telritix.app.activity.HistoryActivity;
import com.telritix.app.activity.HistoryActivityListener;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;

import http.HttpRequest;

public class ClockHistoryTest extends ToolCase {
    @Test
    public void clockTicksTheTimeAndShowsTheDate() throws Exception {
        ClockActivity a = open("数字时钟");
        waitFor(() -> a.binding.tickerView.length() > 0);
        String first = a.binding.tickerView.getText().toString();
        assertTrue(first.matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()), a.binding.textView.getText().toString());
        waitFor(() -> !a.binding.tickerView.getText().toString().equals(first));
        screen.destroy();
    }

    /** The screen asks for today; the stand-in knows seven dates, so a known day's reply goes through the screen's callback. */
    @Test
    public void historyAsksForTodayAndShowsAnEventsSummary() throws Exception {
        HistoryActivity a = open("历史上的今天");
        LocalDate today = LocalDate.now();
        assertEquals(today.getMonthValue() + "月" + today.getDayOfMonth() + "日", a.binding.toolbar.getSubtitle().toString());
        waitFor(() -> a.binding.rv.getAdapter() != null);
        HttpRequest request = new HttpRequest();
        request.url = "http://www.server.example/api/lishi.php?month=7&day=20";
        request.build().enqueue(new HistoryActivityListener(a));
        waitFor(() -> a.binding.rv.getChildCount() > 0 && a.listmap.get(0).get("year").equals("1969"));
        a.binding.rv.getChildAt(0).performClick();
        assertEquals("阿姆斯特朗成为第一个踏上月球的人。", message("事件概况"));
    }
}
