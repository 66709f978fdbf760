package com.syrofen.megopublish.couponnew.ResponseBean;

/** JSON block of a coupon category (CouponCatData); no member of it is read yet. */
public class Descriptionn {
}
