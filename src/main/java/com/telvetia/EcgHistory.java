/*
 * Lists the saved ECG readings for the current user, device and band in a vertical RecyclerView,
 * or shows a no-data panel when there are none. The list is built once in onCreate from
 * EcgDaoImp's filtered read, and the back action finishes the screen.
 */
package com.telvetia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class EcgHistory extends AppCompatActivity implements ActionBarClicks {
    ShadowActionBar actionBar;
    EcgHistoryAdapter ecgHistoryAdapter;
    EcgDaoImp ecgDaoImp;
    RecyclerView list_ecg;
    LinearLayout no_data_ecg;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this,this);
        setContentView(R.layout.ecg_history);
        actionBar = new ShadowActionBar(this, this, "Ecg History", false, false, false, false);
        list_ecg=findViewById(R.id.list_ecg);
        no_data_ecg=findViewById(R.id.no_data_ecg);
        setECGData();
    }

    /**
     * Runs the filtered query twice, once to test for rows and once to feed the adapter; both
     * reads leave the database open.
     */
    private void setECGData() {
        ecgDaoImp = new EcgDaoImp(this);
        if(ecgDaoImp.getAlldata().size()>0){
            no_data_ecg.setVisibility(View.GONE);
            ecgHistoryAdapter = new EcgHistoryAdapter(ecgDaoImp.getAlldata(),EcgHistory.this);
            LinearLayoutManager layoutManagerHRV = new LinearLayoutManager(EcgHistory.this, LinearLayoutManager.VERTICAL, false);
            list_ecg.setLayoutManager(layoutManagerHRV);
            list_ecg.setAdapter(ecgHistoryAdapter);
        }else{
            no_data_ecg.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Nothing reloads here, so rows saved while this screen is in the background appear only after
     * it is recreated.
     */
    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }

    @Override
    public void onPremiumClick() {

    }
}
