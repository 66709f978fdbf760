/*
 * Shows the saved run log as a list. Every record from PedometerDaoImpl is de-duplicated and
 * ordered by removeDuplicates, then handed to RunHistoryAdapter in a RecyclerView with divider
 * lines. Any exception while loading is logged, and the list is left with no adapter, so it shows
 * nothing. Of the ActionBarClicks callbacks, only onBackClick acts, by finishing the activity.
 */
package com.example.runmain.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.example.runmain.models.PedoLogsEntity;
import com.example.runmain.utils.MyLogger;
import com.example.runmain.utils.PedometerDaoImpl;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.evrevo.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class RunHistoryActivity extends AppCompatActivity implements ActionBarClicks {

    private Context mContext;
    private PedometerDaoImpl pedoDB;
    ShadowActionBar actionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.activity_runtracking);
        mContext = this;
        pedoDB = new PedometerDaoImpl(mContext);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar_top);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        if (getSupportActionBar() == null) setSupportActionBar(toolbar);
        toolbar_title.setText("Run History");
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        RecyclerView rvRun = (RecyclerView)findViewById(R.id.rvRun);
        rvRun.setLayoutManager(new LinearLayoutManager(mContext));
        rvRun.setItemAnimator(new DefaultItemAnimator());
        rvRun.addItemDecoration(new DividerItemDecoration(this, R.drawable.item_divider));

        try {
            // The query and the de-duplication each run twice, once for the logged count and once
            // for the adapter's list.
            MyLogger.println("RunHistory>>>>>>removeDuplicates" + removeDuplicates(pedoDB.getAllPedo()).size());
            rvRun.setAdapter(new RunHistoryAdapter(mContext, removeDuplicates(pedoDB.getAllPedo())));
        } catch (Exception e) {
            MyLogger.println("RunHistory>>>>>>removeDuplicates="+"Exception="+e.toString());
        }
    }

    /**
     * Builds a TreeSet ordered by the decimal string of each stop time, compared
     * case-insensitively with the arguments swapped. Records that share a stop time therefore
     * count as equal, and only the first of them in the input is kept. When stop times have the
     * same number of digits, the result runs newest first. For example, stop times 200, 500 and
     * 500 give 500 then 200, and the second 500 record is dropped.
     */
    public ArrayList<PedoLogsEntity.PedoLogsDetail> removeDuplicates(List<PedoLogsEntity.PedoLogsDetail> list) {
        Set<PedoLogsEntity.PedoLogsDetail> set = new TreeSet<PedoLogsEntity.PedoLogsDetail>(new Comparator<PedoLogsEntity.PedoLogsDetail>() {

            @Override
            public int compare(PedoLogsEntity.PedoLogsDetail o1, PedoLogsEntity.PedoLogsDetail o2) {
                if (("" + o1.getStopTime()).equalsIgnoreCase("" + o2.getStopTime())) {
                    return 0;
                }
                return ("" + o2.getStopTime()).compareToIgnoreCase("" + o1.getStopTime());
            }
        });
        set.addAll(list);
        // The new list copies the set's iteration order, which is the comparator's order.
        return new ArrayList<PedoLogsEntity.PedoLogsDetail>(set);
    }

    @Override
    public void onTurbleshootClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onBackClick() {
        // Only back closes the screen; the other toolbar callbacks have empty bodies.
        finish();
    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onCrossIconClick() {

    }
}
