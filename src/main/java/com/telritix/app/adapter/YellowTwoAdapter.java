package com.telritix.app.adapter;

import java.util.ArrayList;
import java.util.HashMap;

/** Live platform rows: title and xinimg. */
public class YellowTwoAdapter extends YellowOneAdapter {
    public YellowTwoAdapter(ArrayList<HashMap<String, Object>> arr) {
        // Live platform maps use "title" for the name and "xinimg" for the picture.
        super(arr, "title", "xinimg");
    }
}
