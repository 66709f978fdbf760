/*
 * Shows the premium upgrade screen. It first checks whether the Food and Workout features are
 * unlocked, and those two flags drive everything else. If both are unlocked, the tabs and pager
 * are hidden and only a combo image is shown. Otherwise a three-tab pager (Combo, Workout, Food)
 * is built, and the start tab is picked from the flags plus the "receipePurchase_module" intent
 * extra. For each tab, the adapter creates an already-bought view or an upsell view, based on the
 * same flags.
 */
package com.pelnenex;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.analytics.AnalytcsManager;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.water.SlidingTabLayoutTextLarge;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class GetPremiumStar extends AppCompatActivity implements ActionBarClicks {

    ShadowActionBar actionBar;
    LinearLayout btn_premium;
    private SlidingTabLayoutTextLarge tabs;
    private ViewPager viewPager;
    GetPremiumAdapter getPremiumAdapter;
    AnalytcsManager analytcsManager;

    /**
     * Both flags start false and are set only by getAllPremiumUserData. onCreate reads them, and
     * so does the adapter each time it builds a page.
     */
    private Boolean isPurchaseFood = false;
    private Boolean isPurchaseWorkout  = false;
    PurchaseHandler purchasefood ;
    PurchaseHandler purchaseworkout ;
    ImageView ivPremium;
    View viewLine;
    /**
     * Read from the launching intent and compared against "13", "18" and "17" to pick the first
     * tab shown.
     */
    String receipePurchase_module;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this,this);
        setContentView(R.layout.get_premium_new_starts);
        actionBar = new ShadowActionBar(this, this, "Upgrade to Premium", false, false, false, false);
        Utils.setstatusBarColor(R.color.mealplan_header_status, this);

        // This must run before the visibility branch and before the adapter exists, because both
        // read the purchase flags it sets.
        getAllPremiumUserData();
        tabs = (SlidingTabLayoutTextLarge) findViewById(R.id.slidingtab);
        viewPager = (ViewPager) findViewById(mig.mebase.handler.R.id.viewpager);
        ivPremium = (ImageView) findViewById(R.id.ivPremium);
        viewLine = findViewById(R.id.viewLine);
        analytcsManager = new AnalytcsManager();
        analytcsManager.getInstanse(this);

        // With both features owned there is nothing left to sell, so only the combo image stays
        // visible. The pager is still given an adapter below, but it stays hidden.
        if(isPurchaseFood && isPurchaseWorkout){
            viewPager.setVisibility(View.GONE);
            tabs.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            ivPremium.setVisibility(View.VISIBLE);
            ivPremium.setImageResource(R.drawable.premiumcombo);
        }else{
            viewPager.setVisibility(View.VISIBLE);
            tabs.setVisibility(View.VISIBLE);
            ivPremium.setVisibility(View.GONE);
            viewLine.setVisibility(View.VISIBLE);
        }
        // A failed read is only logged, and the module stays unset.
        try{
            receipePurchase_module = getIntent().getStringExtra("receipePurchase_module");
            MyLogger.println("check>>>condition>1>>"+receipePurchase_module);
        }catch (Exception e){
            MyLogger.println("check>>>condition>>Exception>"+e.toString());
        }
