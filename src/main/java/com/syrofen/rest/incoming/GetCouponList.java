package com.syrofen.rest.incoming;

/** Asks the shop for the coupon deals the user can apply. */
public class GetCouponList {
    public String action = "getCouponList";
}
