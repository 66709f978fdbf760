/*
 * Hosts the main tabbed screen: a ViewPager of pages with icon-only tabs, plus a sliding
 * navigation panel. setTabImage builds tab titles and parallel normal and selected icon arrays
 * from two preferences (no device, Google login) and the theme; the adapter takes the titles and
 * icons. Tab listeners swap icons by position, refresh the page now shown and send analytics. With
 * a device and no Google login there are four tabs, Health third and Water fourth; in every other
 * case there are three, with Water third. The navigation fragment is added once into a placeholder
 * and shown or hidden with slide animations.
 */
package com.dravavik.tabView;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.analytics.AnalytcsManager;
import com.dravavik.HealthFrag;
import com.dravavik.StepsFrag;
import com.dravavik.bledemo.animationutil.ZoomOutPageTransformer;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.water.NewMainCaloriesTrackerGWNew;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

public class TabListFragment extends Fragment {

    private Toolbar toolbar;
    /**
     * Filled by setTabImage, which only appends, so its contents come from that call.
     */
    private ArrayList<String> title = new ArrayList<>();
    /**
     * Static, so it is shared by every instance and replaced each time onCreateView runs.
     */
    public static ViewPager viewPager;
    public ViewPagerAdapter adapter;
    private TabLayout tabLayout;
    FitSharedPrefreces fitSharedPrefreces;
    private ImageView frag_menu;
    private RelativeLayout frag_menu_placeholder;
    /**
     * Parallel arrays indexed by tab position, holding the unselected and selected icon for each
     * tab, with the same length as title.
     */
    int[] myImageList, mySelectedImageList;
    private FrameLayout navigation_frag;
    /**
     * Set in onCreateView, so getInstance returns null until a view has been created.
     */
    private static TabListFragment mInstance;
    private ImageView close;
    AnalytcsManager analytcsManager;

