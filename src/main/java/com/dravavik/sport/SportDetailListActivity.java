/*
 * Shows the logged sessions of one sport as a list of cards, and picks the data source by the band
 * type that Util.getBandType returns. onCreate turns the "sportMode" intent extra into a numeric
 * sport id and loads the matching SportsDetailEntity list into datalist. It then shows either the
 * list or the no-data placeholder and attaches SportDetialAdapter, which reads datalist by
 * position on every call. Names and ids are converted by two separate tables:
 * setSportTypeNameIwown for AppConstants.IWOWN bands, and getSportType/setSportTypeName for the
 * rest. Tapping a row opens SportDetailActivity with that row's entity under the "sportDetail"
 * extra.
 */
package com.dravavik.sport;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dravavik.bledemo.animationutil.AnimUtil;
import com.dravavik.bledemo.bean.data.SportDetail;
import com.dravavik.bledemo.data.viewData.ViewData;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.ShadowActionbarCoins;
import com.dravavik.bledemo.presenterinterface.sport.BandSportImpl;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.dravavik.bledemo.dravavik.AppConstants;
/**
 * Of the action bar and band callbacks, only onBackClick does anything: it closes the screen. The
 * three band data callbacks have empty bodies, so datalist holds only what onCreate loaded.
 */
public class SportDetailListActivity extends AppCompatActivity implements ActionBarClicks, BandSportImpl.BandSportDataCallBack {

