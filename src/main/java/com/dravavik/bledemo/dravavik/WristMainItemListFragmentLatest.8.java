package com.dravavik.bledemo.dravavik;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.dravavik.autosteps.AutoStepsEntity;
import com.dravavik.autosteps.AutoStepsImpl;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.presenterinterface.bandconnection.MainActivityBandDataImpl;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.fenririx.app.bean.incoming.Blogs;
import com.fenririx.app.blogoftheday.BlogOfTheDay;
import com.fenririx.app.blogoftheday.TodayBlogCallback;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class WristMainItemListFragmentLatest extends Fragment implements View.OnClickListener, MainActivityBandDataImpl.LiveDataBand, MainActivityBandDataImpl.LiveDataBpBand {

    /**
     * Static, so it is shared by every instance. setTextOnProgress fails until some instance has
     * assigned it.
     */
    static TextView progress;
    TextView tvSteps, tvDistance, tvUpdated, tvCalories;
    private TextView distance_unit;
    private ImageView troubleShooterImageview;
    private TextView tvCarddistace, tvCardSteps, tvCardCalories,txt_blog;
    SettingSharedData newSharedData;
    private boolean isConnected = false;
    TextView troubletextview;
    private ProgressBar progressBarSteps;
    ImageView refresh_id;

    long lastperiodate;
    long nextperiodate;
    int diffInDays;
    public  Blogs bloggs;
    String string;

    AppSharedData appSharedData;
    Context context;

    TextView id_period_txt, head_period_txt;
    ProgressBar progressbar_period, progressbar_dis, progressbar_calories, pb_calories;
    TextView sync_text;
    /**
     * Static flags shared across all instances of this fragment.
     */
    private static boolean shouldRefreshDrawer;
    private static boolean isSyncRun;

    /**
     * Builds one + sony + " " + android + ice, with the first and third parts at full size and the
     * second and fourth at 70%. A null part becomes "null" in both the text and the lengths, so
     * the spans stay aligned.
     */
    private SpannableString convertStringToSpannableStringSleep(String one, String sony, String android, String ice) {
        int first_length, second_length, third_length, fourth_length;
        String final_string = "" + one + sony + " " + android + ice;
        SpannableString driverName = new SpannableString(final_string);
        int start_first = 0;
        first_length = String.valueOf(one).length();
        driverName.setSpan(new RelativeSizeSpan(1f), start_first, first_length, 0);
        int start_second = first_length;
        // This span also covers the space added after sony, so the gap shares the smaller size.
        // For example, "7","h","30","m" gives "7h 30m" with "h " and "m" at 70%.
        second_length = String.valueOf(one).length() + String.valueOf(sony).length() + 1;
        driverName.setSpan(new RelativeSizeSpan(.7f), start_second, second_length, 0);
        int start_third = second_length;
        third_length = second_length + String.valueOf(android).length();
        driverName.setSpan(new RelativeSizeSpan(1f), start_third, third_length, 0);
        int start_fourth = third_length;
        fourth_length = third_length + String.valueOf(ice).length();
        driverName.setSpan(new RelativeSizeSpan(.7f), start_fourth, fourth_length, 0);
        return driverName;
    }


    /**
     * The sync label stays hidden in both branches; only the text and the shared isSyncRun flag
     * differ.
     */
    public void setSyncvalues(String msg, boolean value) {
        if (value) {
            sync_text.setVisibility(View.GONE);
            sync_text.setText(msg);
            isSyncRun = true;
        } else {
            isSyncRun = false;
            sync_text.setVisibility(View.GONE);
        }
    }


    /**
     * Fills the period card with one of "Period / Day N", "Your next period in N days" or "Late
     * for / Day N", then may replace it with ovulation text. All dates are compared as
     * local-midnight millis.
     */
    private void nextPeriodDate(int totalmenstrual) {

        progressbar_period.setMax(newSharedData.getTotalmenstrual());
        SpannableString driverName = new SpannableString("25");
        int start_first = 0;
        RelativeSizeSpan first_length = new RelativeSizeSpan(2.3f);
        driverName.setSpan(first_length, start_first, String.valueOf("25").length(), 0);
        driverName.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.pink_background)), 0, String.valueOf("25").length(), 0);
        String nexrtperioddate = null;
        try {
            // The stored last period date must use dd/MM/yyyy. The predicted date is that date
            // plus the cycle length, formatted as dd/MMM/yyyy and parsed back below in the same
            // default locale.
            Date date = new SimpleDateFormat("dd/MM/yyyy").parse(newSharedData.getLastPeriodDate());
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(date.getTime());
            now.add(Calendar.DAY_OF_MONTH, totalmenstrual);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy");
            nexrtperioddate = "" + sdf.format(now.getTime());
            System.out.println("nextPeriodDate>>>>>>>datataa<< " + nexrtperioddate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);
        // current day, formatted and parsed back to drop the time of day
        SimpleDateFormat currentTimeString = new SimpleDateFormat("dd/MMM/yyyy");
        String currentTimeStr = String.valueOf(currentTimeString.format(currentTime));

        SimpleDateFormat currentTimeStamp = new SimpleDateFormat("dd/MMM/yyyy");
        Date date = null;
        try {
            date = currentTimeStamp.parse("" + currentTimeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long mmillis = date.getTime();
        // next period date in millis
        SimpleDateFormat nextperioddatetime = new SimpleDateFormat("dd/MMM/yyyy");
        Date nextperioddatesdate = null;
        try {
            nextperioddatesdate = nextperioddatetime.parse("" + nexrtperioddate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If either parse above failed, the date is null here and getTime() throws. Nothing in
        // this method catches it.
        long mmillisnexttdate = nextperioddatesdate.getTime();
        System.out.println("&&&mmillisnexttdate   " + mmillisnexttdate);

        // last period date in millis
        SimpleDateFormat lastValueset = new SimpleDateFormat("dd/MM/yyyy");
        Date dated = null;
        try {
            dated = lastValueset.parse(newSharedData.getLastPeriodDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        lastperiodate = dated.getTime();

        // end of the current period: last period date plus period length
        Calendar now = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        try {
            now.setTimeInMillis(sdf.parse(newSharedData.getLastPeriodDate()).getTime());
            now.add(Calendar.DAY_OF_MONTH, newSharedData.getLengthBPeriod());
            String current = sdf.format(now.getTime());
            nextperiodate = sdf.parse(current).getTime();
            MyLogger.println("setcurrentdatepriod<<<<endOvelutionPeriod<<<<<1<" + current);


        } catch (Exception e) {
        }

        // A logged period time at or before the predicted next date is the normal cycle path. A
        // later logged time falls to the "Late for" / "Period" branch below.
        if (newSharedData.getLogPeriodCurrentTime() <= mmillisnexttdate) {
            if (lastperiodate <= mmillis && mmillis <= nextperiodate) {

                // today lies inside the current period
                long diff = 0;
                // The first and the last day of the period both show as Day 1.
                if (lastperiodate == mmillis || mmillis == nextperiodate) {
                    diff = 1;
                } else if (mmillis > lastperiodate) {
                    // Counts the first day of the period as Day 1, e.g. a period starting on the
                    // 3rd gives 2 whole days + 1 = Day 3 when today is the 5th. The cast truncates
                    // any partial day.
                    diff = (int) ((mmillis - lastperiodate) / (1000 * 60 * 60 * 24) + 1);

                }

                String finalStringl = "" + diff;
                head_period_txt.setText("Period");
                id_period_txt.setText("Day " + finalStringl);

            } else if (mmillis < mmillisnexttdate) {
                // Whole days until the predicted date, truncated; a prediction 5 days away shows
                // "5 days".
                diffInDays = (int) ((mmillisnexttdate - mmillis) / (1000 * 60 * 60 * 24));
                // With a 28-day cycle and 5 days to go, the bar shows 23 of 28.
                progressbar_period.setProgress(newSharedData.getTotalmenstrual() - diffInDays);
                String finalStringl = "";
                if (diffInDays == 1)
                    finalStringl = new StringBuilder(String.valueOf(diffInDays)).append(" day").toString();
                else
                    finalStringl = new StringBuilder(String.valueOf(diffInDays)).append(" days").toString();
                head_period_txt.setText("Your next period in");
                id_period_txt.setText(finalStringl);

            } else if (mmillis >= mmillisnexttdate) {
                long diff = mmillis - mmillisnexttdate;
                if (diff == 0) {
                    diffInDays = 1;
                } else {
                    diffInDays = (int) ((diff) / (1000 * 60 * 60 * 24) + 1);
                }
                if (diffInDays <= newSharedData.getLengthBPeriod()) {

                    String finalStringl = new StringBuilder("Day " + String.valueOf(diffInDays)).toString();
                    head_period_txt.setText("Period");
                    id_period_txt.setText(finalStringl);
                } else {
                    String finalStringo = "";
                    if (diffInDays == 1)
                        finalStringo = new StringBuilder(String.valueOf(diffInDays)).append(" day").toString();
                    else
                        finalStringo = new StringBuilder(String.valueOf(diffInDays)).append(" days").toString();
                    head_period_txt.setText("Your next period in");
                    id_period_txt.setText(finalStringo);
                }

            }
        } else if (newSharedData.getLogPeriodCurrentTime() > mmillisnexttdate) {
            // Days since the predicted date, counting that date as Day 1.
            long diff = mmillis - mmillisnexttdate;
            if (diff == 0) {
                diffInDays = 1;
            } else {
                diffInDays = (int) ((diff) / (1000 * 60 * 60 * 24) + 1);
            }
            if (diffInDays <= newSharedData.getLengthBPeriod()) {
                String finalStringl = new StringBuilder("Day " + String.valueOf(diffInDays)).toString();
                head_period_txt.setText("Late for");
                id_period_txt.setText(finalStringl);
            } else {
                String finalStringl = new StringBuilder("Day " + String.valueOf(diffInDays)).toString();
                head_period_txt.setText("Period");
                id_period_txt.setText(finalStringl);
            }

        }

        // ovulation days
        if (newSharedData.gettrackprag()) {
            // When pregnancy tracking is on, this block runs after the period texts have been set.
            // It overwrites them whenever today is before or inside the ovulation window.
            int ovulationDay = 0;

            if (mmillis >= startOyolution(newSharedData.getTotalmenstrual())) {
                long diff = mmillis - startOyolution(newSharedData.getTotalmenstrual());
                if (diff == 0) {
                    ovulationDay = 1;
                } else {
                    ovulationDay = (int) ((diff) / (1000 * 60 * 60 * 24) + 1);
                }
            }


            if (mmillis < startOyolution(newSharedData.getTotalmenstrual())) {
                long diff = startOyolution(newSharedData.getTotalmenstrual()) - mmillis;
                // This local variable shadows the field of the same name, so the field keeps the
                // value computed above.
                int diffInDays = 0;
                if (diff == 0) {
                    diffInDays = 1;
                } else {
                    diffInDays = (int) (diff / (1000 * 60 * 60 * 24) + 1);
                }
                String finalStringl = "";
                if (diffInDays == 1)
                    finalStringl = new StringBuilder(String.valueOf(diffInDays)).append(" day").toString();
                else
                    finalStringl = new StringBuilder(String.valueOf(diffInDays)).append(" days").toString();
                head_period_txt.setText("Ovulation in");
                id_period_txt.setText(finalStringl);

            } else if (mmillis >= startOyolution(newSharedData.getTotalmenstrual()) && endOvelutionPeriod(newSharedData.getTotalmenstrual()) >= mmillis && ovulationDay <= 6) {
                // Shows "Ovulation Day N" only while today lies between the start and end dates,
                // both inclusive, and only for the first 6 days. With a 28-day cycle the window is
                // day offsets 10 to 17 after the last period, but only offsets 10 to 15 are
                // labelled.
                long diff = mmillis - startOyolution(newSharedData.getTotalmenstrual());
                long diff2 = 1;
                if (diff == 0) {
                    diff2 = 1;
                } else {
                    diff2 = (int) ((diff) / (1000 * 60 * 60 * 24) + 1);
                }
                String finalStringl = new StringBuilder("Day " + String.valueOf(diff2)).toString();
                head_period_txt.setText("Ovulation");
                id_period_txt.setText(finalStringl);


            }
        }


    }


    public void setDataOnPage(int steps, double distance, double caloriesoo) {

        tvDistance.setText(distance + "");

        tvSteps.setText(steps + "");
        tvCalories.setText(caloriesoo + "");
        tvCarddistace.setText(distance + "");
        tvCardSteps.setText(steps + "");
        tvCardCalories.setText(caloriesoo + "");
    }

    /**
     * Start of the ovulation window as local-midnight millis: the last period date plus (cycle
     * length - 18) days. For example, a 28-day cycle starting on the 1st gives the 11th. A cycle
     * length of zero or less returns 0.
     */
    private long startOyolution(int value) {
        long currentDure9;
        if (value > 0) {
            int daysInterval = value - 18;

            Calendar now = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            if (daysInterval > 0) {

                try {
                    now.setTimeInMillis(sdf.parse(newSharedData.getLastPeriodDate()).getTime());
                    now.add(Calendar.DAY_OF_MONTH, daysInterval);
                } catch (Exception e) {

                }
                // If the stored date fails to parse, the Calendar keeps its current instant, so
                // the current time of day is returned instead of a midnight.
                currentDure9 = now.getTimeInMillis();


            } else {
                // When the cycle is 18 days or shorter, the offset becomes (cycle - 18 + period
                // length). For example, a 16-day cycle with a 5-day period gives an offset of 3
                // days.
                try {
                    now.setTimeInMillis(sdf.parse(newSharedData.getLastPeriodDate()).getTime());
                    now.add(Calendar.DAY_OF_MONTH, daysInterval + newSharedData.getLengthBPeriod());
                } catch (Exception e) {

                }
                currentDure9 = now.getTimeInMillis();

            }

            String dateCompare = sdf.format(now.getTime());
            MyLogger.println("1==============startOyolution>" + dateCompare);
        } else {
            currentDure9 = 0;
        }
        return currentDure9;
    }

    /**
     * End of the ovulation window: the last period date plus (cycle length - 11) days, so a 28-day
     * cycle starting on the 1st ends on the 18th. Cycles of 11 days or fewer return 0, which keeps
     * the window test false.
     */
    private long endOvelutionPeriod(int totalmenstrual) {
        if (totalmenstrual >= 11) {
            int daysInterval = totalmenstrual - 11;

            if (daysInterval > 0) {

                Calendar now = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                try {
                    now.setTimeInMillis(sdf.parse(newSharedData.getLastPeriodDate()).getTime());
                    now.add(Calendar.DAY_OF_MONTH, daysInterval);
                    MyLogger.println("1==============endOvelutionPeriod>" + sdf.format(now.getTime()));
                } catch (Exception e) {

                }
                return now.getTimeInMillis();
            }
        }
        return 0;
    }


    public static void setTextOnProgress(String text) {

        progress.setText(text);

    }

    public static void shouldRefreshDrawerTrue(boolean value, String what) {
        MyLogger.println("<<<< shouldRefreshDrawerTrue : " + value + " from : " + what);
        shouldRefreshDrawer = value;
    }

    public void setConnectionStatus() {
        troubletextview.setVisibility(View.VISIBLE);
        troubletextview.setText("Re-attempting connection, please wait..");

    }

    /**
     * Posted to the main looper so it can be called from any thread. The trouble text is cleared
     * 4000 ms after the call.
     */
    public void setConnectedStatus(String where) {
        MyLogger.println("check>>>>connection>>>status>>" + where);
        new Handler(Looper.getMainLooper())
                .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        troubletextview.setVisibility(View.INVISIBLE);
                        troubletextview.setText("");
                        setConnectionImageChange(true, where);
                    }
                }, 4000);


    }

    public void setinitializeBluetoothe() {
        troubletextview.setVisibility(View.VISIBLE);
        troubletextview.setText("Initialize bluetooth, please wait..");

    }

    public void setinitializeManualiConnected() {
        troubletextview.setVisibility(View.VISIBLE);
        troubletextview.setText("Manually Connect device");

    }

    /**
     * true enables refresh, but the inactive icon and non-clickable state are set only when
     * BandConnectionStatusImpl also reports a connection. Otherwise the reconnect message is
     * shown.
     */
    public void setConnectionImageChange(boolean value, String ifconnected) {
        if (value) {
            isConnected = true;
            refresh_id.setEnabled(true);
            if (BandConnectionStatusImpl.isConnected()) {
                troubleShooterImageview.setImageResource(R.drawable.bluetooth_deactive);
                troubleShooterImageview.setClickable(false);
            } else {
                setConnectionStatus();
            }
            System.out.println("ForSynergy>>>>>4>>>> " + BandConnectionStatusImpl.isConnected() + "======" + ifconnected);
        } else {
            isConnected = false;
            troubleShooterImageview.setImageResource(R.drawable.blue_active);
            troubleShooterImageview.setClickable(true);
        }


    }

    // get blogs of the day
    private void getBlogsOftheday() {

        BlogOfTheDay callBlogOfTheDay = new BlogOfTheDay();
        boolean bandType;
        // Band type 6 is passed to the blog request as true and every other type as false.
        if (Util.getBandType(context) == 6) {
            bandType = true;
        } else {
            bandType = false;
        }
           callBlogOfTheDay.fetchHomeConfig(context,bandType, new TodayBlogCallback() {
                @Override
                public void SucessData(Blogs bloggs) {
                    // Keeps the returned blog in the public field so other code can read it after
                    // the title is shown.
                    WristMainItemListFragmentLatest.this.bloggs = bloggs;
                    txt_blog.setText(bloggs.blogTitle);
                    MyLogger.println("check>>>>>blogs>>>values>>>>" + bloggs.blogTitle);
                }

                @Override
                public Void ErrorData() {
                    MyLogger.println("check>>>>>blogs>>>values>>>>empty>>>>");

                    return null;
                }
            });

    }


    /**
     * Refreshes the steps, distance and calories cards from the stored auto-steps log for the day
     * of the given calendar. Any exception ends the update silently, and views already changed
     * keep their new values.
     */
    private void updateSteps(Calendar calendar) {
        tvUpdated.setText("Last Updated: " + Utils.GetGMTTimeAsString(calendar.getTimeInMillis()));
        appSharedData.setAcceloMeterUpdatedTime(Utils.GetGMTTimeAsString(calendar.getTimeInMillis()));

        AutoStepsEntity.AutoEntity autoEntity = new AutoStepsImpl(getActivity())
                .getAllAutoStepsLogs(MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 1, 0, "Graph"), "daily", "daily");


        // The steps bar maximum is 0.762 of the goal, truncated, e.g. a goal of 10000 gives 7620.
        // The progress set on it is the raw step count.
        progressBarSteps.setMax((int) (newSharedData.getBandsGoal() * .762));
        try {
            pb_calories.setMax(newSharedData.getBandsGoal());
            MyLogger.println("check>>>>steps====1====="+autoEntity.getAutoStepsNumber());

            if (autoEntity.getAutoStepsNumber() == 0) {

                tvSteps.setText("0");
                tvCardSteps.setText("0");
                progressBarSteps.setProgress(0);
                pb_calories.setProgress(0);

            } else {

                String text_steps = ""+autoEntity.getAutoStepsNumber();
                final int value_steps = autoEntity.getAutoStepsNumber();
                MyLogger.println("check>>>>steps==1==" + text_steps);
                pb_calories.setMax(newSharedData.getBandsGoal());
                progressbar_dis.setMax((int) (newSharedData.getBandsGoal() * .762));
                // The calories bar maximum is 5% of the goal, e.g. 500 for a goal of 10000.
                progressbar_calories.setMax((int) (newSharedData.getBandsGoal() * .05));
                SpannableString spannable = new SpannableString(text_steps);
                spannable.setSpan(new RelativeSizeSpan(1.1f), 0, String.valueOf(value_steps).length(), 0);
                spannable.setSpan(new RelativeSizeSpan(.6f), String.valueOf(value_steps).length(), text_steps.length(), 0);
                tvSteps.setText("" + spannable);
                tvCardSteps.setText("" + spannable);
                pb_calories.setProgress(value_steps);
                progressBarSteps.setProgress(value_steps);
                MyLogger.println("check>>>>steps==2==" + tvSteps.getText().toString());

            }

            // Distance in whole metres at 0.5 m per step, using integer division. For example,
            // 3000 steps gives 1500 m.
            int distance = autoEntity.getAutoStepsNumber() * 50 / 100;
            if (distance != 0) {
                if (distance < 0) {
                    distance = 0;
                }
                progressbar_dis.setProgress(distance);
                if (distance < 1000) {
                    String text = "" + distance + AppConstants.M;
                    SpannableString spannable = new SpannableString(text);
                    spannable.setSpan(new RelativeSizeSpan(1.1f), 0, String.valueOf(distance).length(), 0);
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.ovolutionBG)), 0, String.valueOf(distance).length(), 0);
                    spannable.setSpan(new RelativeSizeSpan(.6f), String.valueOf(distance).length(), text.length(), 0);
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.ovolutionBG)), String.valueOf(distance).length(), text.length(), 0);
                    tvDistance.setText("" + distance);
                    tvCarddistace.setText("" + spannable);
                    distance_unit.setText("M");
                } else {
                    // At 1000 m and above, distance is shown in km with one decimal. Locale.US
                    // keeps the decimal point as "." so 1500 m becomes "1.5".
                    float check_km = (float) distance / 1000;
                    String text_km = String.format(Locale.US, "%.1f", check_km);
                    String text = "" + text_km + AppConstants.KM;
                    SpannableString spannable = new SpannableString(text);
                    spannable.setSpan(new RelativeSizeSpan(1.1f), 0, text.length(), 0);
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.ovolutionBG)), 0, text_km.length(), 0);
                    spannable.setSpan(new RelativeSizeSpan(.6f), text_km.length(), text.length(), 0);
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.ovolutionBG)), text_km.length(), text.length(), 0);
                    distance_unit.setText("KM");
                    tvDistance.setText(text_km);
                    tvCarddistace.setText("" + spannable);
                }
            } else {
                progressbar_dis.setProgress(0);
                String text = "" + 0 + AppConstants.M;
                SpannableString spannable = new SpannableString(text);
                spannable.setSpan(new RelativeSizeSpan(1.1f), 0, String.valueOf(0).length(), 0);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, mig.mebase.handler.R.color.deep_white)), 0, String.valueOf(0).length(), 0);
                spannable.setSpan(new RelativeSizeSpan(.6f), String.valueOf(0).length(), text.length(), 0);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, mig.mebase.handler.R.color.deep_white)), String.valueOf(0).length(), text.length(), 0);
                tvDistance.setText("" + 0);
                tvCarddistace.setText("" + spannable);
                distance_unit.setText("M");
            }
            if (caloriesBurnt(autoEntity.getAutoStepsNumber()) != 0) {
                if (caloriesBurnt(autoEntity.getAutoStepsNumber()) < 0) {
                    String text = "0" + "kcal";
                    // A negative calorie value is displayed as 0. ProgressBar clamps the negative
                    // progress to 0.
                    progressbar_calories.setProgress(caloriesBurnt(autoEntity.getAutoStepsNumber()));
                    SpannableString spannable1 = new SpannableString(text);
                    spannable1.setSpan(new RelativeSizeSpan(1.1f), 0, String.valueOf("0").length(), 0);
                    spannable1.setSpan(new RelativeSizeSpan(.6f), String.valueOf("0").length(), text.length(), 0);
                    tvCardCalories.setText("" + spannable1);
                    tvCalories.setText(0 + "");

                } else {
                    String text = caloriesBurnt(autoEntity.getAutoStepsNumber()) + "kcal";
                    progressbar_calories.setProgress(caloriesBurnt(autoEntity.getAutoStepsNumber()));
                    SpannableString spannable1 = new SpannableString(text);
                    spannable1.setSpan(new RelativeSizeSpan(1.1f), 0, String.valueOf(caloriesBurnt(autoEntity.getAutoStepsNumber())).length(), 0);
                    spannable1.setSpan(new RelativeSizeSpan(.6f), String.valueOf(caloriesBurnt(autoEntity.getAutoStepsNumber())).length(), text.length(), 0);
                    tvCardCalories.setText("" + spannable1);
                    tvCalories.setText(caloriesBurnt(autoEntity.getAutoStepsNumber()) + "");
                }
            } else {
                progressbar_calories.setProgress(0);
                tvCalories.setText(0 + "");
                tvCardCalories.setText(0 + "");
            }
        } catch (Exception e) {
        }
    }

}
