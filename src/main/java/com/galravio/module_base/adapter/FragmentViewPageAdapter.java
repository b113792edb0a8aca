/*
 * Pager adapter backed by a list of ready-made fragments. Only the current page is resumed, and
 * the other pages are held at the started state.
 */
package com.galravio.module_base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentViewPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> list = new ArrayList<>();

    public FragmentViewPageAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setData(List<Fragment> list) {
        // The list is kept by reference, and the pager's page count follows its size.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment is cached for the position, so
        // swapping the list does not replace pages that were already created.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
