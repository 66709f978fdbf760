/*
 * Backs a ViewPager with a fixed list of fragments and a parallel list of tab titles, both
 * supplied by the caller. The page count comes from the fragment list, and the title at the same
 * index labels each page, so the title list needs at least as many entries.
 */
package com.example.mevoblogs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ItemDetails_ViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private ArrayList<String> title;

    public ItemDetails_ViewPagerAdapter(FragmentManager manager, List<Fragment> fragments, ArrayList<String> title) {
        super(manager);
        System.out.println("amlsjdiosjfldsjfj");
        this.title = title;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the held instance for that page rather than creating a new one.
        return this.fragments.get(position);
    }

    @Override
    public int getCount( )
    {
        System.out.println ("ItemDetails_ViewPagerAdapter.getCountxcof      "+fragments.size( ));
        return this.fragments.size( );
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title.get(position);
    }
}
