/*
 * Hosts the leaderboard screen: a header with the signed-in user's name, picture, rank and coins,
 * above a two-tab ViewPager of LeaderboardLisFragment lists. onCreate sets the theme, inflates the
 * layout, wires the action bar with this activity as its click handler, then builds the pager
 * through initView. The "CURRENT MONTH" tab gets this activity as its CurrentUserCallback, so that
 * tab's reply fills the rank and coin header through onGetUserData; the "MONTHLY WINNERS" tab has
 * no callback.
 */
package com.melnonor;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.more.RoundedCornerTransformation;
import com.dravavik.userlogin.UserDetailEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class LedearboardActivityNew extends AppCompatActivity implements ActionBarClicks, CurrentUserCallback {

    ViewPager viewPager;
    TabLayout tabLayout;
    TextView rank, topname, credits;
    ImageView topimage;
    SweetAlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Util.onActivityCreateSetTheme(this, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledearboard_new);
        new ShadowActionBar(this, this, "Leaderboard", false, false, false, false);
        initView();
        topname.setText(UserDetailEntity.getInstance(this).getName());
        // A name of "NA" gets a generated circle image instead of a Picasso load of the stored
        // picture; a failed load falls back to dummy_icon.
        if(UserDetailEntity.getInstance(this).getName().equalsIgnoreCase("NA")){
            Util.generateCircleBitmap(Color.parseColor("#EAE8E9"), UserDetailEntity.getInstance(this).getName(), topimage);
         }else{
            Picasso.with(this).load(UserDetailEntity.getInstance(this).getPic_path())
                    .transform(new RoundedCornerTransformation(0, 0)).error(R.drawable.dummy_icon).into(topimage);
        }
    }

    private void initView() {

        rank = (TextView) findViewById(R.id.rank);
        topname = (TextView) findViewById(R.id.name);
        credits = (TextView) findViewById(R.id.credits);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        topimage = (ImageView) findViewById(R.id.topimage);
        // initPagger uses tabLayout and viewPager, so it has to run after the lookups above.
        initPagger();
    }

    public SweetAlertDialog startProgressDialog(Context context, String text) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(text);
        dialog.setCancelable(false);
        return dialog;
    }

    private void initPagger() {

        if (Util.isDaskTheme(this)) {
            tabLayout.setBackgroundColor(Color.parseColor("#000000"));
            tabLayout.setTabTextColors(Color.parseColor("#5b5b5b"), Color.parseColor("#42cedb"));

        } else {
            tabLayout.setBackgroundColor(Color.parseColor("#eeeeee"));
            tabLayout.setTabTextColors(Color.parseColor("#c2c2c2"), Color.parseColor("#42cedb"));
        }


        // The limit covers both pages, so neither falls outside the range the pager keeps.
        viewPager.setOffscreenPageLimit(2);
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> list = new ArrayList<>();
        LeaderboardLisFragment currentMonth = new LeaderboardLisFragment();
        Bundle bundle = new Bundle();
        bundle.putString("for", "currentmonth");
        currentMonth.setArguments(bundle);
        // Only this tab gets the callback; its 345 reply is the one that carries RequesterEarn
        // into the header.
        currentMonth.setCurrentUserCallback(this);
        fragmentList.add(currentMonth);
        list.add("CURRENT MONTH");
        LeaderboardLisFragment monthly = new LeaderboardLisFragment();
        Bundle bundle2 = new Bundle();
        // "monthly" does not match "currentmonth", so this fragment takes the 346 path with the
        // "monthlyusers" filter.
        bundle2.putString("for", "monthly");
        monthly.setArguments(bundle2);
        fragmentList.add(monthly);
        list.add("MONTHLY WINNERS");
        // Fragments and tab titles are added in the same order, so entry 0 is the current-month
        // tab and entry 1 the monthly winners tab.
        LeaderBoardViewPagerAdapter leaderBoardViewPagerAdapter = new
                LeaderBoardViewPagerAdapter(getSupportFragmentManager(), fragmentList, list);
        viewPager.setAdapter(leaderBoardViewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public void onBackHeadClick() {
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onCrossIconClick() {
    }

    @Override
    public void onFilterClick() {
    }

    @Override
    public void onTurbleshootClick() {
    }

    @Override
    public void onSearchClick() {
    }

    @Override
    public void onPremiumClick() {
    }

    @Override
    public void onGetUserData(UserLeaderbordData userLeaderbordData) {
        try {
            credits.setText(userLeaderbordData.coins);
            rank.setText("Rank " + userLeaderbordData.rank);
            if (dialog != null) {
                dialog.dismiss();
            }
        }catch (Exception ile){

        }

    }


    /**
     * Adds an English ordinal suffix: a value whose remainder mod 100 is 11 to 13 always takes
     * "th", otherwise the last digit picks from the table. For example 112 gives "112th", 23 gives
     * "23rd" and 101 gives "101st". A negative i yields a negative index and throws.
     */
    public String ordinal(int i) {
        String[] sufixes = new String[]{"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"};
        switch (i % 100) {
            case 11:
            case 12:
            case 13:
                return i + "th";
            default:
                return i + sufixes[i % 10];

        }
    }

}
