/*
 * Hosts the two-tab challenges screen. onCreateView inflates the layout, records this fragment as
 * the static instance, wires the shop button and logs a screen view. setChallengeData uses
 * viewPager and tabs, so it must run after onCreateView. It attaches a ChallengesPagerAdapter
 * through the child fragment manager, links the sliding tabs and asks page 0 to show its list.
 * onDestroyView clears the static instance only if it still points at this fragment, so an older
 * fragment cannot unregister a newer one. totalCoins stores the coin count it receives into shared
 * data.
 */
package com.dravavik.challengesnew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.analytics.AnalytcsManager;
import com.syrofen.merchandising.transaction.ICoinsInfo;
import com.syrofen.merchandising.utility.IABManager;
import com.dravavik.Utility;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.water.SlidingTabLayout;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class ChallengesViewPagerFragment extends Fragment implements ActionBarClicks, ICoinsInfo {

    private static ChallengesViewPagerFragment mInstance;
    View view;
    private Context mContext;
    private SlidingTabLayout tabs;
    public ViewPager viewPager;
    IABManager iabManager;
    TextView id_shop_now;


    /**
     * This is null until onCreateView first runs, and afterwards it refers to the most recently
     * created view's fragment until that view is destroyed.
     */
    public static synchronized ChallengesViewPagerFragment getInstance() {
        return mInstance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mContext = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_challenge_new, container, false);

        mInstance = this;
        mContext = getActivity();

        Utils.setstatusBarColor(R.color.social_header_status, getActivity());

        tabs = (SlidingTabLayout) view.findViewById(R.id.slidingtab);
        viewPager = (ViewPager) view.findViewById(mig.mebase.handler.R.id.viewpager);
        // Must exist before totalCoins is called, since that callback writes through it.
        sharedData = new AppSharedData(mContext);

        analytcsManager = new AnalytcsManager();
        analytcsManager.getInstanse(getActivity());
        id_shop_now = (TextView)view.findViewById(R.id.id_shop_now_challeng);
        id_shop_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.hitToShop(mContext);
            }
        });

        // A failure in screen tracking is swallowed so the view is still returned.
        try {
            analytcsManager.screenTracking(getActivity(), "CHALLENGES");
        }catch (Exception c){

        }

        return view;
    }

    AppSharedData sharedData;
    AnalytcsManager analytcsManager;

    public void setChallengeData() {
        iabManager=new IABManager(mContext);
        // With two pages, a limit of 2 keeps both fragments alive while tabs are switched.
        viewPager.setOffscreenPageLimit(2);
        ChallengesPagerAdapter adapter = new ChallengesPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        tabs.setDistributeEvenly(true);

        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // Every tab gets the same indicator color, whatever its position.
                return ContextCompat.getColor(mContext, com.payu.payuui.R.color.colorPrimary);
            }
        });

        tabs.setViewPager(viewPager);
        // The string is only logged; position 0 asks the available page to show its list.
        refreshTab(0, "where");



    }

    /**
     * instantiateItem returns the page fragment the pager already holds for the current item, or
     * creates it. The cast assumes the current item matches position; when called from
     * setChallengeData the current item is 0, which is ChallengesAllFragment.
     */
    private void refreshTab(int position, String where) {
        MyLogger.println("check>>>>>>coach>>onPageSelected>>element>>>>>" + position + "=======" + where);
        switch (position) {
            case 0:
                ChallengesAllFragment challengesAllFragment = ((ChallengesAllFragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem()));
                challengesAllFragment.setAllChallengeView();
                break;

            case 1:
                ChallengesOwnFragment challengesOwnFragment = ((ChallengesOwnFragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem()));
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        getActivity();

    }

    @Override
    public void onBackClick() {
        // Back closes the whole host activity.
        getActivity().finish();
    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onFilterClick() {

    }

    /**
     * Null until onCreateView has run.
     */
    public ViewPager getPager() {
        return viewPager;
    }

    @Override
    public void onResume() {

        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Locks the class object, the same lock the static synchronized getInstance takes, so a
        // reader never sees a half-made clear.
        synchronized (ChallengesViewPagerFragment.class) {
            if (mInstance == this) {
                mInstance = null;
            }
        }
    }

    @Override
    public void totalCoins(int coins) {
        // Stores the coin total that comes through the ICoinsInfo callback.
        sharedData.setTotalCoins(coins);
    }

    @Override
    public void fetchError(String tag, String err) {

    }
}
