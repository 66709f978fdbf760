/*
 * Supplies the three level tabs of a workout pager, each a WorkoutMainFragment given one level's
 * data from the parent model passed to the constructor. Tabs 0, 1 and 2 get the beginner,
 * intermediate and advanced data under the key data, plus a matching type string.
 */
package com.evrevo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class WorkoutPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Indexed by tab position, so its order must match the cases in getItem.
     */
    private String titles[] = {"Beginner","Intermediate","Advanced"};
    private WorkoutMainParentModel workoutMainParentModel;
    public WorkoutPagerAdapter(FragmentManager supportFragmentManager, WorkoutMainParentModel workoutMainParentModel1) {
        super(supportFragmentManager);
        workoutMainParentModel = workoutMainParentModel1;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                Bundle b = new Bundle();
                b.putSerializable("data",workoutMainParentModel.getBeginners());
                b.putString("type","beginners");
                WorkoutMainFragment workoutMainFragment = new WorkoutMainFragment();
                workoutMainFragment.setArguments(b);
                return workoutMainFragment;
            case 1:
                Bundle b1 = new Bundle();
                b1.putSerializable("data",workoutMainParentModel.getIntermediate());
                b1.putString("type","intermediate");
                WorkoutMainFragment workoutMainFragment1 = new WorkoutMainFragment();
                workoutMainFragment1.setArguments(b1);
                return workoutMainFragment1;
            case 2:
                Bundle b2 = new Bundle();
                b2.putSerializable("data",workoutMainParentModel.getAdvanced());
                b2.putString("type","advanced");
                WorkoutMainFragment workoutMainFragment2 = new WorkoutMainFragment();
                workoutMainFragment2.setArguments(b2);
                return workoutMainFragment2;
        }
        // Reached only for positions outside 0 to 2, which the pager does not request while
        // getCount returns 3.
        return null;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes every notifyDataSetChanged rebuild all tabs instead of keeping the existing
        // fragments.
        return POSITION_NONE;
    }
}
