/*
 * Hosts two swipeable tabs, Map and Detail, for one recorded session whose id arrives in the
 * launching intent's "id" extra. onCreate applies the theme, inflates the layout, sets up the
 * action bar with this activity handling its clicks, finds the views, reads the id and then builds
 * the pager. onBackClick is the only action bar callback that does anything.
 */
package com.eldaren;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.ixvofen.ViewPagerAdapter;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.ShadowActionbarCoins;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class GPSTrackActivity extends AppCompatActivity implements ActionBarClicks {

    String id;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before setContentView, so any theme it applies reaches the views that are
        // inflated next.
        Util.onActivityCreateSetTheme(this,this);
        setContentView(R.layout.activity_gpstrack);
        new ShadowActionbarCoins(this, this, "Gps Tracking", false,false,3);
        initView();
        // The id has to be read before setView, which passes it to both fragments; a missing extra
        // gives null.
        id=getIntent().getStringExtra("id");
        setView();
    }

    private void setView(){
        // The tab bar colours depend on Util.isDaskTheme, and the selected-tab text colour is the
        // same in both branches.
        if (Util.isDaskTheme(this)) {
            tabLayout.setBackgroundColor(Color.parseColor("#000000"));
            tabLayout.setTabTextColors(Color.parseColor("#5b5b5b"),Color.parseColor("#42cedb"));
        } else {
            tabLayout.setBackgroundColor(Color.parseColor("#eeeeee"));
            tabLayout.setTabTextColors(Color.parseColor("#c2c2c2"),Color.parseColor("#42cedb"));
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(MapTrackFragment.newInstance(id), "Map");
        adapter.addFrag(DetailFragment.newInstance(id), "Detail");
        viewPager.setAdapter(adapter);
        // This runs after setAdapter so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initView(){
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        tabLayout = (TabLayout)findViewById(R.id.tabLayout);
    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onBackClick() {
        // The back button in the action bar does the same as the system back button.
        onBackPressed();
    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }

    @Override
    public void onBackHeadClick() {

    }

}
