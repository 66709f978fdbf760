/*
 * Hosts the coupon fragment in a FrameLayout built in code, whose generated view id is saved and
 * reused when the activity is recreated.
 */
package com.syrofen.megopublish.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.syrofen.megopublish.couponnew.CouponFragmentNew;

/** Coupon screen of the cart: holds CouponFragmentNew, which closes it once a coupon is applied. */
public class AppCouponActitivty extends AppCompatActivity {

    private static final String KEY_FRAME_ID = "coupon_frame_id";

    private int frameId;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_FRAME_ID, frameId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        // After recreation the saved id is reused so the restored CouponFragmentNew finds its
        // container again. A fresh id from generateViewId is taken only on first start.
        frameId = savedInstanceState != null
                ? savedInstanceState.getInt(KEY_FRAME_ID, android.view.View.generateViewId())
                : android.view.View.generateViewId();
        frame.setId(frameId);
        setContentView(frame);
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(frame.getId(), new CouponFragmentNew()).commit();
        }
    }
}
