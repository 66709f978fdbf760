/*
 * Supplies the fragments for a tabbed pager. getItem builds a new fragment for each position,
 * choosing the tab set from two flags read through FitSharedPrefreces, while getCount takes the
 * number of tabs from the title list handed to the constructor. The steps and calorie tabs, plus
 * the health tab where it appears, get a "date" argument from getDates. Every page title is
 * returned empty.
 */
package com.dravavik.tabView;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dravavik.HealthFrag;
import com.dravavik.StepsFrag;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MainWristFragment;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.water.NewMainCaloriesTrackerGWNew;

import java.util.ArrayList;
import java.util.Calendar;

class ViewPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<String> title = new ArrayList<>();
    private Context context;
    /**
     * Created once in the constructor; its flags are read again on every getItem call, so each
     * newly built page follows the values stored at that moment.
     */
    FitSharedPrefreces fitSharedPrefreces;


    public ViewPagerAdapter(FragmentManager fm, Context context,
                            ArrayList<String> title, int[] imageResId) {
        super(fm);
        this.context = context;
        // The list is kept by reference and its size alone sets getCount; positions beyond the
        // cases of the active layout fall to the default branch and get another MainWristFragment.
        this.title = title;
        this.fitSharedPrefreces= new FitSharedPrefreces(context);


    }

    @Override
    public Fragment getItem(int position) {
        // A true isDontHaveDevice skips the login check and uses the three-tab layout at the end.
        if (!fitSharedPrefreces.isDontHaveDevice()) {

            // With the login flag set there are three tabs; without it a HealthFrag takes position
            // 2 and the calorie tracker moves to position 3.
            if (fitSharedPrefreces.getGoogle_login()){

                switch (position) {
                    case 0:
                        return new MainWristFragment();
                    case 1:
                        StepsFrag fragment = new StepsFrag();
                        Bundle b = new Bundle();
                        // The label is computed when the pager asks for the fragment, so a page
                        // rebuilt later gets the label for the time of that later call.
                        b.putString("date", getDates(Calendar.getInstance().getTimeInMillis()));
                        fragment.setArguments(b);
                        return fragment;
                    case 2:
                        NewMainCaloriesTrackerGWNew cal = new NewMainCaloriesTrackerGWNew();
                        Bundle b1 = new Bundle();
                        b1.putString("date", getDates(Calendar.getInstance().getTimeInMillis()));
                        cal.setArguments(b1);
                        return cal;

                    default:
                        return new MainWristFragment();


                }

            }else{
                switch (position) {
                    case 0:
                        return new MainWristFragment();
                    case 1:
                        StepsFrag fragment = new StepsFrag();
                        Bundle b = new Bundle();
                        b.putString("date", getDates(Calendar.getInstance().getTimeInMillis()));
                        fragment.setArguments(b);
                        return fragment;
                    case 2:
                        HealthFrag h=new HealthFrag();
                        Bundle b2=new Bundle();
                        b2.putString("date", getDates(Calendar.getInstance().getTimeInMillis()));
                        h.setArguments(b2);
                        return h;

                    case 3:
                        NewMainCaloriesTrackerGWNew cal = new NewMainCaloriesTrackerGWNew();
                        Bundle b1 = new Bundle();
                        b1.putString("date", getDates(Calendar.getInstance().getTimeInMillis()));
                        cal.setArguments(b1);
                        return cal;

                    default:
                        return new MainWristFragment();
                }
            }


        }else {

            switch (position) {
                case 0:
                    return new MainWristFragment();
                case 1:
                    StepsFrag fragment = new StepsFrag();
                    Bundle b = new Bundle();
                    b.putString("date", getDates(Calendar.getInstance().getTimeInMillis()));
                    fragment.setArguments(b);
                    return fragment;
                case 2:
                    NewMainCaloriesTrackerGWNew cal = new NewMainCaloriesTrackerGWNew();
                    Bundle b1 = new Bundle();
                    b1.putString("date", getDates(Calendar.getInstance().getTimeInMillis()));
                    cal.setArguments(b1);
                    return cal;

                default:
                    return new MainWristFragment();


            }


        }

    }

    @Override
    public int getCount() {
        // A title list of size 3 gives three pages even in the four-case layout, which leaves the
        // calorie tracker at position 3 unreachable.
        return title.size();
    }



    // Returns "Today", "Tomorrow", "Yesterday" or a d/m/yyyy label for the given time.
    private String getDates(long dateInMillis) {

        ArrayList<String> days = new ArrayList<>();

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dateInMillis);
        // Adding zero days leaves the calendar at the given time.
        cal.add(Calendar.DATE, 0);
        String s="";
        // Each branch below compares this start-of-today value, or it plus or minus 86400, with
        // the start-of-day value for the given time. If today's start is T, a time whose day start
        // is T+86400 gives "Tomorrow".
        long unixInitial= Utils.getTodayInitialDate(Calendar.getInstance().getTimeInMillis());

            int a = cal.get(Calendar.DAY_OF_MONTH);
            int y=cal.get(Calendar.YEAR);
            int m=cal.get(Calendar.MONTH);

            if(unixInitial==Utils.getTodayInitialDate(cal.getTimeInMillis())){
               s="Today";
            }
            else if(unixInitial+86400==Utils.getTodayInitialDate(cal.getTimeInMillis())){
                s="Tomorrow";
            }
            else if(unixInitial-86400==Utils.getTodayInitialDate(cal.getTimeInMillis())){
                s="Yesterday";
            }
            else {
                // Calendar.MONTH counts from zero, so DAY_OF_MONTH 5 with MONTH 2 in year y gives
                // "5/3/y".
                s= Integer.toString(a)+"/"+ Integer.toString(m+1)+"/"+ Integer.toString(y);
            }

            cal.add(Calendar.DATE, +1);

        return s;

    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The same empty label is returned for every position.
        return "";
    }
}
