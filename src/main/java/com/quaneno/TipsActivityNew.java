/*
 * Shows health tips for one id in two pager tabs, New and Read, each backed by a HealthyTips
 * fragment. onCreate reads the id from the intent, then either requests the tips from the server
 * when the network is up or replays the last cached response for that id after 2000 ms. Both paths
 * parse the "new" and "read" arrays into the activity's two lists and hand them to the fragments;
 * a server response is also cached. When the New fragment reports a tip through onSuccess, the tip
 * moves to the read list and both tabs reload.
 */
package com.quaneno;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.ShadowActionbarCoins;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.social.CacheSharedData;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.dravavik.water.SlidingTabLayout;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TipsActivityNew extends AppCompatActivity implements ActionBarClicks, IResponseUpdater,HealthyTips.successfullTipCallback {
    ShadowActionbarCoins actionBar;
    /**
     * Holds the two tab fragments in page order, 0 for New and 1 for Read; the pager adapter reads
     * from it and writes rebound fragments back into it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    ViewPager pager;
    SlidingTabLayout tabs;
    Bundle args;
    Bundle args1;
    HealthyTips newTips;
    HealthyTips readTips;
    ImageView iv_cancel;
    ImageView premium;
    ImageView imgView_tab1;
    ImageView imgView_tab2;
    VolleyClient client;
    SweetAlertDialog progressdialog;
    CacheSharedData mCachedData;
    /**
     * Lists owned by the activity and passed to the fragments through loadData; each load clears
     * and refills them, and onSuccess moves entries between them.
     */
    ArrayList<HealthyTipsEntity> newTipsList;
    ArrayList<HealthyTipsEntity> readTipsList;
    AppSharedData mSharedData;
    /**
     * -1 means no tip id was given; with that value onCreate neither requests nor loads any tips.
     */
    long id=-1;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        Util.onActivityCreateSetTheme(this, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_activity_new);
        mCachedData = new CacheSharedData(this);
        client = new VolleyClient(this,this);
        final Intent intent = getIntent();
        // The title comes from the "name" extra when present, otherwise from the generic tips
        // string.
        actionBar = new  ShadowActionbarCoins(this, this, intent.hasExtra("name")?intent.getStringExtra("name") : getResources().getString(R.string.tips), false, false,3);
         // The long extra is read first; a "megopush" launch replaces it by parsing the "id" extra
         // as a string, so "42" gives 42.
         id = intent.getLongExtra("id",-1);
        String from = getIntent().getStringExtra("from");
        if (from!=null && from.equalsIgnoreCase("megopush")){
            id = Long.parseLong(getIntent().getStringExtra("id"));
        }
        MyLogger.println("<<<< tips id is here : "+id);
        // initView has to run before any load, because it creates the fragments and the two lists
        // that the loaders fill.
        initView();
        mSharedData = new  AppSharedData(this);
        JSONObject jsonObject = null;
        try{
            jsonObject = new JSONObject();
            jsonObject.put("email",UserDetailEntity.getInstance(this).getEmail());
            jsonObject.put("id",id);
            MyLogger.println("<<<< tips id is here 0000 : "+jsonObject.toString());

        }catch (Exception e){
            MyLogger.println("<<<< tips id is here exception : "+e);
        }
        // With id still -1 neither the request nor the cache lookup runs, so both tabs stay empty.
        if (jsonObject!=null && id!=-1){
            MyLogger.println("<<<< tips id is here 1111 : ");
            if (Utils.isNetworkAvailable(this)) {
                progressdialog = startProgressDialog(this, "Loading.....");
                progressdialog.show();
                // The "AllTips" key is what onServerResponseSuccess checks; the client reports
                // back to this activity because it was built with this as its updater.
                client.makeRequest("https://api.example/api/v3.0/getTips", jsonObject.toString(), "AllTips", false,
                        VolleyClient.PromptTypes.CircleWithWait, "Loading Tips");
            }else{
                // Offline: show the cached tips for this id
                if (mCachedData.getTipsById(String.valueOf(id))!=null) {
                    // The Handler is bound to the main thread, so the cached load runs there 2000
                    // ms later, after onCreate has returned.
                    Handler h = new Handler();
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The cache is read again inside the task, so the text parsed is
                                // whatever is stored when the delay ends, not when it was
                                // scheduled.
                                JSONObject object = new JSONObject(mCachedData.getTipsById(String.valueOf(id)));
                                // A missing "new" or "read" array throws here, before the lists
                                // are cleared, so the tabs keep their previous contents.
                                JSONArray jsonArray_new = object.getJSONArray("new");
                                JSONArray jsonArray_read = object.getJSONArray("read");
                                // Clearing before refilling makes each load replace the tab
                                // contents instead of appending to them.
                                if (newTipsList!=null)
                                    newTipsList.clear();
                                if (readTipsList!=null)
                                    readTipsList.clear();
                                Gson gson = new Gson();
                                for (int i = 0; i < jsonArray_new.length(); i++) {
                                    HealthyTipsEntity healthytipsobject = gson.fromJson(jsonArray_new.get(i).toString(), HealthyTipsEntity.class);
                                    newTipsList.add(healthytipsobject);
                                }

                                for (int i = 0; i < jsonArray_read.length(); i++) {
                                    HealthyTipsEntity healthytipsobject = gson.fromJson(jsonArray_read.get(i).toString(), HealthyTipsEntity.class);
                                    readTipsList.add(healthytipsobject);
                                }
                                MyLogger.println("<<<< tips new newlist : "+newTipsList.size());
                                MyLogger.println("<<<< tips new readlist : "+readTipsList.size());
                                newTips.loadData(newTipsList);
                                readTips.loadData(readTipsList);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, 2000);
                }
            }
        }
    }

    public void initView() {
        args = new Bundle();
        args.putString("from", "NewTips");
        // Each fragment learns its tab from the "from" argument; only the New fragment gets this
        // activity as its listener, so onSuccess calls come from that tab.
        newTips = new HealthyTips();
        newTips.setArguments(args);
        newTips.setListener(this);
        args1 = new Bundle();
        args1.putString("from", "ReadTips");
        readTips = new HealthyTips();
        readTips.setArguments(args1);
        newTipsList = new ArrayList<>();
        readTipsList = new ArrayList<>();
        fragments.add(newTips);
        fragments.add(readTips);
        pager = (ViewPager) findViewById(mig.mebase.handler.R.id.pager);
        tabs = (SlidingTabLayout) findViewById(R.id.ln_tabs);
        imgView_tab1 = (ImageView) findViewById(R.id.imgView_tab1);
        imgView_tab2 = (ImageView) findViewById(R.id.imgView_tab2);
        premium = (ImageView) findViewById(R.id.iv_premium);
        premium.setVisibility(View.GONE);
        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(mClick);
        premium.setOnClickListener(mClick);
        MyPagerAdapter adapterViewPager = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapterViewPager);
        pager.setCurrentItem(0);
        // Page changes call onTabSelect and focusSelectedTab, and both of those have empty bodies.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                onTabSelect(position);
                focusSelectedTab(position);

            }
        });
        tabs.setDistributeEvenly(true);
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return ContextCompat.getColor(TipsActivityNew.this, com.payu.payuui.R.color.colorPrimary);
            }
        });

        tabs.setViewPager(pager);

    }

    @Override
    public void onServerResponseSuccess(String key, String value) {
        MyLogger.println("<<<< tips Response from server in tips is " + value);
        // Responses with any other key skip parsing but still close the progress dialog below.
        if (key.equalsIgnoreCase("AllTips")) {
            if (value!=null){
                try {
                    JSONObject object = new JSONObject(value);
                    // The raw response is cached under the id as soon as it parses as a JSON
                    // object, before the arrays are read, so the offline path later replays
                    // exactly this text.
                    mCachedData.setTipsBtId(String.valueOf(id),value);
                    JSONArray jsonArray_new = object.getJSONArray("new");
                    JSONArray jsonArray_read = object.getJSONArray("read");
                     if (newTipsList!=null)
                         newTipsList.clear();
                    if (readTipsList!=null)
                        readTipsList.clear();
                    Gson gson = new Gson();
                    for (int i = 0; i < jsonArray_new.length(); i++) {
                        HealthyTipsEntity healthytipsobject = gson.fromJson(jsonArray_new.get(i).toString(), HealthyTipsEntity.class);
                        newTipsList.add(healthytipsobject);
                    }

                    for (int i = 0; i < jsonArray_read.length(); i++) {
                        HealthyTipsEntity healthytipsobject = gson.fromJson(jsonArray_read.get(i).toString(), HealthyTipsEntity.class);
                        readTipsList.add(healthytipsobject);
                    }
                    MyLogger.println("<<<< tips new newlist : "+newTipsList.size());
                    MyLogger.println("<<<< tips new readlist : "+readTipsList.size());
                    newTips.loadData(newTipsList);
                    readTips.loadData(readTipsList);


                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }
        // Runs after every success callback, whatever the key or the parse outcome, so the
        // non-cancelable dialog shown in onCreate gets closed.
        if(progressdialog!=null)
            progressdialog.dismiss();
    }

    @Override
    public void onServerResponseError(String key, String value) {
        // An error leaves the tabs as they were and only closes the dialog.
        if(progressdialog!=null)
            progressdialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // The system back key always finishes, unlike onBackClick, which first returns to the New
        // tab.
        finish();
    }

    private void focusSelectedTab(int position) {



    }
    @Override
    public void onSuccess(HealthyTipsEntity tipsentity) {
        MyLogger.println("<<<< tips Response 1111 : ");
        // contains and remove rely on HealthyTipsEntity equality; a second report of the same tip
        // finds it already gone from the new list and changes nothing.
        if (newTipsList.contains(tipsentity)){
            newTipsList.remove(tipsentity);
            readTipsList.add(tipsentity);
            MyLogger.println("<<<< tip success "+newTipsList);
            newTips.loadData(newTipsList);
            readTips.loadData(readTipsList);
        }
    }


    private void onTabSelect(int position) {



    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onBackClick() {
        // On the Read tab this returns to New instead of leaving, hiding the keyboard first.
        if (pager.getCurrentItem() == 0) {
            finish();
        } else {
            Utils.hideKeyboard(this);
            pager.setCurrentItem(0);
        }
    }

    @Override
    public void onTurbleshootClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    /**
     * The cancel icon behaves like onBackClick; the premium branch is empty, and initView hides
     * the premium icon.
     */
    View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == iv_cancel.getId()) {
                if (pager.getCurrentItem() == 0) {
                    finish();
                } else {
                    Utils.hideKeyboard(TipsActivityNew.this);
                    pager.setCurrentItem(0);
                }
            } else if (v.getId() == premium.getId()) {

            }
        }

    };

    /**
     * Serves the two fragments from the fragments list; PAGE_COUNT, the list size and the titles
     * array all have to stay at 2, since getItem and getPageTitle index them directly.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        final int PAGE_COUNT = 2;
        private String tabtitles[] = new String[]{"New", "Read"};
        Context context;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter can return a fragment the FragmentManager already holds, for
            // example after the activity is recreated, instead of calling getItem. Rebinding
            // newTips, readTips and the list here makes loadData reach the fragment actually shown
            // and restores the listener on the New one.
            Fragment f = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                newTips = (HealthyTips) f;
                newTips.setListener(TipsActivityNew.this);
            } else {
                readTips = (HealthyTips) f;
            }
            fragments.set(position, f);
            return f;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Generate title based on item position
            return tabtitles[position];

        }

    }


    /**
     * The dialog is not cancelable, so it stays up until a server response callback dismisses it.
     */
    public SweetAlertDialog startProgressDialog(Context context, String title) {
        // This local dialog shadows the field; onCreate stores the returned dialog in the field so
        // the response callbacks can dismiss it.
        SweetAlertDialog progressdialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        progressdialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressdialog.setTitleText(title);
        progressdialog.setCancelable(false);
        return progressdialog;
    }


}
