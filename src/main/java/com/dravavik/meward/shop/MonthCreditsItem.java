/*
 * Serializable holder for a credit total kept as text plus an int position; RedeemDetailFragment
 * fills one per month with summed coins.
 */
package com.dravavik.meward.shop;

import java.io.Serializable;

public class MonthCreditsItem implements Serializable {


    public String credits;


    public int getPostionMonth() {
        return postionMonth;
    }

    public void setPostionMonth(int postionMonth) {
        this.postionMonth = postionMonth;
    }

    public int postionMonth;

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;

    }
}
