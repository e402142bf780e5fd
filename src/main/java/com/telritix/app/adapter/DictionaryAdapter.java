/*
 * Shows Chinese dictionary entries from String-to-Object maps: a picture, the character with its
 * spelling, radical, structure, stroke and part counts, and an HTML base definition. A click on
 * the second image reports the row position to an optional listener that the host sets through
 * setmOnItemClickListener.
 */
package com.telritix.app.adapter;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.telritix.app.base.BaseAdapter;
import com.telritix.app.databinding.ItemDictionaryBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class DictionaryAdapter extends BaseAdapter<HashMap<String, Object>> {

    /**
     * Stays null until the setter is called; taps are then ignored.
     */
    private OnItemClickListener mOnItemClickListener;


    public DictionaryAdapter(ArrayList<HashMap<String, Object>> arr) {
        super(arr);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemDictionaryBinding.class;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemDictionaryBinding binding = (ItemDictionaryBinding) viewBinding;
        RequestManager requestManager = Glide.with(context);
        Uri pictureUri = Uri.parse(String.valueOf(item.get("picture")));
        requestManager.load(pictureUri).into(binding.imageview1);

        String name = String.valueOf(item.get("name"));
        String spell = String.valueOf(item.get("spell"));
        // Joins name and spell with a full-width colon, e.g. name 水 and spell shuǐ give "水：shuǐ".
        binding.textview1.setText(name + "：" + spell);

        binding.textview8.setText((CharSequence) item.get("radicals"));
        binding.textview9.setText((CharSequence) item.get("structure"));

        // Counts arrive as numbers that Gson reads into Object maps as Double, so the value is
        // parsed and cut to a long: "12.0" shows as "12". A missing or non-numeric value throws
        // NumberFormatException.
        binding.textview10.setText(String.valueOf((long) Double.parseDouble(String.valueOf(item.get("strokeNum")))));
        binding.textview11.setText(String.valueOf((long) Double.parseDouble(String.valueOf(item.get("partNum")))));

        // baseDef holds HTML markup, which fromHtml turns into styled text for the view.
        binding.textview13.setText(Html.fromHtml(String.valueOf(item.get("baseDef"))));
        binding.imageview2.setOnClickListener(v -> {
            // The position is the one captured at bind time; the check skips NO_POSITION and an
            // unset listener.
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, position);
            }
        });

    }

    /**
     * Passing null turns off the click callbacks again.
     */
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
