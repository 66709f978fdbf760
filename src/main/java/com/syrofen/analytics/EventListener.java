/*
 * Declares one callback per analytics event, from app launch and exit through product browsing,
 * cart, wish list, coupons and checkout to user, reward, shop-coin and push events. Callers pass
 * plain strings and lists. NetHandler implements these callbacks by storing each call as local
 * table rows, and it uploads them only after appExit, so these calls do no network work of their
 * own.
 */
package com.syrofen.analytics;

import com.syrofen.analytics.sdk.builders.Product;

import java.util.ArrayList;

/** Receiver of the analytics events the builders and MegoAnalytics report. */
public interface EventListener {
    void appLaunched();

    void appExit();

    /**
     * NetHandler only saves these flags to its preferences; none of its event methods checks them.
     */
    void initSegments(boolean pageEnabled, boolean sessionEnabled);

    void registerUser(String userId);

    void alias(String previousUserId);

    void productSearched(String query);

    /**
     * NetHandler writes one row per id in productList, so a null or empty list records nothing.
     */
    void productViewed(String categoryCubeId, String categoryName, ArrayList<String> productList);

    /**
     * NetHandler joins filterList into one comma-separated text and repeats that text on the row
     * of every product.
     */
    void productFiltered(String categoryId, String categoryName, ArrayList<String> filterList, ArrayList<String> productList);

    void productClicked(String categoryCubeId, String categoryName, String productName, String productBrand,
                        String productVariant, String productPrice, String productQuantity, String posInList, String currency);

    void addToCart(String categoryId, String categoryName, String productName, String productBrand, String productVariant,
                   String productPrice, String productQuantity, String posInList, String currency, String coupon);

    void removeFromCart(String categoryId, String categoryName, String productName, String productBrand, String productVariant,
                        String productPrice, String productQuantity, String posInList, String currency, String coupon);

    void viewCart(ArrayList<String> productList, String totalCartPrice);

    void wishList(String categoryId, String productName, String productBrand, String productVariant, String productPrice,
                  String productQuantity, String posInList);

    void addToWishList(String categoryId, String categoryName, String productName, String productBrand, String productVariant,
                       String productPrice, String productQuantity, String posInList, String currency, String coupon);

    void removeFromWishList(String categoryId, String categoryName, String productName, String productBrand,
                            String productVariant, String productPrice, String productQuantity, String posInList,
                            String currency, String coupon);

    void couponEntered(String couponId);

    void couponApplied(String couponId, String couponCode, String discount);

    void couponDenied(String couponId, String couponCode, String reason);

    void couponRemoved(String couponId, String couponCode, String reason);

    /**
     * Each product in productList gets its own row, and each of those rows repeats all the order
     * fields.
     */
    void checkoutStarted(String orderId, String totalPriceWithTax, String totalPriceWithoutTax, String shippingMode,
                         String totalAppliedTax, String totalDiscountAchieved, String appliedCouponCode, String currency,
                         String shippingMethod, String paymentMethod, ArrayList<String> productList);

    void orderCanceled(String orderId);

    void menu(String category, String action, String label);

    /**
     * NetHandler stores only the text fields; optOut and send are not kept.
     */
    void meUser(String registrationStatus, String firstName, String lastName, String age, String gender, String city,
                String address, String phoneNo, String contactInfo, boolean optOut, boolean send);

    /**
     * NetHandler reads the id and item type of each Product; meShopCoin also reads its purchase
     * type.
     */
    void meWard(ArrayList<Product> list);

    void mePro(ArrayList<String> list);

    void meShopCoin(ArrayList<Product> list);

    /**
     * NetHandler drops id and send and keeps the status, time zone and action text.
     */
    void mePush(String id, String receiveStatus, String openedStatus, String clickedStatus, String timeZone, String action,
                boolean send);
}