// Initiate the ViewPager
        viewPager.setOffscreenPageLimit(2);
        // There are three pages and the offscreen limit above is 2, so every page stays alive
        // whichever tab is selected.
        getPremiumAdapter = new GetPremiumAdapter(getSupportFragmentManager());
        tabs.setDistributeEvenly(true);
        // The same color is returned for every position, so the indicator looks identical on all
        // tabs.
        tabs.setCustomTabColorizer(new SlidingTabLayoutTextLarge.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return ContextCompat.getColor(GetPremiumStar.this, com.payu.payuui.R.color.colorPrimary);
            }
        });
        MyLogger.println("check>>>condition>>2>"+receipePurchase_module);
        viewPager.setAdapter(getPremiumAdapter);

        // The tab strip is bound only after the pager has its adapter.
        tabs.setViewPager(viewPager);
        // The first matching branch wins. Tabs are 0 Combo, 1 Workout, 2 Food. Example: neither
        // feature owned and module "18" skips the first three branches and opens tab 1. Food
        // owned, workout not, and module "13" opens tab 2.
        if(isPurchaseFood && !isPurchaseWorkout && receipePurchase_module.equalsIgnoreCase("13")){
            viewPager.setCurrentItem(2);
        }else if(isPurchaseWorkout && !isPurchaseFood && receipePurchase_module.equalsIgnoreCase("13")){
            viewPager.setCurrentItem(1);
        }else if(isPurchaseWorkout && isPurchaseFood){
            viewPager.setCurrentItem(0);
        }
        else if(receipePurchase_module.equalsIgnoreCase("18")){
            viewPager.setCurrentItem(1);
        }else if(receipePurchase_module.equalsIgnoreCase("17")){
            viewPager.setCurrentItem(2);
        }else{
            viewPager.setCurrentItem(0);
        }

        // Any exception from the screen-tracking call is swallowed, so the screen still opens.
        try {
            analytcsManager.screenTracking(this, "PREMIUM");

        } catch (Exception e) {

        }
    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onBackClick() {
        finish();
    }


    @Override
    public void onFilterClick() {
    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onBackHeadClick() {

    }
    /**
     * Creates one handler per feature. Each flag is set to true only when its handler reports the
     * feature unlocked, and it is never reset to false here.
     */
    private void getAllPremiumUserData() {
        purchasefood = new PurchaseHandler(this, PurchaseHandler.PremiumFeature.Food);
        purchaseworkout = new PurchaseHandler(this, PurchaseHandler.PremiumFeature.Workout);

        if (purchasefood != null) {
            if (purchasefood.isFeatureUnlocked()) isPurchaseFood = true;
        }
        if (purchaseworkout != null) {
            if (purchaseworkout.isFeatureUnlocked()) isPurchaseWorkout = true;
        }
    }
    /**
     * The index in titles is the tab position, and getItem uses the same numbering for its cases.
     */
    public class GetPremiumAdapter extends FragmentStatePagerAdapter {

        private String[] titles = {"Combo", "Workout", "Food"};
        public GetPremiumAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {

                case 0:
                    Bundle bundleFiltersCombo = new Bundle();
                    bundleFiltersCombo.putString("type", "Combo");
                    NewPremiumFragment fragPremiumCombo = new NewPremiumFragment();
                    fragPremiumCombo.setArguments(bundleFiltersCombo);
                    return fragPremiumCombo;

                case 1:

                    Bundle bundleFiltersWorkout = new Bundle();
                    bundleFiltersWorkout.putString("type", "Workout");
                    if(isPurchaseWorkout) {
                        PremiumFragment fragPremiumworkout = new PremiumFragment();
                        fragPremiumworkout.setArguments(bundleFiltersWorkout);
                        return fragPremiumworkout;
                    }else{
                        NewPremiumFragment fragPremiumWorkout = new NewPremiumFragment();
                        fragPremiumWorkout.setArguments(bundleFiltersWorkout);
                        return fragPremiumWorkout;
                    }

                case 2:
                    Bundle bundleFiltersFood = new Bundle();
                    bundleFiltersFood.putString("type", "Food");
                    if(isPurchaseFood) {
                        PremiumFragment fragPremiumFood = new PremiumFragment();
                        fragPremiumFood.setArguments(bundleFiltersFood);
                        return fragPremiumFood;
                    }else{
                        NewPremiumFragment fragPremiumFood = new NewPremiumFragment();
                        fragPremiumFood.setArguments(bundleFiltersFood);
                        return fragPremiumFood;
                    }
            }
            // getCount is 3, so the pager only requests positions 0 to 2.
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop and recreate every page on
            // notifyDataSetChanged, so getItem reads the flags again.
            return POSITION_NONE;
        }
    }
}
