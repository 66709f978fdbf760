package com.syrofen.megopublish.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.syrofen.megopublish.couponnew.CouponFragmentNew;

/** Coupon screen of the cart: holds CouponFragmentNew, which closes it once a coupon is applied. */
public class AppCouponActitivty extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        frame.setId(android.view.View.generateViewId());
        setContentView(frame);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(frame.getId(), new CouponFragmentNew()).commit();
        }
    }
}
