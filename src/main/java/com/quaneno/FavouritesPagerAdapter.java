/*
 * Supplies the four favourites tabs in order: recipes, tips, challenges and diet plans. getItem
 * builds a new fragment on each call, and three of them get arguments saying they were opened from
 * the favourites screen.
 */
package com.quaneno;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.challengesnew.ChallengesOwnFragment;

public class FavouritesPagerAdapter extends FragmentStatePagerAdapter {
	private String[] titles = new String [] {
			"Recipes", "Tips","Challenges","Diet Plans"
	};


	public FavouritesPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		MyLogger.println("dietplan<<<<<Check>>>"+position);
		switch (position) {
			case 0:
				RecipesFragment fragment = new RecipesFragment() ;
				Bundle arguments = new Bundle();
				arguments.putString("from", "myfavorate");
				fragment.setArguments(arguments);
				return fragment;

			case 1:
				HealthyTips fragment2 = new HealthyTips() ;
				Bundle arguments1 = new Bundle();
				arguments1.putString("from", "myStuff");
				fragment2.setArguments(arguments1);
				return fragment2;
			case 2:
				return new ChallengesOwnFragment();
			case 3:

				Bundle bundle = new Bundle();
				bundle.putString("type", "own");
				bundle.putString("from", "favourite");
				DietPlanFragment ownPlanFragment = new DietPlanFragment();
				ownPlanFragment.setArguments(bundle);
				return ownPlanFragment;
		}

		// Positions outside 0 to 3 return null; getCount limits the pager to that range.
		return null;
	}

	// Forces fragments to be recreated on notifyDataSetChanged
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles are indexed by position, so this array has to stay in step with the switch cases
		// and getCount.
		return titles[position];
	}

	@Override
	public int getCount() {
		return 4;
	}

}
