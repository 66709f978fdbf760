/*
 * Builds the band history screen from stored band logs. Each log's step date (seconds, as a
 * string) becomes a dd/MM/yyyy day string. Duplicate days are dropped and the days are sorted
 * newest first. The DAO is then asked for one entity per day, and that list goes to
 * BandHistoryAdapter along with the "type" extra. Activity results are passed on to the adapter,
 * which handles the step-goal request it starts.
 */
package com.dravavik.bledemo.dravavik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dravavik.bledemo.bean.RecycleViewDivider;
import com.dravavik.dao.BandDaoImpl;
import com.dravavik.dao.BandSyncDataEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class BandHistoryActivity extends Activity {

    /**
     * Kept as a field so onActivityResult can forward results to the same adapter instance that
     * started the request.
     */
    BandHistoryAdapter bandHistoryAdapter;
    BandDaoImpl bandDao;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_bandhistory);
        RecyclerView HistoryList = findViewById(R.id.rvHistory);
        bandDao = new BandDaoImpl(this);
        HistoryList.setLayoutManager(new LinearLayoutManager(this));
        HistoryList.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.device_bgk)));
        // Defaults to 1 when the caller sends no extra. The adapter reads 1 as distance, 2 as
        // steps and 3 as calories.
        int type = getIntent().getIntExtra("type", 1);
        // Order matters here: setList dedups and sorts the days first, so the per-day lookups, and
        // the adapter rows, come out newest first.
        bandHistoryAdapter = new BandHistoryAdapter(getBandDetailbydate(setList(bandDao.getAllBandLogs())), this, type);
        HistoryList.setAdapter(bandHistoryAdapter);
    }

    private ArrayList<String> setList(ArrayList<BandSyncDataEntity> l) {
        ArrayList<String> datelist = new ArrayList<>();
        for (int l1 = 0; l1 < l.size(); l1++) {
            // Step dates are stored as seconds, so they are scaled to milliseconds before
            // formatting; for example "1000" becomes 1000000 ms.
            long x = Long.parseLong(l.get(l1).getStepDate()) * 1000;
            datelist.add(getDate(x));
            MyLogger.println("check>>>>>>>>>1>" + l.get(l1).getStepDate());
        }
        // remove duplicate dates
        Set<String> s = new HashSet<>();
        // Moving the days through a HashSet drops repeated days but loses their order, which is
        // why the sort below has to run after this.
        s.addAll(datelist);
        datelist.clear();
        datelist.addAll(s);

        // Sorts datelist in place; only that side effect is relied on here.
        stringDateValue(datelist);
        return datelist;
    }

    private ArrayList<BandSyncDataEntity> getBandDetailbydate(ArrayList<String> list) {
        ArrayList<BandSyncDataEntity> detailArrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Parses the day string back to midnight of that day in the default time zone, or 0 if
            // parsing fails.
            long t = getDateMiliseconds(list.get(i));
            // The returned array is passed as is to getWristDetailByDate as the lookup key for
            // this day.
            long[] temp = MevoCalendar2.getInitialTime(t, 1, 0, "Graph");
            MyLogger.println("check>>>>>>>>>2>" + list.get(i) + "===date===" + getDate(t));
            BandSyncDataEntity bandSyncDataEntity = bandDao.getWristDetailByDate(temp);
            // One entry is added per day string, so the result has the same length and order as
            // the sorted day list.
            detailArrayList.add(bandSyncDataEntity);
        }
        return detailArrayList;
    }


    /**
     * Formats milliseconds in the default time zone and returns "xx" if formatting throws.
     */
    private String getDate(long time) {
        String date = "xx";
        try {
            DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            date = formatter.format(new Date(time));
        } catch (Exception ex) {
        }
        return date;
    }


    // sorts the dates newest first
    private ArrayList<Integer> stringDateValue(ArrayList<String> strings) {
        ArrayList<Integer> dateArray = new ArrayList<>();
        // Parses both strings and compares o2 to o1, reversing the natural order so later days
        // sort first; for example "02/01/2020" comes before "01/01/2020". A string that cannot be
        // parsed aborts the sort with IllegalArgumentException.
        Collections.sort(strings, new Comparator<String>() {
            DateFormat f = new SimpleDateFormat("dd/MM/yyyy");

            @Override
            public int compare(String o1, String o2) {
                try {
                    return f.parse(o2).compareTo(f.parse(o1));
                } catch (ParseException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        });
        return dateArray;
    }

    /**
     * Inverse of getDate: returns the epoch milliseconds of the parsed day, or 0 (the epoch) when
     * the string cannot be parsed.
     */
    private long getDateMiliseconds(String str) {
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        Date d = null;
        try {
            d = f.parse(str);
            return d.getTime();
        } catch (Exception ex) {
            return 0;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded, but the adapter only acts on request code 201.
        bandHistoryAdapter.onActivityResult(requestCode,resultCode,data);
    }
}
