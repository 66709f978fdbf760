/*
 * Handles a successful PayPal return. onCreate logs a success event, reports the reward event as
 * Complete, opens PaymentSuccessful and then finishes, with no layout of its own.
 */
package com.syrofen.megowallet.slave.paypal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.syrofen.megoeventssdkhandler.ActionPerformer;
import com.syrofen.megoeventssdkhandler.MegoRewardHandler;
import com.syrofen.megowallet.ErrorHandlerEvent;
import com.syrofen.megowallet.slave.activity.PaymentSuccessful;

public class PaypalSuccessActivity  extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The success event is recorded before the reward report and the navigation, so it is
        // logged even if a later step throws.
        ErrorHandlerEvent.setEventStatus(this,"Payment Status","success","success payment req hit enter","");
        System.out.println(">>dmd success payment req hit enter");
        System.out.println("payment done1");
        ActionPerformer obj=new ActionPerformer(this);
        // ActionPerformer is built with this activity as context and receives a reward handler
        // whose event status is Complete.
        MegoRewardHandler megoRewardHandler=new MegoRewardHandler.MewardBuilders().setEventID("F0DRQXW4D").setEventStatus("Complete").build();
        obj.onActionperformed(megoRewardHandler);
        Intent intent= new Intent(this, PaymentSuccessful.class);
        // The transID extra is the literal set here; nothing from the incoming intent is read.
        intent.putExtra("transID","123");
        startActivity(intent);
        finish();
    }
}
