/*
 * Shows fragments built by the caller as pager pages, each titled from a parallel list: page i is
 * pages.get(i) with the title titles.get(i).
 */
package com.syrofen.megobase.gallery.adaptors;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/** One gallery page per account, titled with the account. */
public class GalleryViewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> pages;
    private final List<String> titles;

    public GalleryViewPagerAdapter(FragmentManager fm, List<Fragment> pages, List<String> titles) {
        super(fm);
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as pages, in the same order, or this lookup throws
        // for the last pages.
        return titles.get(position);
    }
}
