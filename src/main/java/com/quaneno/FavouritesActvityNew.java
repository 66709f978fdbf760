/*
 * Hosts the favourites screen: a ViewPager of four favourites tabs from FavouritesPagerAdapter
 * under a sliding tab strip, opening on the tab named by the "from" extra. The latest created
 * instance is kept in a static field so other code can reach it through getInstance and call
 * refreshfavouritePlans. The back click finishes the screen, and every other action-bar callback
 * does nothing.
 */
package com.quaneno;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.analytics.AnalytcsManager;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.water.SlidingTabLayout;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class FavouritesActvityNew extends AppCompatActivity implements   ActionBarClicks{
	public String preference = "Everything";
	private Context mContext;
    AnalytcsManager analytcsManager;
	private FavouritesPagerAdapter favouritesPagerAdapter;
	private SlidingTabLayout tabs;
	private ViewPager viewPager;

	ShadowActionBar actionBar;
	private static FavouritesActvityNew mInstance;



	/**
	 * Returns null until onCreate has run once. After that it returns the most recent instance,
	 * which is cleared again when that instance is destroyed.
	 */
	public static synchronized FavouritesActvityNew getInstance() {

		return mInstance;

	}


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Util.onActivityCreateSetTheme(this,this);

		setContentView(R.layout.activity_workoutnew);
		actionBar = new ShadowActionBar(this,this,"Favourites",false,false,false,false);

		mContext = this;
		mInstance=this;
        tabs = (SlidingTabLayout) findViewById(R.id.slidingtab);

        analytcsManager=new AnalytcsManager();
        analytcsManager.getInstanse(this);
		viewPager = (ViewPager) findViewById(mig.mebase.handler.R.id.viewpager);
		// With four pages and a limit of two, all four fragments stay alive when page 1 or 2 is
		// shown.
		viewPager.setOffscreenPageLimit(2);
		favouritesPagerAdapter = new FavouritesPagerAdapter(
				getSupportFragmentManager()

		);
		viewPager.setAdapter(favouritesPagerAdapter);
		tabs.setDistributeEvenly(true);

		tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

			@Override
			public int getIndicatorColor(int position) {
				return ContextCompat.getColor(mContext,com.payu.payuui.R.color.colorPrimary);
			}

		});

		tabs.setViewPager(viewPager);
		// "Recipe" selects tab 0, which is already the default. "Tips" selects tab 1, and any
		// other or missing value leaves the first tab showing.
		if(getIntent().getStringExtra("from")!=null && getIntent().getStringExtra("from").equals("Recipe")) {
			viewPager.setCurrentItem(0);
		}


		if(getIntent().getStringExtra("from")!=null &&getIntent().getStringExtra("from").equals("Tips")) {
			viewPager.setCurrentItem(1);
		}
        // Exceptions from screen tracking are swallowed so that a tracking failure cannot stop
        // onCreate.
        try {
            analytcsManager.screenTracking(this,"FAVOURITES");
        }catch (Exception e){

        }

    }


    @Override
    protected void onDestroy() {
		// Clears the static field only if it still points at this instance, so destroying an older
		// screen does not drop a newer one.
		if (mInstance == this) {
			mInstance = null;
		}
		super.onDestroy();
    }

    @Override
    public void onBackClick() {
		finish();

    }

    @Override
    public void onBackHeadClick() {


    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }
    /**
     * Because the adapter returns POSITION_NONE, this rebuilds every live tab fragment. It needs
     * onCreate to have run first, since viewPager is set there.
     */
    public void refreshfavouritePlans(){
		viewPager.getAdapter().notifyDataSetChanged();
	}
}
