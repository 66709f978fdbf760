package com.conectionnotif;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dravavik.userlogin.BlueToothDeviceOnOff;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

/**
 * Connection troubleshooter, opened when the band stays disconnected: offers the Bluetooth
 * off/on reconnect screen (BlueToothDeviceOnOff), which closes this one through
 * getInstance().finish() once the band is back.
 */
public class ConnectionTurbelshootType extends Activity implements View.OnClickListener {

    private static ConnectionTurbelshootType mInstance;

    /** The shown instance, or null when none is open. */
    public static synchronized ConnectionTurbelshootType getInstance() {
        return mInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInstance = this;
        setContentView(R.layout.connection_troubleshoot_type);
        findViewById(R.id.card_bluetooth_reset).setOnClickListener(this);
        findViewById(R.id.troubleshoot_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.card_bluetooth_reset) {
            startActivity(new Intent(this, BlueToothDeviceOnOff.class));
        } else if (id == R.id.troubleshoot_close) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        synchronized (ConnectionTurbelshootType.class) {
            if (mInstance == this) {
                mInstance = null;
            }
        }
    }
}
