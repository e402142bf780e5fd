/*
 * Shows one InformListFragment page per entry of FirstActivity.gong in a ViewPager2, and links a
 * TabLayout to that pager with a TabLayoutMediator. Each page gets its entry's "名称" value as its
 * type. onConfigureTab labels a tab from the same key, so pages and tabs read the same list by
 * position.
 */
package com.telritix.app.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.telritix.app.activity.FirstActivity;
import com.telritix.app.base.BaseFragment;
import com.telritix.app.databinding.FragmentHomeXianbaoBinding;

import java.util.HashMap;
import java.util.List;

import app.imageloader.ResultCallback;

/**
 * The notices: a tab for each notice category of the config (通知分类), each a notice list.
 */
public class HomeXianbaoFragment extends BaseFragment<FragmentHomeXianbaoBinding> {

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHomeXianbaoBinding binding, FragmentActivity activity) {
        binding.pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // The position indexes FirstActivity.gong directly, and String.valueOf turns a
                // missing "名称" into the text "null" instead of throwing.
                return new InformListFragment(String.valueOf(FirstActivity.gong.get(position).get("名称")));
            }

            @Override
            public int getItemCount() {
                return FirstActivity.gong.size();
            }
        });
        // attach() must come after setAdapter, because the mediator reads the pager's adapter when
        // it is attached and throws if there is none.
        new TabLayoutMediator(binding.tab, binding.pager, new ResultCallback(FirstActivity.gong, 1)).attach();
    }

    /**
     * Left empty because each notice page starts its own load in its own lazyLoad.
     */
    @Override
    public void lazyLoad() {
    }

    // names each tab after its category
    public static void onConfigureTab(List list, TabLayout.Tab tab, int position) {
        // Casts the element to HashMap, so any element that isn't a map throws ClassCastException.
        tab.setText(String.valueOf(((HashMap) list.get(position)).get("名称")));
    }
}
