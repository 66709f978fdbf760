package com.syrofen.megopush.slave.landing.attr;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.syrofen.megopush.LandingPage;

/**
 * Landing screen of a push action: shows the landing page passed as the "landdata" extra and
 * closes when there is none.
 */
public class MyLandingPage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LandingPage page = (LandingPage) getIntent().getSerializableExtra("landdata");
        if (page == null) {
            finish();
            return;
        }
        TextView view = new TextView(this);
        view.setText(page.action_type);
        setContentView(view);
    }
}
