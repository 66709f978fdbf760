package com.syrofen.megopublish.couponnew.ResponseBean;

import java.util.ArrayList;

/** The shop's coupon deals. */
public class ResponseDeal {
    public ArrayList<Datadeal> data;
}
