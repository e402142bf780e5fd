package com.telritix.app.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telritix.app.activity.ClockActivity;
import com.telritix.app.activity.HistoryActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClockHistoryTest extends ToolCase {
    @Test
    public void clockTicksTheTimeAndShowsTheDate() throws Exception {
        ActivityController<ClockActivity> screen = open("数字时钟", ClockActivity.class);
        ClockActivity a = screen.get();
        // The ticker is empty until its first tick.
        waitFor(() -> a.binding.tickerView.length() > 0);
        String first = a.binding.tickerView.getText().toString();
        assertTrue(first.matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()), a.binding.textView.getText().toString());
        // Waits for a later second, proving the clock keeps ticking rather than showing one fixed
        // time.
        waitFor(() -> !a.binding.tickerView.getText().toString().equals(first));
        screen.destroy();
    }

    /** The screen asks for today's events; the stand-in knows one for every day, and a tap on it shows its summary. */
    @Test
    public void historyShowsTodaysEventAndItsSummary() throws Exception {
        HistoryActivity a = open("历史上的今天", HistoryActivity.class).get();
        LocalDate today = LocalDate.now();
        // Month and day without leading zeros, e.g. "3-7" for 7 March, the form the events are
        // keyed by in history.json.
        String date = today.getMonthValue() + "-" + today.getDayOfMonth();
        // The toolbar keeps its subtitle in a private field; for 7 March it reads 3月7日.
        assertEquals(today.getMonthValue() + "月" + today.getDayOfMonth() + "日", String.valueOf(ReflectionHelpers.<CharSequence>getField(a.binding.ctl, "subtitle")));
        // Group 1 is the year, 2 the title, 3 the summary (gk).
        Matcher event = Pattern.compile("\\{\"date\":\"" + date + "\",\"year\":\"([^\"]+)\",\"title\":\"([^\"]+)\",\"gk\":\"([^\"]+)\"")
                .matcher(Files.readString(Path.of("stubs/server/data/history.json")));
        assertTrue(event.find());
        waitFor(() -> a.binding.rv.getChildCount() > 0);
        assertEquals(event.group(2), a.listmap.get(0).get("title"));
        a.binding.rv.getChildAt(0).performClick();
        assertEquals(event.group(3), message("事件概况"));
    }
}
