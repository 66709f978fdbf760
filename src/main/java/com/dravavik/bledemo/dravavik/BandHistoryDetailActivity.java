/*
 * Shows one day's detail in the same list layout as the history screen. It reads the "timestamp"
 * extra (seconds as a string), scales it to milliseconds, formats the day and loads that day's
 * SportDetail list from SportsDataImpl. The list, the date string and the "type" extra then go to
 * BandDayAdapter. Any failure along the way is caught and printed, leaving the list without an
 * adapter.
 */
package com.dravavik.bledemo.dravavik;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.dravavik.bledemo.bean.RecycleViewDivider;
import com.dravavik.bledemo.bean.data.SportDetail;
import com.dravavik.dao.SportsDataImpl;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BandHistoryDetailActivity extends Activity {

    private SportsDataImpl sportsData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_bandhistory);
        sportsData=new SportsDataImpl(this);
        try {
            // A missing or non-numeric extra makes Long.parseLong throw, which the catch below
            // handles.
            String date=getDate(Long.parseLong(getIntent().getStringExtra("timestamp"))*1000);
            List<SportDetail> list= sportsData.getDayList(Long.parseLong(getIntent().getStringExtra("timestamp"))*1000);
            Log.e("Tester",list.toString());
            RecyclerView HistoryList = findViewById(R.id.rvHistory);
            HistoryList.setLayoutManager(new LinearLayoutManager(this));
            HistoryList.addItemDecoration(new RecycleViewDivider(
                    this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.device_bgk)));
            // Defaults to 1, the same default the history screen uses.
            int type = getIntent().getIntExtra("type", 1);
            BandDayAdapter  bandDayAdapter=new BandDayAdapter(list,this,date,type);
            HistoryList.setAdapter(bandDayAdapter);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Formats milliseconds as dd/MM/yyyy in the default time zone and returns "xx" if formatting
     * throws.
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
}
