/*
 * Shows five collapsible description sections, each a header TextView over a LinearLayout body,
 * and after any toggle at most one body is visible. onCreate applies the theme, inflates the
 * layout, attaches the action bar helper and binds all ten section views. It then expands the
 * section named by the "whichOpen" intent extra and wires each header to its toggle method. Every
 * toggle method reads and writes the same five body fields, so onCreate's binding must run first.
 * The back view and the action bar back callback both finish the activity.
 */
package com.telvetia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.ShadowActionbarCoins;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

/**
 * Implements ActionBarClicks; of its callbacks, only onBackClick does anything on this screen.
 */
public class IndexDescriptionActivity extends AppCompatActivity implements ActionBarClicks
{
    ImageView back;
    TextView hrv,fatigue,load,fitness, cardia;

    /**
     * Key of the section to open first, taken from the "whichOpen" extra; it is null when the
     * extra is absent.
     */
    String clickname;

    LinearLayout hrvdata,fatiguedata,loaddata,fitnessdata,cardiadata;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, which matters for anything theme-related, because a theme
        // only affects views inflated after it is set.
        Util.onActivityCreateSetTheme(this,this);

        setContentView(R.layout.activity_index_description);

        new ShadowActionbarCoins(this,this,"Index Description",false,false,3);

        hrv=findViewById(R.id.hrv);
        fatigue=findViewById(R.id.fatigue);
        // Looks the id up in the R class of the mig.mebase.handler package rather than the app's
        // own, so that id must exist in activity_index_description or the listener setup below
        // gets a null view.
        load=findViewById(mig.mebase.handler.R.id.load);
        fitness=findViewById(R.id.fitness);
        cardia=findViewById(R.id.cardia);

        hrvdata=findViewById(R.id.hrvdata);
        fatiguedata=findViewById(R.id.fatiguedata);
        loaddata=findViewById(R.id.loaddata);
        fitnessdata=findViewById(R.id.fitnessdata);
        cardiadata=findViewById(R.id.cardiadata);

        clickname=getIntent().getStringExtra("whichOpen");

        // Must come after the bindings above, because every open* method sets the visibility of
        // all five body layouts.
        openfirst();


        // A header tap calls the same toggle the initial expand uses, so tapping the section that
        // the extra opened collapses it.
        hrv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openHrv();
            }
        });

        fatigue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openfatigue();
            }
        });

        load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openLoad();
            }
        });

        fitness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openfitness();
            }
        });

        cardia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openCardia();
            }
        });


        // Bound from the same external R class as load; tapping it closes the screen, as
        // onBackClick does.
        back=findViewById(mig.mebase.handler.R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }

    // Expands the section named by the "whichOpen" extra
    private void openfirst() {

        // Switching on a String throws NullPointerException when the value is null, so callers
        // must always send "whichOpen"; a value that matches no case leaves each body in its
        // layout-defined visibility.
        switch (clickname)
        {
            case "hrv":
                openHrv();
                break;

            case "fatigue":
                openfatigue();
                break;

            case "load":
                openLoad();
                break;

            case "fitness":
                openfitness();
                break;

            // The expected key is "cardiac", so an extra of "cardia" opens nothing.
            case "cardiac":
                openCardia();
                break;


        }

    }


    // Each open* method toggles its own section and collapses all others
    private void openHrv()
    {
        // Example: with hrvdata hidden, one tap shows it and hides the other four; a second tap
        // hides it as well, leaving no body open.
        if(hrvdata.getVisibility()==View.VISIBLE)
        {hrvdata.setVisibility(View.GONE);
            fatiguedata.setVisibility(View.GONE);
            loaddata.setVisibility(View.GONE);
            fitnessdata.setVisibility(View.GONE);
            cardiadata.setVisibility(View.GONE);

        }
        else
        {hrvdata.setVisibility(View.VISIBLE);
            fatiguedata.setVisibility(View.GONE);
            loaddata.setVisibility(View.GONE);
            fitnessdata.setVisibility(View.GONE);
            cardiadata.setVisibility(View.GONE);
        }



    }

    private void openfatigue()
    {

        if(fatiguedata.getVisibility()==View.VISIBLE)
        {
            hrvdata.setVisibility(View.GONE);
            fatiguedata.setVisibility(View.GONE);
            loaddata.setVisibility(View.GONE);
            fitnessdata.setVisibility(View.GONE);
            cardiadata.setVisibility(View.GONE);

        }
        else
        {
            hrvdata.setVisibility(View.GONE);
            fatiguedata.setVisibility(View.VISIBLE);
            loaddata.setVisibility(View.GONE);
            fitnessdata.setVisibility(View.GONE);
            cardiadata.setVisibility(View.GONE);
        }

    }

    private void openLoad()
    {

        if(loaddata.getVisibility()==View.VISIBLE)
        {
            hrvdata.setVisibility(View.GONE);
            fatiguedata.setVisibility(View.GONE);
            loaddata.setVisibility(View.GONE);
            fitnessdata.setVisibility(View.GONE);
            cardiadata.setVisibility(View.GONE);

        }
        else
        {
            hrvdata.setVisibility(View.GONE);
            fatiguedata.setVisibility(View.GONE);
            loaddata.setVisibility(View.VISIBLE);
            fitnessdata.setVisibility(View.GONE);
            cardiadata.setVisibility(View.GONE);
        }

    }

    private void openfitness()
    {

        if(fitnessdata.getVisibility()==View.VISIBLE)
        {
            hrvdata.setVisibility(View.GONE);
            fatiguedata.setVisibility(View.GONE);
            loaddata.setVisibility(View.GONE);
            fitnessdata.setVisibility(View.GONE);
            cardiadata.setVisibility(View.GONE);

        }
        else
        {
            hrvdata.setVisibility(View.GONE);
            fatiguedata.setVisibility(View.GONE);
            loaddata.setVisibility(View.GONE);
            fitnessdata.setVisibility(View.VISIBLE);
            cardiadata.setVisibility(View.GONE);
        }

    }

    private void openCardia() {

        // Only the tapped section's body decides the branch; the other four end GONE either way.
        if(cardiadata.getVisibility()==View.VISIBLE)
        {
            hrvdata.setVisibility(View.GONE);
            fatiguedata.setVisibility(View.GONE);
            loaddata.setVisibility(View.GONE);
            fitnessdata.setVisibility(View.GONE);
            cardiadata.setVisibility(View.GONE);

        }
        else
        {
            hrvdata.setVisibility(View.GONE);
            fatiguedata.setVisibility(View.GONE);
            loaddata.setVisibility(View.GONE);
            fitnessdata.setVisibility(View.GONE);
            cardiadata.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Left empty, so these action bar events do nothing on this screen.
     */
    @Override
    public void onFilterClick() {

    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onSearchClick() {

    }

    /**
     * The only action bar callback with an effect; it does the same as the back view's handler.
     */
    @Override
    public void onBackClick() {
        finish();
    }
}
