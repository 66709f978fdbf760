/*
 * Shows a daily scratch-card coupon. onCreate binds views in initView, then initialise asks
 * getRandomCoupon for today's code. It then either hides the scratch overlay, when the
 * GIFT_REVEALED flag is set, or attaches a ScratchoffController whose completion callback, run,
 * sets that flag. The coupon state lives in preferences: the day of year it was picked, the picked
 * code, and the list of codes still left. So the same code comes back all day and a new one is
 * drawn on the next day. The pause, resume and destroy callbacks forward to the controller when
 * one exists.
 */
package com.brivirix;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jackpocket.scratchoff.ScratchoffController;
import com.syrofen.megoeventbuilder.bean.Events;
import com.syrofen.megoeventpersistence.MewardDbHandler;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.dravavik.Utility;
import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.AppPreference;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.utils.PrefUtil;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class GiftActivity extends Activity implements Runnable, View.OnTouchListener{
    /**
     * Stays null when the gift was already revealed at creation, which is why the lifecycle
     * methods check it before use.
     */
    ScratchoffController controller;
    ImageView cancel;
    TextView couponCode;
    /**
     * Today's code as returned by getRandomCoupon; shown in couponCode and handed to the cart by
     * openShop.
     */
    String coupon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift);
        Utils.setstatusBarColor(R.color.black_25, this);
        // initView must run first: initialise writes into couponCode, which initView looks up.
        initView();
        initialise();


    }

    /*****
     * Initialize class variable with view and set their view.
     *
     */
    private void initialise(){

        // Must come before the GIFT_REVEALED check below: on a new day getRandomCoupon resets the
        // flag to false, so yesterday's scratched card does not hide today's.
        coupon = getRandomCoupon();
        couponCode.setText(coupon);
        if(AppPreference.getInstance(this).getBoolean(AppConstants.GIFT_REVEALED)){
            findViewById(R.id.scratch_view).setVisibility(View.GONE);
        }
        else{
            // Clearing half of scratch_view counts as complete and calls run(); each touch clears
            // a 25 dp radius, and the overlay fades once complete.
            controller = new ScratchoffController(this)
                    .setThresholdPercent(0.5)
                    .setFadeOnClear(true)
                    .setTouchRadiusDip(this, 25)
                    .setCompletionCallback(this)
                    .attach(findViewById(R.id.scratch_view), findViewById(R.id.scratch_view_behind));
        }
    }

    /*****
     * Returns the coupon revealed today, or picks a new one from the remaining coupons
     * once per day of the year.
     */
    private String getRandomCoupon(){

        Calendar cal = Calendar.getInstance();
        // The default of -1 never equals a day of year (1 to 366), so the first launch always
        // draws a coupon.
        if(cal.get(Calendar.DAY_OF_YEAR)==PrefUtil.getInt(this,"couponRevealedDay",-1)){
            return  PrefUtil.getString(this,"revealedCouponName");
        }
        else {
            AppPreference.getInstance(this).setBoolean(AppConstants.GIFT_REVEALED,false);
            PrefUtil.save(this,"couponRevealedDay",cal.get(Calendar.DAY_OF_YEAR));

            String[] couponCodes = {"EVNOMEX10","EVNOMEX20","EVNOMEX30","EVNOMEX40","EVNOMEX50"};

            // The saved list holds the codes not yet drawn; while it is empty, the five defaults
            // are used.
            String appliedCoupons = PrefUtil.getString(this,"AppliedCoupon");
            if(!appliedCoupons.equalsIgnoreCase(""))
                couponCodes = appliedCoupons.split(",");


            Random random = new Random();
            // The bound is at least 1: the default array has five entries, and splitting a
            // non-empty string yields at least one.
            int revealedCouponIndex = random.nextInt(couponCodes.length);

            System.out.println(couponCodes.toString()+" GiftActivity.getRandomEvent "+revealedCouponIndex);
            // Worked example: picking index 2 from the five defaults stores EVNOMEX30 and saves
            // "EVNOMEX10,EVNOMEX20,EVNOMEX40,EVNOMEX50". When the last code is picked, the saved
            // list is empty, so the next day starts from all five again.
            String reststr="";
            // Store the picked coupon and keep the rest for the following days
            for(int index = 0;index<couponCodes.length;index++)
            {

                if (index==revealedCouponIndex){
                    PrefUtil.save(this,"revealedCouponName",couponCodes[index]);
                }else {
                    if (reststr.equalsIgnoreCase(""))
                    reststr = couponCodes[index];
                    else
                        reststr = reststr+","+couponCodes[index];

                }

            }

            // Overwrites the saved list with only the undrawn codes, so a code is not drawn again
            // until the list runs out.
            PrefUtil.save(this,"AppliedCoupon",reststr);

            return couponCodes[revealedCouponIndex];

        }

    }

    /**
     * Looks up the completed events stored for eventId and returns the title of the first one
     * whose id matches, ignoring case.
     */
    private String getCouponCode(String eventId) {
        ArrayList<Events> events = new MewardDbHandler(this).getEvent(eventId,"Complete");

        // Returned unchanged when the lookup gives null, an empty list, or no matching id.
        String couponCode = "NA";
        if(events !=null && !events.isEmpty()){
            // Take the title of the matching completed event
            for(Events event : events){
                if(event.eventId.equalsIgnoreCase(eventId)){
                    couponCode = event.eventTittle;
                    break;
                }
            }
        }

        return couponCode;

    }

    /******
     * Initialize all the view
     *
     */
    private void initView(){
        couponCode = (TextView) findViewById(R.id.couponcode);
        cancel = (ImageView) findViewById(mig.mebase.handler.R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    /**********
     * Open the shop with the revealed coupon code
     *
     */
    private void openShop(){
        // The cart reads the coupon and a fixed event id from its preferences; this screen
        // finishes after the shop is opened.
        CartPrefrence.getInstance(this).setCouponCode(coupon);
        CartPrefrence.getInstance(this).setEventId("UVIQX77TZ");
        Utility.hitToShop(this);
        this.finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(controller!=null) {
            controller.onPause();
            // Observers removed here are added again in onResume, so touch observation only runs
            // while the screen is in the foreground.
            controller.removeTouchObservers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(controller!=null) {
            controller.onResume();
            controller.addTouchObserver(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(controller!=null)
            controller.onDestroy();
    }

    // Called when the scratch area has been cleared
    @Override
    public void run() {

        // Persisting the flag lets initialise hide the overlay when the screen is reopened on the
        // same day.
        AppPreference.getInstance(this).setBoolean(AppConstants.GIFT_REVEALED,true);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed.
        return false;
    }
}
