/*
 * Binds icon search rows to ItemIconSearchBinding. The "name" entry is shown as the title, and the
 * "show_svg" entry is parsed as SVG markup for the image. All rows share one view type.
 */
package com.telritix.app.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.telritix.app.base.BaseAdapter;
import com.telritix.app.databinding.ItemIconSearchBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

public class IconSearchAdapter extends BaseAdapter<HashMap<String, Object>> {

    public IconSearchAdapter(ArrayList<HashMap<String, Object>> arr) {
        super(arr);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemIconSearchBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int type, ArrayList<HashMap<String, Object>> otherDatas) {
        ItemIconSearchBinding itemBinding = (ItemIconSearchBinding) binding;
        // String.valueOf turns a missing "name" into the text "null" instead of throwing.
        itemBinding.title.setText(String.valueOf(item.get("name")));

        SVG svg;
        // The "show_svg" value is turned into a string first, so a missing entry is parsed as the
        // text "null". The SVG is parsed again on every bind, on whichever thread does the
        // binding.
        try {
            // A parse failure is logged and clears the image, so a recycled view does not keep
            // another row's icon.
            svg = SVG.getFromString(String.valueOf(item.get("show_svg")));
            itemBinding.img.setSVG(svg);
        } catch (SVGParseException e) {
            e.printStackTrace();
            itemBinding.img.setImageDrawable(null);
        }
    }
}
