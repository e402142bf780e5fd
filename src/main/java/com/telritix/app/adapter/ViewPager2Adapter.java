/*
 * Serves the pages of a ViewPager2 from a fixed list of fragments, returning the instance held at
 * each position.
 */
package com.telritix.app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/** Pages of a ViewPager2, one fragment each. */
public class ViewPager2Adapter extends FragmentStateAdapter {
    private final ArrayList<Fragment> fragments;

    public ViewPager2Adapter(FragmentActivity activity, ArrayList<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the prebuilt instance rather than creating one, and the page count follows the
        // list's size.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
