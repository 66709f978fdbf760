/*
 * Lists every stored sport session, of all types, as cards with type name, calories, steps and
 * start and end clock times. onCreate fetches the whole list from
 * ISportsDetailImp.getAllSportsLogs into datalist and shows either the list or the no-data
 * placeholder. It then attaches SportDetialAdapter, which reads datalist by position on each call.
 * Type names come from one fixed table in setSportTypeName that does not check the band type, and
 * rows carry no click action.
 */
package com.dravavik.sport;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dravavik.bledemo.bean.data.SportDetail;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.ShadowActionbarCoins;
import com.dravavik.bledemo.presenterinterface.sport.BandSportImpl;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Of the action bar and band callbacks, only onBackClick acts: it finishes the screen. The band
 * data callbacks have empty bodies, so the list never changes after onCreate.
 */
public class SportDetailNewActivity extends AppCompatActivity implements ActionBarClicks, BandSportImpl.BandSportDataCallBack {

    ShadowActionbarCoins actionBar;
    ListView lv_quizcategory;
    SportDetialAdapter sportDetialAdapter;
    /**
     * Adapter source. It is replaced in onCreate before setAdapter, and getCount and getView index
     * it directly.
     */
    List<SportsDetailEntity> datalist = new ArrayList<>();
    private ISportsDetailImp iSportsDetailImp;
    private BandSportImpl bandSportImpl;
    int lastSportType;
    LinearLayout sports_data_nodata_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.sport_list_new);
        actionBar = new ShadowActionbarCoins(this, this, "Sports Detail", false, false, 3);
        // This activity is passed in as the callback, and onDestroy pairs it with
        // unregisterListener.
        bandSportImpl = new BandSportImpl(this, Util.getBandType(this), this);
        iSportsDetailImp = new ISportsDetailImp(this);
        lv_quizcategory = (ListView) findViewById(R.id.lv_sportslist);

        sports_data_nodata_id = (LinearLayout) findViewById(R.id.sports_data_nodata_id);
        // Unlike SportDetailListActivity, no sport type or date is passed, so sessions of every
        // type appear together.
        datalist = iSportsDetailImp.getAllSportsLogs();


        MyLogger.println("SportDetailNewActivity----> setAdapter list callback");
        MyLogger.println("SportDetailNewActivity----> setAdapter list " + datalist.toString());
        // The adapter is attached in both branches, so an empty list yields zero rows while the
        // placeholder is shown.
        if (datalist.size() > 0 && datalist != null) {
            MyLogger.println("SportDetailNewActivity----> setAdapter list size " + datalist.size());
            sports_data_nodata_id.setVisibility(View.GONE);
            lv_quizcategory.setVisibility(View.VISIBLE);
        } else {
            MyLogger.println("SportDetailNewActivity----> setAdapter list size " + datalist.size());
            sports_data_nodata_id.setVisibility(View.VISIBLE);
            lv_quizcategory.setVisibility(View.GONE);
        }


        sportDetialAdapter = new SportDetialAdapter();
        MyLogger.println("SportDetailNewActivity----> setAdapter call 1");
        lv_quizcategory.setAdapter(sportDetialAdapter);
        MyLogger.println("SportDetailNewActivity----> setAdapter call 2");
        MyLogger.println("SportDetailNewActivity----> setAdapter list call");

    }

    @Override
    protected void onDestroy() {
        bandSportImpl.unregisterListener();
        super.onDestroy();
    }

    private void setRepeatedData() {
        List<SportsDetailEntity> sportsDetailList = new ArrayList<>();
        for (int i = 0; i < datalist.size(); i++) {
            lastSportType = datalist.get(i).getSportType();

            if (datalist.get(i).getSportType() == lastSportType) {
                lastSportType = datalist.get(i).getSportType();
            } else {
                lastSportType = datalist.get(i).getSportType();
            }

        }

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onBackClick() {
        finish();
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
    public void onTurbleshootClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void getBandSportDataList(ArrayList<SportDetail> getSportlist) {

    }

    @Override
    public void getSelectedSport(ArrayList<SportModel> getSportlist) {

    }

    @Override
    public void getAllSport(ArrayList<SportModel> getSportlist) {

    }

    /**
     * Holds only the text views and card that getView fills. It is stored in the row's tag so
     * recycled rows skip findViewById.
     */
    class QuizCategoryHolder {
        TextView txt_namesport;
        TextView sportburncal_calories;
        TextView txt_sportcount;
        TextView txt_value_time;
        CardView cars_sport;
    }

    /**
     * Reads the enclosing datalist on every call. getItem and getItemId return null and 0, so rows
     * are bound only from datalist by position.
     */
    class SportDetialAdapter extends BaseAdapter {
        LayoutInflater inflater;

        public SportDetialAdapter() {
            inflater = getLayoutInflater();

        }

        @Override
        public int getCount() {
            return datalist.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            QuizCategoryHolder holder;
            View v = view;
            // A null convertView means a new row is inflated and its holder built. Otherwise the
            // holder saved with setTag is reused.
            if (view == null) {
                holder = new QuizCategoryHolder();
                v = inflater.inflate(R.layout.sport_row_data, viewGroup, false);
                holder.txt_namesport = (TextView) v.findViewById(R.id.txt_namesport);
                holder.sportburncal_calories = (TextView) v.findViewById(R.id.sportburncal_calories);
                holder.txt_sportcount = (TextView) v.findViewById(R.id.txt_sportcount);
                holder.cars_sport = (CardView) v.findViewById(R.id.cars_sport);
                holder.txt_value_time = (TextView) v.findViewById(R.id.txt_value_time);
                v.setTag(holder);
            } else {
                holder = (QuizCategoryHolder) view.getTag();
            }

            MyLogger.println("SportDetailNewActivity----> getview start");

            holder.cars_sport.setVisibility(View.VISIBLE);
            // Names come from the fixed table below whatever the band, so an id of 0 reads
            // "Cycling".
            holder.txt_namesport.setText(setSportTypeName(datalist.get(i).getSportType()));
            // Upper-casing the first character of a number changes nothing, so 12.5 shows as
            // "Calorie:12.5 KCal".
            holder.sportburncal_calories.setText("Calorie:" + getCamelString(String.valueOf(datalist.get(i).getSportcal())) + " KCal");
            holder.txt_sportcount.setText("Steps:" + datalist.get(i).getSportStep());
            // Both ends use the time-only format of getDate, so a session from 07:30 to 08:15
            // reads "STime:07:30--ETime:08:15".
            holder.txt_value_time.setText("STime:"+getDate(datalist.get(i).getStartTime())+"--"+"ETime:"+getDate(datalist.get(i).getEndTime()));
            MyLogger.println("SportDetailNewActivity----> getview complete");

            return v;
        }
    }


    /**
     * 24-hour "HH:mm" in the device's default time zone, with no day shown. A 14:05 timestamp
     * gives "14:05", and sessions on different days look alike. A new formatter is built on each
     * call, so none is shared between threads.
     */
    public static String getDate(long milliSeconds) {

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return sdf.format(calendar.getTime());
    }

    /**
     * Upper-cases only the first character and keeps the rest: "abc" becomes "Abc", and an empty
     * string returns empty. str must not be null, since toCharArray is called on it before any
     * check.
     */
    private String getCamelString(String str) {
        char chrs[] = str.toCharArray();
        String st = "";
        if (chrs != null && chrs.length > 0) {
            st = st + chrs[0];
            st = st.toUpperCase();
            for (int i = 1; i < chrs.length; i++) {
                st = st + chrs[i];
            }
        }
        return st;
    }

    /**
     * Maps 1 to Walking, 2 to Running, 4 to Climbing and 18 to Swimming. Every other id, including
     * 0 and negative values, returns "Cycling", so this method never returns an empty name.
     */
    private String setSportTypeName(int sportType) {
        String sportTyoeName;
        if (sportType == 1) {
            sportTyoeName = "Walking";
        } else if (sportType == 2) {
            sportTyoeName = "Running";
        } else if (sportType == 4) {
            sportTyoeName = "Climbing";
        } else if (sportType == 18) {
            sportTyoeName = "Swimming";
        } else {
            sportTyoeName = "Cycling";
        }
        MyLogger.println("SportDetailNewActivity----> " + sportTyoeName);
        return sportTyoeName;
    }
}
