/*
 * Gives ViewPager2 the fragments of a list by position, with the list's size as the page count.
 * The list is kept, not copied.
 */
package com.library.common;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 adapter over a fixed list of fragments.
 */
public class FragmentPagerAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    public FragmentPagerAdapter(@NonNull FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the same instance every time; position runs from 0 to size minus 1.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
