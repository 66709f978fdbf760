/*
 * Shows a detail report for one ECG result passed in as five strings: fatigue, load, fitness,
 * cardiac and heart values. The static launcher packs them as intent extras, and onCreate reads
 * them back by the same keys, fills the text views, derives a status label and progress value from
 * the heart value, and animates the cards in. Tapping a card opens IndexDescriptionActivity with a
 * key naming that card; the back view and the action bar's back callback both finish the activity.
 */
package com.telvetia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.ShadowActionbarCoins;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class EcgDetailsCardActivity extends AppCompatActivity implements ActionBarClicks {
    CardView fatgue,load,fitness,cardiac;
    ImageView back;
    TextView fatigue_text,load_text,fitness_text,cardiac_text,healthstatus,hearttext;
    String fatigue_tx,load_tx,fitness_tx,cardiac_tx,heart_tx;
    ProgressBar progressbar;
    /**
     * The extra keys here must match those read in onCreate; each value is passed on unchanged as
     * text.
     */
    public static void openEcgDetailsCardActivity(Context context,String fat,String load,String fitness,String cardiac,String heart){
        Intent intent = new Intent(context, EcgDetailsCardActivity.class);
        intent.putExtra("fatigue",fat);
        intent.putExtra("load",load);
        intent.putExtra("fitness",fitness);
        intent.putExtra("cardiac",cardiac);
        intent.putExtra("heart",heart);


        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout picks it up.
        Util.onActivityCreateSetTheme(this,this);
        setContentView(R.layout.activity_ecg_details_card);
        new ShadowActionbarCoins(this,this,"Detail Report",false,false,3);
        fatigue_tx=getIntent().getStringExtra("fatigue");
        load_tx=getIntent().getStringExtra("load");
        fitness_tx=getIntent().getStringExtra("fitness");
        cardiac_tx=getIntent().getStringExtra("cardiac");
        heart_tx=getIntent().getStringExtra("heart");
        fatgue=findViewById(R.id.fatgue);
        // The load card and back view are resolved through a different R class than the other
        // views, so their IDs must exist in that resource set.
        load=findViewById(mig.mebase.handler.R.id.load);
        fitness=findViewById(R.id.fitness);
        cardiac=findViewById(R.id.cardiac);

        fatigue_text=findViewById(R.id.fatigue_text);
        load_text=findViewById(R.id.load_text);
        fitness_text=findViewById(R.id.fitness_text);
        cardiac_text=findViewById(R.id.cardiac_text);
        hearttext=findViewById(R.id.hearttext);
        healthstatus=findViewById(R.id.healthstatus);
        progressbar=findViewById(R.id.progressbar);
        fatigue_text.setText(fatigue_tx);
        load_text.setText(load_tx);
        fitness_text.setText(fitness_tx);
        load_text.setText(load_tx);
        hearttext.setText(heart_tx);
        // The heart extra must be integer text: Integer.parseInt below throws
        // NumberFormatException for null or non-numeric input, which aborts onCreate.
        cardiac_text.setText(cardiac_tx);
        // The status is General below 70, Good from 70 to 90 inclusive, and Optimal above 90.
        int hrValue=Integer.parseInt(heart_tx);
        if(hrValue<70){
            healthstatus.setText("General");
        }else if(hrValue>=70&&hrValue<=90){
            healthstatus.setText("Good");
        }else if(hrValue>90){
            healthstatus.setText("Optimal");
        }
        // The bar shows the raw heart value, e.g. "85" gives status Good and progress 85;
        // ProgressBar clamps values outside its range.
        progressbar.setProgress(hrValue);
        setAnimation();
        // Each card opens the description screen for its own index; these key strings are what
        // IndexDescriptionActivity receives as whichOpen.
        fatgue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openIndexDetails("fatigue");

            }
        });
        load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openIndexDetails("load");
            }
        });
        fitness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openIndexDetails("fitness");
            }
        });
        cardiac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openIndexDetails("cardiac");
            }
        });
       // The back view, like onBackClick, simply finishes the activity.
       back=findViewById(mig.mebase.handler.R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Staggers the card entrances: fatigue and load slide in after 500 ms, then cardiac and
     * fitness after 1000 ms. The Handlers are created on the UI thread, so the runnables run there
     * too.
     */
    private void setAnimation() {
        final Handler handlerDays = new Handler();

        handlerDays.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation animation3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_to_left);
                cardiac.startAnimation(animation3);
                Animation animation4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_to_right_entry);
                fitness.startAnimation(animation4);
            }
        }, 1000);
        final Handler handlerDays1 = new Handler();

        handlerDays1.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation animation3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_to_right_entry);
                fatgue.startAnimation(animation3);
                Animation animation4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_to_left);
                load.startAnimation(animation4);
            }
        }, 500);


    }

    /**
     * The action bar callbacks other than onBackClick are left empty, so those bar actions do
     * nothing on this screen.
     */
    @Override
    public void onBackHeadClick() {

    }
    /**
     * Passes only the index key; the description screen gets none of the values shown here.
     */
    private void openIndexDetails(String which){
        Intent intent=new Intent(EcgDetailsCardActivity.this,IndexDescriptionActivity.class);
        intent.putExtra("whichOpen",which);
        startActivity(intent);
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
