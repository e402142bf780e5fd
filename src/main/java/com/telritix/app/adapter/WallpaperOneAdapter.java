package com.telritix.app.adapter;

import java.util.ArrayList;
import java.util.HashMap;

/** Wallpaper category rows: name and cover. */
public class WallpaperOneAdapter extends YellowOneAdapter {
    public WallpaperOneAdapter(ArrayList<HashMap<String, Object>> arr) {
        // Category maps carry the text under "name" and the picture under "cover".
        super(arr, "name", "cover");
    }
}
