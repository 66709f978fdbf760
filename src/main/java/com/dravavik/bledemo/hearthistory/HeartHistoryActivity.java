/*
 * Opens a screen that lists every band log entry loaded from BandDaoImpl in a vertical
 * RecyclerView with coloured dividers. The data is read once in onCreate and handed to
 * HeartHistoryAdapter. The activity passes itself as the context, which the adapter casts to
 * Activity to finish it from the header's back icon.
 */
package com.dravavik.bledemo.hearthistory;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dravavik.bledemo.bean.RecycleViewDivider;
import com.dravavik.dao.BandDaoImpl;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class HeartHistoryActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_hearthistory);
        RecyclerView rvHistory = (RecyclerView) findViewById(R.id.rvHistory);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.addItemDecoration(new RecycleViewDivider(this, 0,1, getResources().getColor(R.color.device_bgk)));
        HeartHistoryAdapter adapter = new HeartHistoryAdapter(new BandDaoImpl(this).getAllBandLogs(), this);
        rvHistory.setAdapter(adapter);
    }
}
