/*
 * Hosts a two-page ViewPager with tabs: a food page and a workout page. onAttach keeps the
 * context. onCreateView inflates the layout, and initView then wires the views, theme colours, the
 * shop button, analytics and the page listener. setViews must be called after that, because it
 * needs the viewPager found in initView; it builds the adapter, binds the tabs and refreshes the
 * first page. On each page change an analytics event is sent, and refreshTab then asks the current
 * page fragment to refresh itself.
 */
package com.ixvofen.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.AnalytcsManager;
import com.quaneno.QuaneNoMainFragment;
import com.ixvofen.ViewPagerAdapter;
import com.dravavik.Utility;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.bellaria.WorkOutNewSecMainFragment;

public class PagerFragment extends Fragment
{
    private View view;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    Context mContext;
    private LinearLayout parent;
    private TextView id_shop_now;
    AnalytcsManager analytcsManager;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Kept for initView, which hands it to the analytics manager; onAttach runs before
        // onCreateView, so it is set by then.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.fragment_pager, container, false);
        // Must run after inflate, because every lookup in initView goes through view.
        initView();
        return view;
    }
    private void initView()
    {
        viewPager = view.findViewById(mig.mebase.handler.R.id.viewPager);
        tabLayout = view.findViewById(mig.mebase.handler.R.id.tabLayout);
        parent = view.findViewById(mig.mebase.handler.R.id.parent);
        id_shop_now = view.findViewById(R.id.id_shop_now_device);
        analytcsManager = new AnalytcsManager();
        // The manager has to exist before any page change, because onPageSelected calls sentEvent
        // on it.
        analytcsManager.getInstanse(mContext);

        // When Util.isDaskTheme is true, backgrounds are black and unselected tab text is dark
        // grey. Otherwise backgrounds are light grey and unselected text is a lighter grey. The
        // selected tab colour is the same in both cases.
        if (Util.isDaskTheme(getActivity()))
        {
            parent.setBackgroundColor(Color.parseColor("#000000"));
            tabLayout.setBackgroundColor(Color.parseColor("#000000"));
            tabLayout.setTabTextColors(Color.parseColor("#5b5b5b"), Color.parseColor("#42cedb"));

        }
        else
        {
            parent.setBackgroundColor(Color.parseColor("#eeeeee"));
            tabLayout.setBackgroundColor(Color.parseColor("#eeeeee"));
            tabLayout.setTabTextColors(Color.parseColor("#c2c2c2"), Color.parseColor("#42cedb"));

        }
        id_shop_now.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Utility.hitToShop(getActivity());
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageSelected(int element)
            {
                MyLogger.println("check>>>>>>coach>>onPageSelected>"+element);
                String tab = null;
                // Index 0 is the food page, and every other index is treated as the workout page,
                // matching the two pages added in setViews.
                if (element == 0) {
                    MyLogger.println("check>>>>>>coach>>1>Food");
                    try {
                        analytcsManager.sentEvent("Coach", "EvnoMex Food");
                        tab = "food";
                    } catch (Exception e) {
                        tab = null;
                    }
                } else {
                    MyLogger.println("check>>>>>>coach>>2>WorkOut");
                    try {
                        analytcsManager.sentEvent("Coach", "EvnoMex Workout");
                        tab = "workout";
                    } catch (Exception e) {
                        tab = null;
                    }
                }
                refreshTab(element,tab);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Precondition: onCreateView has already run, otherwise viewPager and tabLayout are null. The
     * order of the pages here fixes the indices that onPageSelected and refreshTab rely on.
     */
    public void setViews()
    {
        ViewPagerAdapter viewPagerAdapter=new ViewPagerAdapter(getChildFragmentManager());
        viewPagerAdapter.addFrag(new QuaneNoMainFragment(),getResources().getString(R.string.foodtitle));
        viewPagerAdapter.addFrag(new WorkOutNewSecMainFragment(),getResources().getString(R.string.heading_workout_dash));
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Refreshes page 0 directly instead of waiting for a page change. The tab value is the
        // current index as text, for example "0", and is only logged.
        refreshTab(0,""+viewPager.getCurrentItem());
    }

    /**
     * The tab argument is only logged. Page 0 must be a QuaneNoMainFragment and page 1 a
     * WorkOutNewSecMainFragment, matching the addFrag order in setViews, or the casts fail. The
     * fragment is looked up by getCurrentItem, not by element. Any other index does nothing.
     */
    private void refreshTab(int element, String tab) {
        MyLogger.println("check>>>>>>coach>>onPageSelected>>element>>>>>"+element+"======="+tab);
        switch (element)
        {
            case 0:
                ((QuaneNoMainFragment)viewPager.getAdapter().instantiateItem(viewPager,viewPager.getCurrentItem())).refreshPagerFood();
                break;

            case 1:
                ((WorkOutNewSecMainFragment)viewPager.getAdapter().instantiateItem(viewPager,viewPager.getCurrentItem())).setWorkOutView();
                break;
        }
    }
}
