/*
 * Serves a fixed list of fragments to a ViewPager by position. setFragmentHere must be called
 * before the adapter is attached, because getItem and getCount read the list directly.
 */
package com.caltalio;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class WelcomeUserFragAdapter extends FragmentPagerAdapter {

    ArrayList<Fragment> listitem ;

    public void setFragmentHere(ArrayList<Fragment> listfragment){
      listitem=listfragment;
    }

    public WelcomeUserFragAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      return listitem.get(position);

    }

    @Override
    public int getCount() {
        return listitem.size();
    }
}
