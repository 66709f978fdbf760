package com.syrofen.rest.incoming;

/** A coupon of the shop as listed to the user: its codes, description, percentage off and end date (ms, 0 for none). */
public class CouponItem {
    public String couponCode;
    public String coupon_code_new;
    public String percentageOff;
    public long endDate;
    public Description description;

    public static class Description {
        public String title;
    }
}
