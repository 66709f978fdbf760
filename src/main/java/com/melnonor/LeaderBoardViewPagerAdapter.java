/*
 * Serves ViewPager tabs from two caller-supplied lists matched by index: the fragment at a
 * position and its title. The page count comes from the fragment list alone, so extra titles are
 * ignored and a page without a title shows an empty one.
 */
package com.melnonor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** Leaderboard tabs: the fragments and their titles, matched by index. */
public class LeaderBoardViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public LeaderBoardViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < titles.size() ? titles.get(position) : "";
    }
}
