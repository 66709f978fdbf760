package com.dravavik.sport;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dravavik.bledemo.presenterinterface.sport.BandSportImpl;
import com.dravavik.bledemo.utils.Util;

import java.util.ArrayList;

/**
 * Lets the user pick which sports the band offers: lists the sports of SportsTable with a check
 * mark each; ticking or unticking a row stores sportscheck "true"/"false" for it through
 * BandSportImpl, which sends the sports now chosen to the band.
 */
public class SportsSelectedActivity extends Activity {

    private ISportsImp sportsImp;
    private BandSportImpl bandSportImpl;
    private ArrayList<SelectSportsEntity> sports = new ArrayList<SelectSportsEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bandSportImpl = new BandSportImpl(this, Util.getBandType(this)); // stores the band's sports on first use
        sportsImp = new ISportsImp(this);
        ArrayList<SelectSportsEntity> stored = sportsImp.getAllSportsLogs();
        if (stored != null) {
            sports = stored;
        }
        ArrayList<String> names = new ArrayList<String>();
        for (SelectSportsEntity sport : sports) {
            names.add(sport.getSportsname());
        }
        final ListView listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < sports.size(); i++) {
            listView.setItemChecked(i, "true".equalsIgnoreCase(sports.get(i).getSportscheck()));
        }
        listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
                SelectSportsEntity sport = sports.get(position);
                sport.setSportscheck(String.valueOf(listView.isItemChecked(position)));
                ArrayList<SelectSportsEntity> changed = new ArrayList<SelectSportsEntity>();
                changed.add(sport);
                bandSportImpl.callAddSportApi(changed);
            }
        });
        setContentView(listView);
        // a band that offers no sports shows so, instead of an empty screen
        android.widget.TextView none = new android.widget.TextView(this);
        none.setText(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.string.p6_no_band_sports);
        addContentView(none, new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setEmptyView(none);
    }
}
