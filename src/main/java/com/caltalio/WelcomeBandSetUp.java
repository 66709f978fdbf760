/*
 * Hosts the band setup pager. It builds two pages (welcome, then setup tagged "IWOWN") for most
 * band types, and three pages (welcome, setup tagged "band", know-your-band) for the four band
 * types tested in onCreate. The "by_from" Intent extra is passed to every page. A "navigate"
 * launch opens on the second page, and a "Banddevice" launch finishes on back. The activity stores
 * itself in a static field so its fragments can move the pager through getInstance.
 */
package com.caltalio;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.analytics.AnalytcsManager;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.payu.payuui.Widget.ZoomOutPageTransformer;

import java.util.ArrayList;

import com.dravavik.bledemo.dravavik.AppConstants;
public class WelcomeBandSetUp extends AppCompatActivity {

    /**
     * Assigned in onCreate and holds the most recently created instance; WelcomeUserFragment reads
     * it to reach the pager.
     */
    private static WelcomeBandSetUp mInstance;
    public ViewPager pager;
    String from_where = "";

    AnalytcsManager analytcsManager;
    public static synchronized WelcomeBandSetUp getInstance() {
        return mInstance;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this,WelcomeBandSetUp.this);
        setContentView(R.layout.welcomebandsetup);
        this.mInstance = WelcomeBandSetUp.this;
        pager = (ViewPager) findViewById(mig.mebase.handler.R.id.pager);
        TabLayout tabLayout=(TabLayout)findViewById(R.id.tabDots);
        analytcsManager = new AnalytcsManager();
        analytcsManager.getInstanse(this);
        WelcomeUserFragAdapter welcomeUserFragAdapter=new WelcomeUserFragAdapter(getSupportFragmentManager());
        // This value also decides the starting page and the back behaviour, both compared with
        // equalsIgnoreCase.
        from_where = getIntent().getStringExtra("by_from");
        ArrayList<Fragment> fragments=new ArrayList<>();
        MyLogger.println("band>>>>>name>>>>"+ PrefUtil.getString(WelcomeBandSetUp.this,"com.zeroner.app.ACTION_DEVICE_NAME"));
        // These four band types get the extra KnowYourBandFragment page; every other type gets
        // only two pages.
        if(Util.getBandType(WelcomeBandSetUp.this) != AppConstants.DIGILINK && Util.getBandType(this) != AppConstants.SYNERGYBAND && Util.getBandType(this) != AppConstants.RUNWX1 && Util.getBandType(WelcomeBandSetUp.this) != AppConstants.CRPBLE){
            fragments.add(WelcomeUserFragment.getFragment(from_where));
            fragments.add(SetUpFragment.getFragment(from_where,"IWOWN"));
            welcomeUserFragAdapter.setFragmentHere(fragments);
        }
        else{
            fragments.add(WelcomeUserFragment.getFragment(from_where));
            fragments.add(SetUpFragment.getFragment(from_where,"band"));
            fragments.add(KnowYourBandFragment.getFragment(from_where));
            welcomeUserFragAdapter.setFragmentHere(fragments);
        }

        pager.setAdapter(welcomeUserFragAdapter);
        // The second argument turns on auto-refresh, so the dots follow later adapter changes.
        tabLayout.setupWithViewPager(pager,true);
        pager.setPageTransformer(true,new ZoomOutPageTransformer());
        // Analytics failures are swallowed so they cannot stop the setup screen from opening.
        try{ analytcsManager.screenTracking(this,"DEVICE_SETUP");}catch (Exception e){}
        if (from_where.equalsIgnoreCase("navigate")){
            // Index 1 is the SetUpFragment in both page lists.
            pager.setCurrentItem(1);
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes any notification shown with id 1212 when the setup screen opens.
        notificationManager.cancel(1212);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(from_where.equalsIgnoreCase("Banddevice")){
            finish();
        }
    }
}