    public static synchronized TabListFragment getInstance() {
        return mInstance;
    }
    /**
     * Lets the first open of the navigation panel appear at once without the slide animation.
     */
    boolean firsttime=true;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab_list, container, false);

        this.toolbar = (Toolbar) rootView.findViewById(com.syrofen.megobase.R.id.toolbar);
        // Installs the toolbar only when the activity has none yet; the call below assumes an
        // action bar exists by then.
        if (((AppCompatActivity) getActivity()).getSupportActionBar() == null)
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        mInstance = this;
        analytcsManager = new AnalytcsManager();
        analytcsManager.getInstanse(getActivity());
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        System.out.println("BootstrapPagerAdapter.getItem TabListFragment.onCreate");
        viewPager = (ViewPager)rootView. findViewById(mig.mebase.handler.R.id.viewpager);
        fitSharedPrefreces=new FitSharedPrefreces(getActivity());
        // Must run before the adapter is created and before changeSelectedIcon, because both read
        // title and the icon arrays.
        setTabImage();
        viewPager.setOffscreenPageLimit(title.size());
        adapter = new ViewPagerAdapter(((AppCompatActivity) getActivity()).getSupportFragmentManager(), getActivity(), title, myImageList);
        viewPager.setAdapter(adapter);

        // Overrides the limit set above; with at most four pages, a limit of 5 keeps every page
        // attached, so refreshTab reaches pages that are already built.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        tabLayout = (TabLayout) rootView.findViewById(mig.mebase.handler.R.id.tabs);
        // Creates one tab per adapter page; changeSelectedIcon below needs these tabs to exist.
        tabLayout.setupWithViewPager(viewPager);
        frag_menu = (ImageView) rootView.findViewById(R.id.frag_menu);
        if (Util.isDaskTheme(getActivity())) {
            frag_menu.setImageResource(R.drawable.menu_black);
            tabLayout.setTabTextColors(Color.parseColor("#dedede"), Color.parseColor("#42cedb"));
        } else {
            frag_menu.setImageResource(R.drawable.menu_white);
            tabLayout.setTabTextColors(Color.parseColor("#2b2b2b"), Color.parseColor("#42cedb"));
        }
        // Keeps the parent hierarchy from saving and restoring the pager's view state.
        viewPager.setSaveFromParentEnabled(false);

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Puts the selected icon on tab 0 and the normal icon on every other tab.
        changeSelectedIcon(0, true);

        close = (ImageView) rootView.findViewById(mig.mebase.handler.R.id.close);
        navigation_frag = (FrameLayout) rootView.findViewById(R.id.navigation_frag);
        frag_menu_placeholder = (RelativeLayout) rootView.findViewById(R.id.frag_menu_placeholder);
        // Needs the placeholder found just above; the panel content is added once here.
        initNavigation(frag_menu_placeholder);

        System.out.println("BootstrapPagerAdapter.getItem TabListFragment 0");
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // The custom view is the ImageView set in changeSelectedIcon, which makes this
                // cast hold.
                ImageView tabOne = (ImageView) tab.getCustomView();
                tabOne.setImageResource(mySelectedImageList[tab.getPosition()]);
                viewPager.getAdapter().getItemPosition(tab.getPosition());

                // Called after setCurrentItem, so the current item it reads matches this tab's
                // position.
                refreshTab(tab.getPosition());
                AnalyticclickTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the normal icon by position from myImageList.
                ImageView tabOne = (ImageView) tab.getCustomView();

                tabOne.setImageResource(myImageList[tab.getPosition()]);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });

        frag_menu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                manageNavigation(navigation_frag);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                manageNavigation(navigation_frag);
            }
        });

        // A tap on this view closes the panel without the toggle check.
        rootView.findViewById(mig.mebase.handler.R.id.rl).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeView();
            }
        });

        return rootView;
    }

    /**
     * Events are tied to positions 1 to 3 of the current layout; position 0 sends nothing. Failures are swallowed
     * so analytics can never interrupt a tab switch.
     */
    private void AnalyticclickTab(int position) {
        MyLogger.println("<<<< open quiz AnalyticclickTab top 1: "+ position);

        switch (position) {
            case 1:
                try{
                    analytcsManager.sentEvent("HOME","EvnoMex Lifestyle");
                } catch (Exception ex){}
                break;
            case 2:
                try{
                    // Position 2 is Health only when a device is present and Google login is off;
                    // otherwise position 2 is Water, so the event names follow the same layout as
                    // setTabImage.
                    if (!fitSharedPrefreces.isDontHaveDevice() && !fitSharedPrefreces.getGoogle_login()) {
                        analytcsManager.sentEvent("HOME","EvnoMex Health");
                    } else {
                        analytcsManager.sentEvent("HOME","EvnoMex Drinks");
                    }
                } catch (Exception ex){}
                break;
            case 3:
                try{
                    analytcsManager.sentEvent("HOME","EvnoMex Drinks");
                } catch (Exception ex){}
                break;
        }
    }

    /**
     * Calls the refresh method of the page now shown, casting it by the layout setTabImage chose;
     * position 0 never refreshes. For example, with a device and no Google login, position 2 casts
     * to HealthFrag and 3 to NewMainCaloriesTrackerGWNew, while in the three-tab layouts position
     * 2 is the water page.
     */
    private void refreshTab(int position) {
        if (!fitSharedPrefreces.isDontHaveDevice()) {
            if (fitSharedPrefreces.getGoogle_login()) {
                switch (position) {
                    case 1:
                        ((StepsFrag) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem())).refreshpage();
                        break;
                    case 2:
                        ((NewMainCaloriesTrackerGWNew)viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem())).
                                setRefreshReminderData();
                        break;
                }
            }else {
                switch (position) {
                    case 1:
                        ((StepsFrag) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem())).refreshpage();
                        break;
                    case 2:
                        ((HealthFrag)viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem())).
                                refreshpage();
                        break;
                    case 3:
                        ((NewMainCaloriesTrackerGWNew)viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem())).
                                setRefreshReminderData();
                        break;
                }
            }
        } else {
            switch (position) {
                case 1:
                    ((StepsFrag) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem())).refreshpage();
                    break;
                case 2:
                    ((NewMainCaloriesTrackerGWNew)viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem())).
                            setRefreshReminderData();
                    break;
            }
        }
    }

    /**
     * Asks the pager to re-query its pages, for example after an external change.
     */
    public void refreshViewPager() {
        viewPager.getAdapter().notifyDataSetChanged();
    }

    public void setTabImage() {
        // A local instance that shadows the field with the same name.
        FitSharedPrefreces fitSharedPrefreces = new FitSharedPrefreces(getActivity());;
        if (!fitSharedPrefreces.isDontHaveDevice()) {
            if (fitSharedPrefreces.getGoogle_login()) {
                title.add("Home");
                title.add("LifeStyle");
                title.add("Water");
            } else {
                title.add("Home");
                title.add("LifeStyle");
                title.add("Health");
                title.add("Water");
            }
        } else {
            title.add("Home");
            title.add("LifeStyle");
            title.add("Water");
        }
        // Uses the same branches as the titles above, so each icon array has the same 3 or 4
        // entries, in the same order.
        if (!fitSharedPrefreces.isDontHaveDevice()) {
            if (fitSharedPrefreces.getGoogle_login()) {
                if (Util.isDaskTheme(getActivity())) {
                    myImageList = new int[]{R.drawable.header_home_grey, R.drawable.nav_lifestyle, R.drawable.header_drink_grey};
                } else {
                    myImageList = new int[]{R.drawable.header_home_white, R.drawable.nav_lifestyle_white, R.drawable.header_drink_white};
                }
                mySelectedImageList = new int[]{R.drawable.header_home_selected, R.drawable.nav_lifestyle_s, R.drawable.header_drinks_selected};
            } else {
                if (Util.isDaskTheme(getActivity())) {
                    myImageList = new int[]{R.drawable.header_home_grey, R.drawable.nav_lifestyle, R.drawable.nav_health, R.drawable.header_drink_grey};
                } else {
                    myImageList = new int[]{R.drawable.header_home_white, R.drawable.nav_lifestyle_white, R.drawable.nav_health_white, R.drawable.header_drink_white};
                }
                mySelectedImageList = new int[]{R.drawable.header_home_selected, R.drawable.nav_lifestyle_s, R.drawable.nav_health_s, R.drawable.header_drinks_selected};             }
        } else {
            if (Util.isDaskTheme(getActivity())) {
                myImageList = new int[]{R.drawable.header_home_grey, R.drawable.nav_lifestyle, R.drawable.header_drink_grey};
            } else {
                myImageList = new int[]{R.drawable.header_home_white, R.drawable.nav_lifestyle_white, R.drawable.header_drink_white};
            }
            mySelectedImageList = new int[]{R.drawable.header_home_selected, R.drawable.nav_lifestyle_s, R.drawable.header_drinks_selected};
        }
    }

    /**
     * Gives each tab a new ImageView: the selected icon at index and the normal icon elsewhere; it
     * depends on tabLayout already having one tab per icon.
     */
    public void changeSelectedIcon(int index, boolean isAnimateNeeded) {
        for (int i = 0; i < myImageList.length; ++i) {
            if (i == index) {
                ImageView tabOne = new ImageView(getActivity());
                tabOne.setImageResource(mySelectedImageList[i]);
                tabLayout.getTabAt(i).setCustomView(tabOne);
            } else {
                ImageView tabOne = new ImageView(getActivity());
                tabOne.setImageResource(myImageList[i]);
                tabLayout.getTabAt(i).setCustomView(tabOne);
            }
        }
    }

    /**
     * Adds the navigation fragment into the placeholder by its view id, unless one is already there. The commit is
     * asynchronous, so the fragment is not attached when this returns.
     */
    private void initNavigation(View holder) {
        // Skips the add when the placeholder already holds a fragment, which stops a second
        // navigation fragment being stacked, for example when the view is created again.
        if (getFragmentManager().findFragmentById(holder.getId()) != null) {
            return;
        }
        FragmentTransaction ft = getFragmentManager()
                .beginTransaction();
        NavigationFragment navFrag = new NavigationFragment();
        ft.add(holder.getId(), navFrag);
        ft.commit();
    }

    /**
     * Toggles the panel: a visible panel slides closed, and a hidden one opens.
     */
    private void manageNavigation(View navigation_frag) {
        System.out.println("TabListFragment.manageNavigation------click");
        if (navigation_frag.getVisibility() == View.VISIBLE) {
            slideClose(navigation_frag);
        } else {
            // The first open only sets VISIBLE; later opens run the open animation.
            if (firsttime) {
                navigation_frag.setVisibility(View.VISIBLE);
                firsttime=false;
            }else{
                slideOpen(navigation_frag);
            }
        }
    }

    /**
     * Still true while a close animation runs, since the view goes GONE only when that animation
     * ends.
     */
    public boolean isSliderOpen() {
        return navigation_frag.getVisibility() == View.VISIBLE;
    }

    public void closeView() {
        slideClose(navigation_frag);
    }

    /**
     * Leaves the view visible during the animation and sets GONE in onAnimationEnd.
     */
    public void slideClose(final View view) {
        System.out.println("TabListFragment.slideClose------");
        Animation mSlideOutTopAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.navigationclose);
        mSlideOutTopAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(mSlideOutTopAnim);
    }

    /**
     * Sets VISIBLE only in onAnimationEnd, after the open animation finishes.
     */
    public void slideOpen(final View view) {
        System.out.println("TabListFragment.slideOpen------");
        Animation slideOutToRightAnim = AnimationUtils.loadAnimation(getActivity(),
                R.anim.navigationopen);
        slideOutToRightAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(slideOutToRightAnim);
    }

    /**
     * Nested callback with the same method name as the top-level Refreshpage interface, but a
     * separate type.
     */
    public interface RefreshPage {
        void refreshpage();
    }
}
