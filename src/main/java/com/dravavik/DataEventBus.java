/*
 * IntentService that posts a Status(false) event to the default EventBus for each start intent it
 * handles.
 */
package com.dravavik;

import android.app.IntentService;
import android.content.Intent;

import com.dravavik.bledemo.bean.banddata.model.sport.HealthSport;
import com.dravavik.bledemo.bean.banddata.model.sport.HealthSportItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DataEventBus extends IntentService{

    public List<HealthSportItem>  healthSportItems = new ArrayList<>();
    public HealthSport  healthSport;

    public DataEventBus(){
        super("DataEventBus");
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // Runs on the service's worker thread, one intent at a time; the service stops itself once
        // its queue empties.
        EventBus.getDefault().post(new Status(false));

    }


}
