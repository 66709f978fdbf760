/*
 * Presents a troubleshooting screen of three cards. On creation it asks VPOperateManager to read
 * sleep data from the band, with callbacks that only print progress and results to standard
 * output. Clicking a card starts PushMessageTurbleshhot with an int "type" extra of 1, 2 or 3,
 * which that screen shows as its level. When BandConnectionStatusImpl.getNotDisturbPara() returns
 * true, a full-width dialog is shown on top, and closing it either way calls
 * BandConnectionStatusImpl.isConnected() and dismisses it. The action bar reports clicks back to
 * this activity, and only the back click acts, by finishing it.
 */
package com.dravavik.pushturbelshoot;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.ShadowActionbarCoins;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.base.IBleWriteResponse;
import com.evmero.protocol.listener.data.ISleepDataListener;
import com.evmero.protocol.model.datas.SleepData;

public class PushMessageTurbelshootType extends AppCompatActivity implements  View.OnClickListener,ActionBarClicks{

    ShadowActionbarCoins actionBar;
    BandConnectionStatusImpl fitSharedPrefreces ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so that any theme it applies is in effect when the layout is
        // inflated.
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.push_activity_main);
        // The write-response callback is empty, so the status code of the request is discarded;
        // data arrives only through the sleep listener.
        VPOperateManager.getMangerInstance(getApplicationContext()).readSleepData(new IBleWriteResponse() {
            @Override
            public void onResponse(int code) {

            }
        }, new ISleepDataListener() {
            @Override
            public void onSleepDataChange(SleepData sleepData) {
                System.out.println("12111 MainWristActivity.run sleep datqa call on start thread sleepData " + sleepData.toString());

                System.out.println("188880 MainActivityBandDataImpl.onReadOriginComplete  sleep " + sleepData.toString());

            }

            @Override
            public void onSleepProgress(float progress) {
                String sleepProgress = ("onSleepProgress:progress=" + progress);
                System.out.println("188880 MainActivityBandDataImpl.onReadOriginComplete  sleep progress " + progress);

            }

            @Override
            public void onSleepProgressDetail(String day, int packagenumber) {

                String sleepProgressDetail = ("onSleepProgressDetail:day=" + day + ",packagenumber=" + packagenumber);
            }

            @Override
            public void onReadSleepComplete() {

                System.out.println("188880 MainActivityBandDataImpl.onReadOriginComplete success sleep ");
            }
        }, 3);
        actionBar = new ShadowActionbarCoins(this, this, "TROUBLESHOOT", false, false,3);

        // The card ids come from mig.mebase.handler.R, and onClick switches on these same ids, so
        // both places must change together.
        CardView card1 = findViewById(mig.mebase.handler.R.id.card1);
        CardView card2 = findViewById(mig.mebase.handler.R.id.card2);
        CardView card3 = findViewById(mig.mebase.handler.R.id.card3);
        card1.setOnClickListener(this);
        card2.setOnClickListener(this);
        card3.setOnClickListener(this);

        // The dialog is shown only after the cards are wired, so the screen behind it already
        // responds once it closes.
        if( BandConnectionStatusImpl.getNotDisturbPara()){
            setDialog();
        }

    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }

    @Override
    public void onClick(View view) {
        // The intent is built before the switch; a view id matching no case would start the screen
        // with no extra, which it reads as the default type 1.
        Intent intent = new Intent(this, PushMessageTurbleshhot.class);
        switch (view.getId()) {
            case mig.mebase.handler.R.id.card1:
                intent.putExtra("type", 1);
                break;
            case mig.mebase.handler.R.id.card2:
                intent.putExtra("type", 2);
                break;
            case mig.mebase.handler.R.id.card3:
                intent.putExtra("type", 3);
                break;
        }
        startActivity(intent);
    }

    private void setDialog() {

        final Dialog dialog = new Dialog(this);
        // requestFeature must come before setContentView, since Android rejects window features
        // once content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_donotdisturb);

        TextView  okButton =  (TextView) dialog.findViewById(R.id.ok_button);
        dialog.setTitle("");

        final WindowManager.LayoutParams lParams = new WindowManager.LayoutParams();
        // Copying the current attributes keeps every other window setting, so only width and
        // height change.
        lParams.copyFrom(dialog.getWindow().getAttributes());
        lParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        lParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lParams);
        // A transparent window background leaves only what the dialog layout itself draws visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The boolean from isConnected is discarded; the OK button and a cancel (back key
                // or outside touch) take the same path.
                BandConnectionStatusImpl.isConnected();
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                BandConnectionStatusImpl.isConnected();
                dialog.dismiss();
            }
        });
        dialog.show();
    }


}