    ShadowActionbarCoins actionBar;
    ListView lv_quizcategory;
    SportDetialAdapter sportDetialAdapter;
    /**
     * Backing list for the adapter. onCreate replaces this empty list before setAdapter runs, and
     * getCount and getView index into it directly, so replacing it later would need
     * notifyDataSetChanged for the ListView to redraw.
     */
    List<SportsDetailEntity> datalist = new ArrayList<>();
    List<SportDataEntity> datalistIwaown = new ArrayList<>();
    private ISportsDetailImp iSportsDetailImp;
    private BandSportImpl bandSportImpl;
    int lastSportType;
    /**
     * Numeric sport id decoded from "sportMode", and its numbering depends on the band: "Running"
     * becomes 1 for AppConstants.IWOWN, 1 for CRPBLE and 2 for other bands.
     */
    int sportType;
    LinearLayout sports_data_nodata_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView so that any theme it sets applies to the inflated layout.
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.sport_list_new);
        actionBar = new ShadowActionbarCoins(this, this, "Sports Detail", false, false, 3);
        // This activity is passed in as the BandSportDataCallBack, and onDestroy calls
        // unregisterListener on the same instance.
        bandSportImpl = new BandSportImpl(this, Util.getBandType(this), this);
        iSportsDetailImp = new ISportsDetailImp(this);
        lv_quizcategory = (ListView) findViewById(R.id.lv_sportslist);

        sports_data_nodata_id = (LinearLayout) findViewById(R.id.sports_data_nodata_id);

        // The IWOWN path loads only today's sessions. Calendar.MONTH is zero-based, so
        // currentMonth + 1 gives the calendar month: March reads as 2 and is passed as 3.
        if (Util.getBandType(this) == AppConstants.IWOWN) {
            // getStringExtra returns null when the extra is absent, and both mappers call
            // equalsIgnoreCase on the value, so callers must always supply "sportMode".
            sportType = setSportTypeNameIwown(getIntent().getStringExtra("sportMode"));
            Calendar cal = Calendar.getInstance();
            int currentDate = cal.get(Calendar.DATE);
            int currentMonth = cal.get(Calendar.MONTH);
            int currentYear = cal.get(Calendar.YEAR);
            datalist = ViewData.getSportDetailDailyBySportIwwon(this, currentYear, currentMonth + 1, currentDate, sportType);
        } else {
            // Other bands read every stored log of this type from ISportsDetailImp, with no date
            // passed.
            sportType = getSportType(getIntent().getStringExtra("sportMode"));
            datalist = iSportsDetailImp.getSportLogs(sportType);
        }


        MyLogger.println("SportDetailNewActivity----> setAdapter list callback" + datalistIwaown.toString());
        MyLogger.println("SportDetailNewActivity----> setAdapter list " + datalist.toString());
        // The adapter is attached in both branches, so an empty datalist just gives zero rows
        // behind the visible placeholder.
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
        // Releases the listener handed to BandSportImpl in onCreate, before the activity is torn
        // down by super.onDestroy.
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
     * Caches a row's child views in the row's tag so that recycled rows skip findViewById. The
     * view field keeps the row root for the click animation.
     */
    class QuizCategoryHolder {
        ImageView sportImg;
        TextView txt_namesport;
        TextView sportburncal_calories;
        TextView txt_sportcount;
        TextView txt_value_time;
        CardView cars_sport;
        View view;
    }

    /**
     * Reads the enclosing activity's datalist on every call. getItem and getItemId return null and
     * 0, so the click handler takes its entity from datalist by position rather than from the
     * adapter.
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
            // A null convertView means a new row must be inflated and its holder built. Otherwise
            // the holder stored earlier with setTag is reused, and only the bound values change.
            if (view == null) {
                holder = new QuizCategoryHolder();
                v = inflater.inflate(R.layout.sport_list_row_data, viewGroup, false);
                holder.view = v;
                holder.sportImg = (ImageView) v.findViewById(R.id.sport_img);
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


            // One-based number added after the sport name, so the first IWOWN running row reads
            // "Running1".
            final int pos = i + 1;
            holder.cars_sport.setVisibility(View.VISIBLE);
            // For a numeric value the first character is a digit or a minus sign, so upper-casing
            // leaves it as it is: 12.5 shows as "Calorie:12.5 KCal".
            holder.sportburncal_calories.setText("Calorie:" + getCamelString(String.valueOf(datalist.get(i).getSportcal())) + " KCal");
            holder.txt_sportcount.setText("Steps:" + datalist.get(i).getSportStep());
            holder.txt_value_time.setText(getDate(datalist.get(i).getStartTime()));
            MyLogger.println("SportDetailNewActivity----> getview complete" + " : " + datalist.get(i).getSportType());
            // The icon is found by the display name, lower-cased with spaces turned into
            // underscores. IWOWN type 4 gives "Rope Skipping", which becomes "rope_skipping" and
            // is looked up as an R.drawable field. Any name without such a field falls back to the
            // swimming drawable in getId.
            if (Util.getBandType(SportDetailListActivity.this) == AppConstants.IWOWN) {
                holder.txt_namesport.setText(setSportTypeNameIwown(datalist.get(i).getSportType()) + pos);
                holder.sportImg.setImageResource(getId((setSportTypeNameIwown(datalist.get(i).getSportType())).toLowerCase().replaceAll(" ", "_"), R.drawable.class));
            } else {
                holder.txt_namesport.setText(setSportTypeName(datalist.get(i).getSportType()) + pos);
                holder.sportImg.setImageResource(getId((setSportTypeName(datalist.get(i).getSportType())).toLowerCase().replaceAll(" ", "_"), R.drawable.class));

            }

            // The listener captures position i from this binding, and datalist.get(i) is read only
            // when the click happens.
            AnimUtil.ButtonAnimation(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent sportDetailActivity = new Intent(SportDetailListActivity.this, SportDetailActivity.class);
                    sportDetailActivity.putExtra("sportDetail", datalist.get(i));
                    startActivity(sportDetailActivity);
                }
            }, holder.view);
            return v;
        }
    }

    // Looks up a resource id by field name via reflection, falling back to the swimming drawable.
    public int getId(String resourceName, Class<?> c) {
        // R.drawable fields are static, so getInt ignores its argument and passing idField itself
        // works. Any failure, such as NoSuchFieldException for an unknown or empty name, returns
        // R.drawable.swimming.
        try {
            Field idField = c.getDeclaredField(resourceName);
            return idField.getInt(idField);
        } catch (Exception e) {
            MyLogger.println("set>>>>>Image>>>>" + e.toString());
            return R.drawable.swimming;
        }
    }

    /**
     * Formats in the device's default time zone and locale. In an English locale a Monday 14:05
     * start reads "Mon, 02:05 PM". A new SimpleDateFormat is built on each call, so no instance of
     * that non-thread-safe class is shared.
     */
    public static String getDate(long milliSeconds) {

        SimpleDateFormat sdf = new SimpleDateFormat("EEE, hh:mm a");
        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return sdf.format(calendar.getTime());
    }

    /**
     * Upper-cases only the first character and appends the rest unchanged: "abc" becomes "Abc",
     * and an empty string returns empty. str must not be null, since toCharArray is called on it
     * before any check.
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
     * CRPBLE bands use ids 0 to 6 (0 Walking, 1 Running, 2 Cycling, 3 Skipping, 4 Badminton, 5
     * Basketball, 6 FootBall), and any other id returns the empty string, which then gets the
     * swimming icon. Other bands map 1, 2, 4 and 18 and fall back to "Cycling" for every other id.
     * getView calls this only for bands other than IWOWN.
     */
    private String setSportTypeName(int sportType) {
        String sportTyoeName = "";
        if (Util.getBandType(this) == AppConstants.CRPBLE) {
            if (sportType == 0) {
                sportTyoeName = "Walking";
            } else if (sportType == 1) {
                sportTyoeName = "Running";
            } else if (sportType == 3) {
                sportTyoeName = "Skipping";
            } else if (sportType == 2) {
                sportTyoeName = "Cycling";
            } else if (sportType == 4) {
                sportTyoeName = "Badminton";
            } else if (sportType == 5) {
                sportTyoeName = "Basketball";
            } else if (sportType == 6) {
                sportTyoeName = "FootBall";
            }

        } else {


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
        }
        MyLogger.println("SportDetailNewActivity----> " + sportTyoeName);
        return sportTyoeName;
    }

    /**
     * Inverse of setSportTypeName, matched case-insensitively. An unknown name gives 0, which for
     * CRPBLE is Walking. For other bands, "Cycling" itself becomes 0, and setSportTypeName maps 0
     * back to "Cycling".
     */
    private int getSportType(String sportName) {
        int sporttype = 0;

        if (Util.getBandType(this) == AppConstants.CRPBLE) {
            if (sportName.equalsIgnoreCase("Walking")) {
                sporttype = 0;
            } else if (sportName.equalsIgnoreCase("Running")) {
                sporttype = 1;
            } else if (sportName.equalsIgnoreCase("Cycling")) {
                sporttype = 2;
            } else if (sportName.equalsIgnoreCase("Skipping")) {
                sporttype = 3;
            } else if (!sportName.equalsIgnoreCase("Badminton")) {
                if (sportName.equalsIgnoreCase("Basketball")) {
                    sporttype = 5;
                } else if (sportName.equalsIgnoreCase("FootBall")) {
                    sporttype = 6;
                } else {
                    sporttype = 0;
                }
            } else {
                sporttype = 4;
            }

        } else {


            if (sportName.equalsIgnoreCase("Walking")) {
                sporttype = 1;
            } else if (sportName.equalsIgnoreCase("Running")) {
                sporttype = 2;
            } else if (sportName.equalsIgnoreCase("Climbing")) {
                sporttype = 4;
            } else if (sportName.equalsIgnoreCase("Swimming")) {
                sporttype = 18;
            } else {
                sporttype = 0;
            }
        }
        MyLogger.println("SportDetailNewActivity----> " + sportName);
        return sporttype;
    }

    /**
     * Maps the "sportMode" label to an IWOWN numeric id, ignoring case. Any label not listed,
     * including an empty one, gives 0.
     */
    private int setSportTypeNameIwown(String sportType) {
        int sportId;
        if (sportType.equalsIgnoreCase("Running")) {
            sportId = 1;
        } else if (sportType.equalsIgnoreCase("Mountaineering")) {
            sportId = 5;
        } else if (sportType.equalsIgnoreCase("Football")) {
            sportId = 130;
        } else if (sportType.equalsIgnoreCase("Basketball")) {
            sportId = 129;
        } else if (sportType.equalsIgnoreCase("Rope Skipping")) {
            sportId = 4;
        } else if (sportType.equalsIgnoreCase("Cycling")) {
            sportId = 136;
        } else if (sportType.equalsIgnoreCase("Table Tennis")) {
            sportId = 133;
        } else if (sportType.equalsIgnoreCase("Badminton")) {
            sportId = 128;
        } else if (sportType.equalsIgnoreCase("Tennis")) {
            sportId = 135;
        } else if (sportType.equalsIgnoreCase("Yoga")) {
            sportId = 144;
        } else if (sportType.equalsIgnoreCase("SitUp")) {
            sportId = 2;
        } else if (sportType.equalsIgnoreCase("PushUp")) {
            sportId = 3;
        } else {
            sportId = 0;
        }

        return sportId;
    }

    /**
     * The returned names feed the icon lookup in getView, so "Basket ball" becomes "basket_ball"
     * and "TableTennis" becomes "tabletennis". Any id not listed, including 0, shows as "Pull Up".
     */
    private String setSportTypeNameIwown(int sportType) {
        String sportId;
        if (sportType == 1) {
            sportId = "Running";
        } else if (sportType == 5) {
            sportId = "Mountaineering";
        } else if (sportType == 130) {
            sportId = "Football";
        } else if (sportType == 129) {
            sportId = "Basket ball";
        } else if (sportType == 4) {
            sportId = "Rope Skipping";
        } else if (sportType == 136) {
            sportId = "Cycling";
        } else if (sportType == 133) {
            sportId = "TableTennis";
        } else if (sportType == 128) {
            sportId = "Badminton";
        } else if (sportType == 135) {
            sportId = "Tennis";
        } else if (sportType == 144) {
            sportId = "Yoga";
        } else if (sportType == 2) {
            sportId = "SitUp";
        } else if (sportType == 3) {
            sportId = "PushUp";
        } else {
            sportId = "Pull Up";
        }
        return sportId;
    }
}
