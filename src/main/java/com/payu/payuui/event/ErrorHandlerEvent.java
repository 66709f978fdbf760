/*
 * String labels for cart, address, payment, coupon, coin and payment-status events, with ERROR and
 * SUCCESS as status values. Also two static entry points that each take a Context and any number
 * of strings.
 */
package com.payu.payuui.event;

import android.content.Context;

public class ErrorHandlerEvent {
    /**
     * These labels are static but not final, so an assignment anywhere changes the value every
     * later reader sees.
     */
    public static String ADDRESS_CART_ON_PAGE = "Address Card on Cart";
    public static String ADD_PRODUCT_CART = "Add Product Cart",REMOVE_PRODUCT_CART = "Remove Product Cart";
    public static String ADDRESS_PAGE = "Address Page",PAYMENT_PAGE = "Payment Page",PAYU_PAGE = "PayU Page";
    public static String COUPON_PAGE_LISTING = "CouponPage Listing", APPLY_COUPON_CODE = "Apply Promo  Code";
    public static String APPLY_REDEEM_COIN = "Apply Redeem Coin",CREDIT_HISTORY = "Credit History";
    public static String ERROR = "Error",SUCCESS = "Success";
    public static String PAYMENT_STATUS = "Payment Status";


    /**
     * The varargs s arrives as an array, and that array is empty when a caller passes no strings
     * after the Context.
     */
    public static void setEventStatus(Context context,String ...s){

    }

    public static void startEventInitializer(Context context,String ...s){

    }
}
