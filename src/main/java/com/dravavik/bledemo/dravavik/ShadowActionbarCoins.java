/*
 * Builds the custom action bar used by the app's screens. The constructor attaches the activity's
 * toolbar as its support action bar when needed and inflates a layout as the bar's only content.
 * It then picks which buttons show, based on the title text, the isSearch, hasShadow and isRun
 * arguments, and stored preferences. Taps arrive at onClick, which forwards them to the
 * ActionBarClicks callback, swaps between the normal bar and a search layout, or opens the profile
 * screen. updateCoins refreshes the coin counter later. Every framework ActionBar method it
 * overrides does nothing or returns null, zero or false, because the bar on screen is the
 * activity's support action bar.
 */
package com.dravavik.bledemo.dravavik;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.syrofen.megobase.R;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.userlogin.ProfileInfo;

/**
 * Extends the framework ActionBar only as a type. All real work goes through
 * myContext.getSupportActionBar(), not through the overridden methods below.
 */
public class ShadowActionbarCoins extends android.app.ActionBar implements View.OnClickListener{
    public ImageButton crossIcon,actionBarback, actionBarfilter, search, iv_shop, iv_leaderboard, backHead;
    public Toolbar toolbar;
    /**
     * click receives the forwarded taps. myContext is the activity whose support action bar is
     * customised. view is the inflated custom view, from which every child below is looked up.
     */
    ActionBarClicks click; AppCompatActivity myContext; View view;
    FitSharedPrefreces fitPrefrences;
    TextView coins, actionBarTitle,registerNow;
    String title = "";
    public EditText searchBar;

    SettingSharedData settingSharedData;
    AppSharedData sharedData;

