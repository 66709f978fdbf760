/*
 * Pager adapter over a list of ready-made fragments, one per page in list order.
 */
package com.example.pagerprompt;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * The pages of the first-use tips dialog, one fragment a page in list order.
 */
public class DailougePagerDia extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragmentArrayList = new ArrayList<>();

    public DailougePagerDia(FragmentManager fm) {
        super(fm);
    }

    public void setFragmentArrayList(ArrayList<Fragment> fragmentArrayList) {
        // Replacing the list calls notifyDataSetChanged so the pager reads the page count again.
        this.fragmentArrayList = fragmentArrayList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored fragment itself rather than a new one; position must lie within the
        // list.
        return fragmentArrayList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentArrayList.size();
    }
}
