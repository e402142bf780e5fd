package com.telritix.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The music player's lyric view: shows the line of the song's lyrics ({@code lineLyric}, starting at
 * {@code time} seconds) that is sung at the given progress.
 */
public class LrcView extends AppCompatTextView {
    private ArrayList<HashMap<String, Object>> lines = new ArrayList<>();

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLyrics(ArrayList<HashMap<String, Object>> lines) {
        // Null becomes an empty list, which shows a blank line.
        this.lines = lines == null ? new ArrayList<>() : lines;
        setProgress(0);
    }

    /** Progress in milliseconds. */
    public void setProgress(int progress) {
        String line = "";
        for (HashMap<String, Object> lyric : lines) {
            // The lines must be sorted by time, since the scan stops at the first line that starts
            // later. With times 0, 5.5 and 9 and a progress of 6000, the 5.5 line shows. A time
            // that isn't a number throws NumberFormatException.
            if (Double.parseDouble(String.valueOf(lyric.get("time"))) * 1000 > progress) break;
            line = String.valueOf(lyric.get("lineLyric"));
        }
        setText(line);
    }
}