    /**
     * headSearchLayout and actionBar are shown one at a time: the search button hides actionBar
     * and shows the search layout, and backHead reverses that.
     */
    RelativeLayout headSearchLayout,actionBar;
/**
 * Must run after the activity's content view is set, since it looks up R.id.toolbar and every
 * later step dereferences getSupportActionBar(). isRun selects an extra button set: 1 shows the
 * run-settings button, 3 hides the coins and that button, and 11 shows the coin counter. Other
 * values leave these as the earlier steps and the layout set them.
 */
public ShadowActionbarCoins(AppCompatActivity myContext, final ActionBarClicks click, String title, boolean isSearch, boolean hasShadow, int isRun) {
        super();
        this.myContext = myContext;
        this.click = click;
        this.title = title;
        settingSharedData = new SettingSharedData(myContext);
        fitPrefrences = new FitSharedPrefreces(myContext);
        sharedData = new AppSharedData(myContext);
        toolbar = (Toolbar) myContext.findViewById(R.id.toolbar);
        // These titles, and screens whose window has its own action bar (the app's themes give
        // one), skip setSupportActionBar.
        if (myContext.getSupportActionBar() == null && !title.equalsIgnoreCase("Scanning") && !title.equalsIgnoreCase("Set Reminders/Alarms")
                && !title.equalsIgnoreCase("EvnoMex Fitness Tracker") && !title.equalsIgnoreCase("Social")
                && !title.equalsIgnoreCase("Device") && !title.equalsIgnoreCase("Challenges")
                && !title.equalsIgnoreCase("More") && !title.equalsIgnoreCase("Change Goal")) {
            // Elevation gives the toolbar its shadow. The setter exists only from Lollipop (API
            // 21) on, so older devices get a flat bar.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                toolbar.setElevation(3);

            myContext.setSupportActionBar(toolbar);
        }
        // Only the custom view is shown: the title, home, up and logo slots are switched off so
        // the inflated layout fills the whole bar.
        myContext.getSupportActionBar().setDisplayOptions(myContext.getSupportActionBar().DISPLAY_SHOW_CUSTOM);
        myContext.getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(false);
        myContext.getSupportActionBar().setDisplayShowTitleEnabled(false);
        myContext.getSupportActionBar().setDisplayShowHomeEnabled(false);
        myContext.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        myContext.getSupportActionBar().setDisplayUseLogoEnabled(false);

        // Black for the dark theme and light grey otherwise, so the bar matches the screen behind
        // it.
        if (Util.isDaskTheme(myContext)) {
            myContext.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
        } else {
            myContext.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#eeeeee")));
        }
        myContext.getSupportActionBar().setCustomView(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.layout.action_bar_coins);

        // The custom view's parent is cast to Toolbar and its content insets set to zero so the
        // layout runs edge to edge. This cast holds only while the support action bar is backed by
        // a Toolbar.
        view = myContext.getSupportActionBar().getCustomView();
        ((Toolbar) view.getParent()).setContentInsetsAbsolute(0, 0);

        headSearchLayout=(RelativeLayout)view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.rl_headSearchLayout);
        actionBar=(RelativeLayout)view.findViewById(mig.mebase.handler.R.id.actionbarLayout);
        coins = (TextView) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.txt_coins);
        searchBar=(EditText) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.edit_restaurentName);
        actionBarfilter = (ImageButton) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.iv_filter);
        crossIcon = (ImageButton) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.iv_cross_icon);
        actionBarTitle = (TextView) view.findViewById(mig.mebase.handler.R.id.txtRecipes);
        actionBarback = (ImageButton) view.findViewById(mig.mebase.handler.R.id.iv_back);
        backHead = (ImageButton) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.iv_backHead);
        search = (ImageButton) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.iv_search);
        registerNow=(TextView) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.registerNow);

        iv_shop = (ImageButton) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.iv_shop);
        iv_leaderboard = (ImageButton) view.findViewById(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.id.iv_leaderboard);

        // Every interactive child is routed to this object's onClick, which tells them apart by
        // view id.
        iv_shop.setOnClickListener(this);
        actionBarfilter.setOnClickListener(this);
        actionBarback.setOnClickListener(this);
        crossIcon.setOnClickListener(this);
        backHead.setOnClickListener(this);

        search.setOnClickListener(this);
        coins.setOnClickListener(this);
        registerNow.setOnClickListener(this);
        actionBarTitle.setText(title);
        iv_leaderboard.setOnClickListener(this);
        MyLogger.println("check<<<<actonBArTitleChallenges>>"+title);

        if (isSearch)
            search.setVisibility(View.VISIBLE);
        else
            search.setVisibility(View.GONE);

        Util.isDaskTheme(myContext);

        // Top-level tab titles hide the back arrow and the register link. When hasShadow is set,
        // the filter slot becomes a refresh button if a band is connected, and is hidden if
        // isDontHaveDevice() is true. Otherwise it keeps the layout's setting.
        if (title.equalsIgnoreCase("EvnoMex Fitness Tracker")||title.equalsIgnoreCase("Social")
                ||title.equalsIgnoreCase("Device")
                ||title.equalsIgnoreCase("Challenges")
                ||title.equalsIgnoreCase("More")) {
            actionBarback.setVisibility(View.GONE);
            registerNow.setVisibility(View.GONE);
            if (hasShadow&&fitPrefrences.isMevoBandConnected()) {
                actionBarfilter.setVisibility(View.VISIBLE);
                actionBarfilter.setImageResource(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.drawable.refresh);
            }
            else if(hasShadow&&fitPrefrences.isDontHaveDevice()){
                actionBarfilter.setVisibility(View.GONE);
            }
        }
        else if (title.equalsIgnoreCase("Select Device")) {
            // The register link shows only when settingSharedData.isAnonymous() is true; tapping
            // it leads to the profile screen through onClick.
            actionBarback.setVisibility(View.GONE);
            if(settingSharedData.isAnonymous())
            registerNow.setVisibility(View.VISIBLE);
            else registerNow.setVisibility(View.GONE);
        }

        else if (title.equalsIgnoreCase("Set Reminders/Alarms")) {
            // The reminders screen drops the coin and shop views and turns the filter slot into a
            // tick button, whose tap reaches onCrossIconClick.
            iv_shop.setVisibility(View.GONE);
            coins.setVisibility(View.GONE);
            actionBarfilter.setVisibility(View.VISIBLE);
            actionBarfilter.setImageResource(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.drawable.tick_icon_s);
        } else {
            actionBarback.setVisibility(View.VISIBLE);
            registerNow.setVisibility(View.GONE);
        }

        // Runs after the title-based block, so it overrides it. Shop and coins are hidden in both
        // branches, and without hasShadow the filter slot is hidden too. For example, "Set
        // Reminders/Alarms" with hasShadow false ends up with no tick button.
        if (hasShadow) {
            iv_shop.setVisibility(View.GONE);
            coins.setVisibility(View.GONE);
        } else {
            coins.setVisibility(View.GONE);
            iv_shop.setVisibility(View.GONE);
            actionBarfilter.setVisibility(View.GONE);
        }

        // Applied last, so it has the final say on the coins view; isRun 11 is the only path here
        // that makes the coin counter visible again.
        if (isRun == 1) {
            coins.setVisibility(View.GONE);
            iv_leaderboard.setVisibility(View.VISIBLE);
            iv_leaderboard.setImageResource(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.drawable.ic_runsetting);
        }
        else if(isRun==3){
            coins.setVisibility(View.GONE);
            iv_leaderboard.setVisibility(View.GONE);
        }
        else if(isRun==11){
            coins.setVisibility(View.VISIBLE);
              }

    }

    /**
     * The argument is only logged; the text shown is read from sharedData.getTotalCoins(). Any
     * exception is swallowed and the text is left as it was.
     */
    public void updateCoins(int coinCount) {

        try {
            System.out.println("<<<< new me response coins : " + coinCount);
            coins.setText("" + sharedData.getTotalCoins());
        } catch (Exception ignored) {
        }
    }

    /**
     * Sets the support action bar's elevation to zero, removing the shadow given by the Lollipop
     * elevation step.
     */
    public void removeShadow() {
        myContext.getSupportActionBar().setElevation(0);

    }

    /**
     * Writes the given text straight into the coin counter. Failures are logged and otherwise
     * ignored.
     */
    public void updateCoins(String title) {

        MyLogger.println("<<<< update coins action 0000 : " + title);

        try {

            MyLogger.println("<<<< update coins action 1111 : " + title);

            coins.setText(title);
        } catch (Exception ignored) {
            MyLogger.println("<<<< update coins action excep : " + title);
        }
    }

    private void setAllPremiumUser() {
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by id, so each must have a distinct id in the layout. Search first
        // notifies the callback, then swaps to the search layout.
        if (v.getId() == search.getId()) {
            click.onSearchClick();

            headSearchLayout.setVisibility(View.VISIBLE);
            actionBar.setVisibility(View.GONE);
        } else if (v.getId() == actionBarfilter.getId()) {
            {
                // This button is the save tick of "Set Reminders/Alarms"; AlarmEditActivity saves in
                // onCrossIconClick.
                click.onCrossIconClick();
            }
        } else if (v.getId() == crossIcon.getId()) {
            click.onCrossIconClick();
        } else if (v.getId() == iv_shop.getId()) {
            // The shop button goes to onFilterClick, and the coin counter to onPremiumClick.
            click.onFilterClick();
        } else if (v.getId() == coins.getId()) {
           click.onPremiumClick();
        } else if (v.getId() == actionBarback.getId()) {
            click.onBackClick();
        } else if (v.getId() == backHead.getId()) {
            // Restores the normal bar before notifying the callback, so the callback runs with the
            // normal layout already visible.
            headSearchLayout.setVisibility(View.GONE);
            actionBar.setVisibility(View.VISIBLE);
            click.onBackHeadClick();
        } else if (v.getId() == iv_leaderboard.getId()) {
            // The leaderboard/run-settings button reuses onSearchClick but, unlike the search
            // button, leaves the layouts as they are.
            click.onSearchClick();
        } else if (v.getId() == registerNow.getId()) {
            // Opens ProfileInfo and finishes the current activity, so Back from the profile screen
            // does not return here.
            Intent intent = new Intent(myContext, ProfileInfo.class);
            myContext.startActivity(intent);
            myContext.finish();
        }
    }

    /**
     * This and each following ActionBar override is a no-op or returns null, 0 or false, so
     * calling them on this object never changes the bar on screen.
     */
    @Override
    public void addOnMenuVisibilityListener(OnMenuVisibilityListener onMenuVisibilityListener) {

    }

    @Override
    public void addTab(Tab tab) {

    }

    @Override
    public void addTab(Tab tab, boolean b) {

    }

    @Override
    public void addTab(Tab tab, int i) {

    }

    @Override
    public void addTab(Tab tab, int i, boolean b) {

    }

    @Override
    public View getCustomView() {
        // Returns null here; the inflated custom view is held in the view field instead.
        return null;
    }

    @Override
    public int getDisplayOptions() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public int getNavigationItemCount() {
        return 0;
    }

    @Override
    public int getNavigationMode() {
        return 0;
    }

    @Override
    public int getSelectedNavigationIndex() {
        return 0;
    }

    @Override
    public Tab getSelectedTab() {
        return null;
    }

    @Override
    public CharSequence getSubtitle() {
        return null;
    }

    @Override
    public Tab getTabAt(int i) {
        return null;
    }

    @Override
    public int getTabCount() {
        return 0;
    }

    @Override
    public CharSequence getTitle() {
        return null;
    }

    @Override
    public void hide() {

    }

    @Override
    public boolean isShowing() {
        return false;
    }

    @Override
    public Tab newTab() {
        return null;
    }

    @Override
    public void removeAllTabs() {

    }

    @Override
    public void removeOnMenuVisibilityListener(OnMenuVisibilityListener onMenuVisibilityListener) {

    }

    @Override
    public void removeTab(Tab tab) {

    }

    @Override
    public void removeTabAt(int i) {

    }

    @Override
    public void selectTab(Tab tab) {

    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {

    }

    @Override
    public void setCustomView(int i) {

    }

    @Override
    public void setCustomView(View view) {

    }

    @Override
    public void setCustomView(View view, LayoutParams layoutParams) {

    }

    @Override
    public void setDisplayHomeAsUpEnabled(boolean b) {

    }

    @Override
    public void setDisplayOptions(int i) {

    }

    @Override
    public void setDisplayOptions(int i, int i1) {

    }

    @Override
    public void setDisplayShowCustomEnabled(boolean b) {

    }

    @Override
    public void setDisplayShowHomeEnabled(boolean b) {

    }

    @Override
    public void setDisplayShowTitleEnabled(boolean b) {

    }

    @Override
    public void setDisplayUseLogoEnabled(boolean b) {

    }

    @Override
    public void setIcon(int i) {

    }

    @Override
    public void setIcon(Drawable drawable) {

    }

    @Override
    public void setListNavigationCallbacks(SpinnerAdapter spinnerAdapter, OnNavigationListener onNavigationListener) {

    }

    @Override
    public void setLogo(int i) {

    }

    @Override
    public void setLogo(Drawable drawable) {

    }

    @Override
    public void setNavigationMode(int i) {

    }

    @Override
    public void setSelectedNavigationItem(int i) {

    }

    @Override
    public void setSubtitle(int i) {

    }

    @Override
    public void setSubtitle(CharSequence charSequence) {

    }

    @Override
    public void setTitle(int i) {

    }

    @Override
    public void setTitle(CharSequence charSequence) {

    }

    @Override
    public void show() {

    }


}
