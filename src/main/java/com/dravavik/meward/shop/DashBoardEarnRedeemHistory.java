/*
 * Shows the credits history as a two-tab screen: an earn-history page and a redeem page in a
 * ViewPager, with a SlidingTabLayout tab strip above it. Both fragment instances are created once
 * in onCreate and held in pageFragments, and the inner adapter serves pages and counts from that
 * list. The back image and the action bar's back callback both finish the activity. The other
 * action bar callbacks do nothing.
 */
package com.dravavik.meward.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.water.SlidingTabLayout;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

public class DashBoardEarnRedeemHistory extends AppCompatActivity implements ActionBarClicks {

    ShadowActionBar actionBar;
    ViewPager earnPager;
    ImageView back;
    EarnHistoryFragment earnHistoryFragment;
    RedeemDetailFragment redeemDetailFragment;
    ArrayList<Fragment> pageFragments;
    ViewPagerAdapter earnPagerAdapter;
    SlidingTabLayout tabs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies when the window is created.
        setTheme(R.style.MyNoActionBarShadowTheme);
        super.onCreate(savedInstanceState);

        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.dashboard_earnredeemdetail);
        // This activity is passed as the ActionBarClicks listener, so the callbacks below receive
        // the bar's clicks.
        actionBar = new ShadowActionBar(this, this, "History", false, false, false, false);
        Utils.setstatusBarColor(R.color.dashboard_header_status,this);
        earnPager = (ViewPager) findViewById(R.id.earnPager);
        back = (ImageView) findViewById(R.id.iv_previouse);
        pageFragments = new ArrayList<>();
        earnHistoryFragment = new EarnHistoryFragment();
        pageFragments.add(earnHistoryFragment);
        redeemDetailFragment = new RedeemDetailFragment();
        pageFragments.add(redeemDetailFragment);

        // Created after pageFragments is filled, because the adapter reads it for the count and pages.
        earnPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        earnPager.setAdapter(earnPagerAdapter);
        tabs = (SlidingTabLayout) findViewById(R.id.ln_tabs);
        // Tabs split the strip's width equally instead of sizing to their titles.
        tabs.setDistributeEvenly(true);

        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // The indicator uses the same color for every tab position.
                return getResources().getColor(com.payu.payuui.R.color.colorPrimary);
            }
        });
        earnPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes already change the current page, so this sets the page the pager has just
                // selected.
                onTabSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        back.setOnClickListener(mClick);
        // The tab strip is linked after the adapter is attached, so the pager already has its
        // pages and titles.
        tabs.setViewPager(earnPager);

    }

    View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Compares view ids, so only clicks on the back image close the screen.
            if (v.getId() == back.getId()) {
                finish();
            }

        }
    };

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }

    @Override
    public void onBackClick() {
        // The action bar's back button closes the screen, just like the back image.
        finish();
    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onCrossIconClick() {

    }


    private void onTabSelect(int position) {
        earnPager.setCurrentItem(position);


    }


    /**
     * Pages come from the fragment instances prebuilt in pageFragments rather than being created
     * here. FragmentStatePagerAdapter may still destroy and restore their views and saved state as
     * the user swipes.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Indexed by position. It needs at least as many entries as pageFragments, or getPageTitle
         * throws ArrayIndexOutOfBoundsException.
         */
        String tabmaintitles[] = {"Earn", "Redeem"};


        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            // The same instance is returned for a position every time, so the fragments keep their
            // fields between swipes.
            return pageFragments.get(position);
        }


        @Override
        public int getCount() {
            return pageFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabmaintitles[position];
        }


    }


}
