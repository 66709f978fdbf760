/*
 * Each nested class is one row shape with only public text fields, so Gson writes each row as a
 * JSON object whose keys are exactly the field names. Renaming a field therefore renames the key
 * the server gets.
 */
package com.syrofen.analytics.sdk.net;

/** Row shapes of the analytics tables, serialised as they are into the upload payload. */
public class JsonParser {

    public static class ProductViewData {
        public String categoryCubeId, categoryName, productCubeId;
    }

    /**
     * filterName holds the comma-joined filter text that NetHandler writes, with one row per
     * product.
     */
    public static class ProductFilterData {
        public String categoryId, categoryName, filterName, productCubeId;
    }

    public static class ProductClickData {
        public String categoryId, categoryName, productName, productBrand, productVariant, productPrice,
                productQuantity, pos, currency;
    }

    public static class AddRemoveData {
        public String categoryId, categoryName, productName, productBrand, productVariant, productPrice,
                productQuantity, pos, currency, coupon;
    }

    public static class ViewCartData {
        public String productCubeId, productPrice;
    }

    public static class WishList {
        public String categoryId, productName, productBrand, productVariant, productPrice, productQuantity, pos;
    }

    public static class CouponAppliedData {
        public String couponId, couponCode, discount;
    }

    public static class CouponDeniedData {
        public String couponId, couponCode, reason;
    }

    /**
     * Holds one product per row, so an order is spread over as many rows as it had products, each
     * repeating orderId and the totals.
     */
    public static class CheckoutData {
        public String orderId, totalPriceIncludingTax, totalPriceExcludingTax, shippingMode, totalAppliedTax,
                totalDiscountAchieved, coupon, currency, shippingMethod, paymentMethod, productCubeId;
    }

    public static class MenuData {
        public String category, action, label;
    }

    /**
     * These keys, capitals and underscores included, reach the payload unchanged, as do those of
     * MePushData, so keep them as written.
     */
    public static class UserData {
        public String Registration_Status, F_Name, L_Name, Age, Gender, City, Address, Phone_No, Contact_Info;
    }

    public static class MewardData {
        public String eventId, ruleId;
    }

    public static class MeproData {
        public String cubeId, action, label;
    }

    public static class MePushData {
        public String RecieveStatus, OpenedStatus, ClickedStatus, Time_Zone, action, Opt_InOut;
    }
}
