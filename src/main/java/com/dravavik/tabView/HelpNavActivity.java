/*
 * Shows a help web page inside a themed activity with a custom action bar titled "Help"; of the
 * action bar callbacks, only back has an effect, and it finishes the activity.
 */
package com.dravavik.tabView;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.ShadowActionbarCoins;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

/**
 * Implements ActionBarClicks so the action bar built in onCreate can report taps here.
 */
public class HelpNavActivity extends AppCompatActivity implements ActionBarClicks {
    private Context mContext;

    private ShadowActionbarCoins actionBar;
    private WebView webView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView, so any theme it applies is in place when the layout
        // inflates.
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.activity_help_nav);
        mContext = this;

        // Passes this activity both as Context and as the click listener that receives the
        // callbacks below.
        actionBar = new ShadowActionbarCoins(this, this, "Help",false ,false , 3  );

        webView = (WebView) findViewById(mig.mebase.handler.R.id.webView);

        // Finds the same view as webView above, so the settings and load below act on that one
        // WebView.
        WebView web = (WebView) findViewById(mig.mebase.handler.R.id.webView);
        // JavaScript is switched on before loading so scripts on the help page run.
        web.getSettings().setJavaScriptEnabled(true);
        web.loadUrl("http://www.fitness-help.example/help.html");
    }

    @Override
    public void onBackClick() {
        // Closes this screen and returns to whatever started it.
        finish();
    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onTurbleshootClick() {
    }
}
