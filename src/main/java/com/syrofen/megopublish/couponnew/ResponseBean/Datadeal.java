package com.syrofen.megopublish.couponnew.ResponseBean;

/** One coupon deal: the code to enter, what it gives and its percentage off. */
public class Datadeal {
    public String code;
    public String title;
    public String percentageOff;
}
