/*
 * Activity that creates a BandConnectionStatusImpl for itself, using the band type from
 * Util.getBandType, keeps it in a field, and shows a long toast two seconds after creation.
 */
package com.dravavik;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.utils.Util;

public class TestActivity extends Activity {

    BandConnectionStatusImpl bandConnectionStatus;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bandConnectionStatus=new BandConnectionStatusImpl(this, Util.getBandType(this));


        // A no-argument Handler binds to the current thread's looper, which is the main thread in
        // onCreate, so the toast runs on the UI thread after 2000 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(TestActivity.this,"TestActivty.....",Toast.LENGTH_LONG).show();
            }
        }, 2000);
    }
}
