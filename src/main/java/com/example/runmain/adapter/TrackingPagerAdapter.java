/*
 * Fixed two-page adapter for the run screen; each getItem call builds a new fragment for its page.
 */
package com.example.runmain.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.runmain.fragment.MapsFragment;
import com.example.runmain.fragment.TrackingMainFragment;

/** Pages of the run screen: 0 the live figures (TrackingMainFragment), 1 the map. */
public class TrackingPagerAdapter extends FragmentPagerAdapter {

    public TrackingPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 yields a new MapsFragment, and its onCreate makes it the
        // instance that MapsFragment.getInstance returns.
        if (position == 0) {
            return new TrackingMainFragment();
        }
        return new MapsFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
