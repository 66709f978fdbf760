/*
 * Supplies the two challenge pages, a new ChallengesAllFragment at position 0 and a new
 * ChallengesOwnFragment at 1, with titles "Available" and "Own". Returning POSITION_NONE makes
 * every notifyDataSetChanged rebuild the pages instead of keeping them.
 */
package com.dravavik.challengesnew;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class ChallengesPagerAdapter extends FragmentStatePagerAdapter {


    private String[] titles = {"Available", "Own"};


    public ChallengesPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new ChallengesAllFragment();
            case 1:
                return new ChallengesOwnFragment();

        }
        // Reached only for positions other than 0 and 1, which getCount never exposes.
        return null;

    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position must be 0 or 1; anything else is outside the two-title array.
        return titles[position];
    }

    @Override
    public int getCount() {

        return 2;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
