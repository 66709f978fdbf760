/*
 * Activity that shows rules text passed as HTML in the "Rules" intent extra, under a titled action
 * bar whose back button finishes it.
 */
package com.dravavik.challengesnew;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.ShadowActionbarCoins;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class RulesActvity extends AppCompatActivity implements ActionBarClicks {

    ShadowActionbarCoins actionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the layout is inflated with it.
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.activity_rules);
        // Passing this activity as the click handler sends back presses to onBackClick.
        actionBar=new ShadowActionbarCoins(this,this,"Rules",false,false,3);

        Utils.setstatusBarColor(R.color.social_header_status, this);

        TextView tvRules = (TextView)findViewById(R.id.tvRules);
        // The extra is read as HTML, so its markup is formatted rather than shown as raw tags.
        tvRules.setText(Utils.fromHtml(getIntent().getStringExtra("Rules")));
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onFilterClick() {

    }
}
