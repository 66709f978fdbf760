/*
 * Builds the list of dates for the sleep history screen and hands it to SleepHistoryAdapter inside
 * a vertical RecyclerView. setSleepHistory collects the end date of every sleep record from
 * ModuleAnalyzer and adds today's date. It then drops duplicates through a HashSet and sorts the
 * result newest first, in that order because the set loses any ordering. Dates travel as
 * dd/MM/yyyy strings, and getDateMiliseconds turns one back into the midnight that starts that
 * day, in milliseconds.
 */
package com.dravavik.bledemo.dravavik;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dravavik.bledemo.bean.RecycleViewDivider;
import com.dravavik.dao.BandSleepEntity;
import com.dravavik.userlogin.BandRefresh;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;

public class SleepHistoryActivity extends Activity implements BandRefresh {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_bandhistory);

        RecyclerView rvHistory = findViewById(R.id.rvHistory);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.addItemDecoration(new RecycleViewDivider(this, 0, 1, getResources().getColor(R.color.device_bgk)));
        // setSleepHistory runs during onCreate on the main thread, and the sorted list it returns
        // is what the adapter keeps and displays.
        rvHistory.setAdapter(new SleepHistoryAdapter(setSleepHistory(), this));

    }


    /**
     * Returns a one-element list holding the current time in milliseconds.
     */
    private ArrayList<Long> setcalenderList() {
        ArrayList<Long> calenderlist = new ArrayList<>();

        calenderlist.add(Calendar.getInstance().getTimeInMillis());

        return calenderlist;


    }

    private ArrayList<String> setSleepHistory() {
        ArrayList<String> alldates = new ArrayList<>();
        ModuleAnalyzer moduleAnalyzer = new ModuleAnalyzer(this);
        ArrayList<BandSleepEntity> allSleeps = moduleAnalyzer.getAllWristSleeps();
        for (int position = 0; position < allSleeps.size(); position++) {
            // End times are multiplied by 1000 because they are stored in seconds; for example
            // 86,400 becomes 86,400,000 ms before being formatted as a date.
            alldates.add(getDate(allSleeps.get(position).getEndTime() * 1000L));
        }

        // Today's date is added even when there are no sleep records, so the list always holds at
        // least one entry and the history always shows today.
        alldates.add(getDate(System.currentTimeMillis()));
        // Remove duplicate dates
        HashSet<String> hs = new HashSet<>();
        hs.addAll(alldates);
        alldates.clear();
        // The HashSet hands entries back in no fixed order, which is why the sort below must run
        // after this step.
        alldates.addAll(hs);
        MyLogger.println("check>>>>>>>>valueHere2>>>>" + alldates.size());

        // Sorts alldates in place; the list this call returns is not kept.
        stringDateValue(alldates);

        for (int i = 0; i < allSleeps.size(); i++) {
            MyLogger.println("check>>>>>>>>valueHere>>>>=========" + allSleeps.get(i));

        }
        return alldates;
    }


    /**
     * Formats in the device's default time zone, so an instant near midnight can fall on different
     * days on differently set devices; any exception yields the text "xx".
     */
    private String getDate(long milliSeconds) {
        try {

            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");

            return formatter.format(new Date(milliSeconds));
        } catch (Exception e) {
            return "xx";
        }
    }


    // Sorts the dates newest first
    private ArrayList<Integer> stringDateValue(ArrayList<String> sortdateArray) {

        ArrayList<Integer> sortDateValueArray = new ArrayList<>();

        Collections.sort(sortdateArray, new Comparator<String>() {
            // One formatter is created per sort and reused by every comparison in it.
            final DateFormat f = new SimpleDateFormat("dd/MM/yyyy");

            @Override
            public int compare(String o1, String o2) {
                try {
                    // Parsing before comparing is needed because the strings start with the day:
                    // as plain text, 15/01 would sort after 02/03 of the same year. Comparing o2
                    // to o1 puts the later day first, and a string that does not parse stops the
                    // sort with an IllegalArgumentException.
                    return f.parse(o2).compareTo(f.parse(o1));
                } catch (ParseException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        });
        return sortDateValueArray;


    }


    /**
     * For each date, queries that day's sleeps through a new ModuleAnalyzer, discards the result
     * and copies the date into a new list, so the output matches the input in the same order.
     */
    private ArrayList<String> getSelectdate(ArrayList<String> datesArray) {
        ArrayList<String> selectValues = new ArrayList<>();

        for (int count = 0; count < datesArray.size(); count++) {
            ModuleAnalyzer moduleAnalyzer = new ModuleAnalyzer(this);
            moduleAnalyzer.getAllWristSleepsDaily(getDateMiliseconds(datesArray.get(count)));

            selectValues.add(datesArray.get(count));
            MyLogger.println("sleep>>>value>>>2>>" + datesArray.get(count) + " position=" + count + "=====");


        }


        return selectValues;
    }


    /**
     * Parses a dd/MM/yyyy string to the midnight starting that day in the default time zone; any
     * failure, including null input, returns 0.
     */
    private long getDateMiliseconds(String dateValue) {


        try {

            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            Date d = formatter.parse(dateValue);
            return d.getTime();


        } catch (Exception e) {
            return 0;

        }
    }


    @Override
    public void refresh(int position) {

    }
}
