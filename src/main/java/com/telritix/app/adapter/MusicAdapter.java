/*
 * Binds song rows to ItemMusicBinding through BindingDataHelper.bindText. The upper-case
 * "SONGNAME" key goes to the song view and "ARTIST" goes to the singer view. One view type is used
 * for every row.
 */
package com.telritix.app.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.telritix.app.base.BaseAdapter;
import com.telritix.app.databinding.ItemMusicBinding;

import java.util.ArrayList;
import java.util.HashMap;

import helper.BindingDataHelper;

public class MusicAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MusicAdapter(ArrayList<HashMap<String, Object>> arr) {
        super(arr);
    }
    
    
    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int type, ArrayList<HashMap<String, Object>> otherDatas) {
        ItemMusicBinding itemBinding = (ItemMusicBinding) binding;
        // HashMap lookups are case-sensitive, so rows keyed "songname" or "artist" would not match
        // these entries.
        BindingDataHelper.bindText(item, "SONGNAME", itemBinding.song);
        BindingDataHelper.bindText(item, "ARTIST", itemBinding.singer);
    }
}
