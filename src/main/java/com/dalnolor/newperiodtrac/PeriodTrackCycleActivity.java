/*
 * Hosts one cycle-setup fragment chosen by the "SettingStr" intent extra and places it in the main
 * container. The choices are the period-length screen, the cycle-length screen, or the calendar in
 * edit or main mode. Each fragment gets a marker argument under "where1" or "where2". The toolbar
 * becomes the support action bar only when the theme supplies none.
 */
package com.dalnolor.newperiodtrac;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class PeriodTrackCycleActivity extends AppCompatActivity {
    Toolbar toolbar;

    String strPeriodLeng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.periodtrackercycleactivity);
        Utils.setstatusBarColor(R.color.pink_background, PeriodTrackCycleActivity.this);
        toolbar = findViewById(com.syrofen.megobase.R.id.toolbar);
        // In both cases getSupportActionBar is non-null afterwards, so the calls below can use it
        // directly.
        if (getSupportActionBar() == null) setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (getIntent().getExtras() != null) {
            strPeriodLeng = getIntent().getExtras().getString("SettingStr");
            System.out.println("Setttingstr  " + strPeriodLeng);
            setFragment(strPeriodLeng);
        }

        // Runs on every launch. Without extras strPeriodLeng is null, which matches no branch, so
        // the main calendar is shown. With extras it repeats the call above, and replace leaves a
        // single fragment.
        setFragment(strPeriodLeng);

    }

    private void setFragment(String strFragments) {
        // The constant comes first so that a null selector simply fails to match, and case is
        // ignored.
        if ("layout_periodlenght".equalsIgnoreCase(strFragments)) {
            Bundle bundle = new Bundle();
            // Only the period-length fragment receives its marker under "where1"; the others use
            // "where2".
            bundle.putString("where1", "Done");
            PeriodLenghtFragmentNew frag = new PeriodLenghtFragmentNew();
            frag.setArguments(bundle);
            // replace removes whatever fragment is in the container, so repeated calls leave
            // exactly one.
            getSupportFragmentManager().beginTransaction()
                    .replace(mig.mebase.handler.R.id.main, frag, "hello").commit();

        } else if ("layout_cyclelenght".equalsIgnoreCase(strFragments)) {
            Bundle bundle = new Bundle();
            bundle.putString("where2", "Done");
            CycleLengthFragmentNew frag = new CycleLengthFragmentNew();
            frag.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .replace(mig.mebase.handler.R.id.main, frag, "hello").commit();

        } else if ("layout_logedit".equalsIgnoreCase(strFragments)) {
            Bundle bundle = new Bundle();
            // Edit mode passes the selector text itself as "where2", while the fallback passes
            // "main".
            bundle.putString("where2", strFragments);

            PeriodCalendarFragmentNew frag1 = new PeriodCalendarFragmentNew();
            frag1.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .replace(mig.mebase.handler.R.id.main, frag1, "hello").commit();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("where2", "main");
            PeriodCalendarFragmentNew frag2 = new PeriodCalendarFragmentNew();
            frag2.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .replace(mig.mebase.handler.R.id.main, frag2, "hello").commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            //When the home is clicked
            case android.R.id.home:
                // Returning true marks the home tap as handled, so it does nothing further here.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The explicit finish closes the activity even if the base back handling did not.
        super.onBackPressed();
        finish();
    }

}
