/*
 * Implements every analytics callback as a synchronous insert into the local tables, turning list
 * arguments into one row per element, and later packs all tables into one JSON upload. A single
 * instance is created on the first getInstance call and holds the application context, the
 * watermark preferences and the database handle. The session start time lives only in this object,
 * so appLaunched must run before the upload for sessionStart to be set. appExit only hands the
 * work to a service, and that service does the blocking send.
 */
package com.syrofen.analytics.sdk.net;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.sdk.builders.Product;
import com.syrofen.analytics.sdk.db.DBHandler;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoHttp;
import com.syrofen.watermark.WatermarkPref;

import java.util.ArrayList;

/**
 * Platform analytics: every event is stored in the analytics tables (DBHandler); on app exit the
 * MigPayload service calls sendAppExitData, which sends all stored rows in one payload to the
 * platform (MasterService analytics) and empties the tables once the server accepts them.
 */
public class NetHandler implements EventListener {

    /**
     * Endpoint that sendAppExitData posts the whole payload to through MegoHttp.postNow.
     */
    static final String URL = "https://secureservice.backend.example/MasterService/service/analytics";

    /**
     * Created once; the context and pref passed to later getInstance calls are ignored.
     */
    private static NetHandler instance;

    private final Context context;
    private final WatermarkPref pref;
    private final DBHandler db;
    private final Gson gson = new Gson();
    /**
     * Milliseconds since the epoch, set by appLaunched. It is not persisted, so after a process
     * restart without a new launch call it is 0 in the payload.
     */
    private long sessionStart;

    private NetHandler(Context context, WatermarkPref pref) {
        // Keeps the application context so the long-lived singleton does not hold on to a screen;
        // the given context is used only when the application context is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.pref = pref;
        // The database handle is fetched once and shared by all inserts and by the upload.
        this.db = DBHandler.getInstance(this.context);
    }

    /**
     * Synchronized so that two first calls on different threads cannot build two instances.
     */
    public static synchronized NetHandler getInstance(Context context, WatermarkPref pref) {
        if (instance == null) {
            instance = new NetHandler(context, pref);
        }
        return instance;
    }

    @Override
    public void appLaunched() {
        // Overwrites any earlier start, so a second launch call in the same process restarts the
        // session.
        sessionStart = System.currentTimeMillis();
        // The launch is stored as a screen row named app_launch and goes out in the payload's
        // screen array.
        db.insertScreenRow("app_launch");
    }

    @Override
    public void appExit() {
        // Only starts the MigPayload service; nothing is sent or cleared within this call.
        context.startService(new Intent(context, MigPayload.class));
    }

    @Override
    public void initSegments(boolean pageEnabled, boolean sessionEnabled) {
        // Saved in pref only; no method here reads them, so events are stored whatever their
        // values.
        pref.setPageStatus(pageEnabled);
        pref.setSessionStatus(sessionEnabled);
    }

    @Override
    public void registerUser(String userId) {
        // Kept in pref and sent as segmentUser with the next upload.
        pref.setSegmentUser(userId);
    }

    @Override
    public void alias(String previousUserId) {
        // There is no alias table: the previous id is stored as a menu row with category user and
        // action alias.
        db.insertMenuRow("user", "alias", previousUserId);
    }

    @Override
    public void productSearched(String query) {
        db.insertProductSearchRow(query);
    }

    @Override
    public void productViewed(String categoryCubeId, String categoryName, ArrayList<String> productList) {
        // Writes one view row per product id; nonNull turns a null list into an empty one, so
        // nothing is stored instead of failing.
        for (String p : nonNull(productList)) {
            db.insertProductViewRow(categoryCubeId, categoryName, p);
        }
    }

    @Override
    public void productFiltered(String categoryId, String categoryName, ArrayList<String> filterList, ArrayList<String> productList) {
        // For the filters size and red, every product row gets the text size,red; an empty or null
        // list gives an empty text.
        String filters = android.text.TextUtils.join(",", nonNull(filterList));
        for (String p : nonNull(productList)) {
            db.insertProductFilterRow(categoryId, categoryName, filters, p);
        }
    }

    @Override
    public void productClicked(String categoryCubeId, String categoryName, String productName, String productBrand,
                               String productVariant, String productPrice, String productQuantity, String posInList, String currency) {
        db.insertProductClickRow(categoryCubeId, categoryName, productName, productBrand, productVariant, productPrice,
                productQuantity, posInList, currency);
    }

    @Override
    public void addToCart(String categoryId, String categoryName, String productName, String productBrand, String productVariant,
                          String productPrice, String productQuantity, String posInList, String currency, String coupon) {
        db.insertAddCartRow(categoryId, categoryName, productName, productBrand, productVariant, productPrice, productQuantity,
                posInList, currency, coupon);
    }

    @Override
    public void removeFromCart(String categoryId, String categoryName, String productName, String productBrand, String productVariant,
                               String productPrice, String productQuantity, String posInList, String currency, String coupon) {
        db.insertRemoveCartRow(categoryId, categoryName, productName, productBrand, productVariant, productPrice, productQuantity,
                posInList, currency, coupon);
    }

    @Override
    public void viewCart(ArrayList<String> productList, String totalCartPrice) {
        // For three products and a total of 30, three rows are written, each carrying 30.
        for (String p : nonNull(productList)) {
            db.insertViewCartRow(p, totalCartPrice);
        }
    }

    @Override
    public void wishList(String categoryId, String productName, String productBrand, String productVariant, String productPrice,
                         String productQuantity, String posInList) {
        db.insertWishListRow(categoryId, productName, productBrand, productVariant, productPrice, productQuantity, posInList);
    }

    @Override
    public void addToWishList(String categoryId, String categoryName, String productName, String productBrand, String productVariant,
                              String productPrice, String productQuantity, String posInList, String currency, String coupon) {
        db.insertAddWishListRow(categoryId, categoryName, productName, productBrand, productVariant, productPrice, productQuantity,
                posInList, currency, coupon);
    }

    @Override
    public void removeFromWishList(String categoryId, String categoryName, String productName, String productBrand,
                                   String productVariant, String productPrice, String productQuantity, String posInList,
                                   String currency, String coupon) {
        db.insertRemoveWishListRow(categoryId, categoryName, productName, productBrand, productVariant, productPrice,
                productQuantity, posInList, currency, coupon);
    }

    @Override
    public void couponEntered(String couponId) {
        db.insertCouponEnterRow(couponId);
    }

    @Override
    public void couponApplied(String couponId, String couponCode, String discount) {
        db.insertCouponAppliedRow(couponId, couponCode, discount);
    }

    @Override
    public void couponDenied(String couponId, String couponCode, String reason) {
        db.insertCouponDeniedRow(couponId, couponCode, reason);
    }

    @Override
    public void couponRemoved(String couponId, String couponCode, String reason) {
        db.insertCouponRemovedRow(couponId, couponCode, reason);
    }

    @Override
    public void checkoutStarted(String orderId, String totalPriceWithTax, String totalPriceWithoutTax, String shippingMode,
                                String totalAppliedTax, String totalDiscountAchieved, String appliedCouponCode, String currency,
                                String shippingMethod, String paymentMethod, ArrayList<String> productList) {
        // An order with two products writes two rows, and both repeat the order id, totals, coupon
        // and methods.
        for (String p : nonNull(productList)) {
            db.insertCheckoutRow(orderId, totalPriceWithTax, totalPriceWithoutTax, shippingMode, totalAppliedTax,
                    totalDiscountAchieved, appliedCouponCode, currency, shippingMethod, paymentMethod, p);
        }
    }

    @Override
    public void orderCanceled(String orderId) {
        db.insertCancelOrderRow(orderId);
    }

    @Override
    public void menu(String category, String action, String label) {
        db.insertMenuRow(category, action, label);
    }

    @Override
    public void meUser(String registrationStatus, String firstName, String lastName, String age, String gender, String city,
                       String address, String phoneNo, String contactInfo, boolean optOut, boolean send) {
        // optOut and send are not stored; only the text fields become a row.
        db.insertUserAppRow(registrationStatus, firstName, lastName, age, gender, city, address, phoneNo, contactInfo);
    }

    @Override
    public void meWard(ArrayList<Product> list) {
        for (Product p : nonNull(list)) {
            // Only the id and item type are stored; the purchase type is left out of meward rows.
            db.insertMewardRow(p.getProductId(), p.getItemType());
        }
    }

    @Override
    public void mePro(ArrayList<String> list) {
        for (String p : nonNull(list)) {
            db.insertMeProRow(p);
        }
    }

    @Override
    public void meShopCoin(ArrayList<Product> list) {
        for (Product p : nonNull(list)) {
            // Shop-coin rows keep all three Product values.
            db.insertMeShopcoinRow(p.getProductId(), p.getPurchaseType(), p.getItemType());
        }
    }

    @Override
    public void mePush(String id, String receiveStatus, String openedStatus, String clickedStatus, String timeZone, String action,
                       boolean send) {
        // id and send are not part of the stored push row.
        db.insertMePushRow(receiveStatus, openedStatus, clickedStatus, timeZone, action);
    }

    /**
     * Returns the caller's list itself when it is not null, and otherwise a new empty list, so the
     * loops above need no null check.
     */
    private static <T> ArrayList<T> nonNull(ArrayList<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    /** Sends every stored row (blocking; called off the main thread) and clears the tables when accepted. */
    public void sendAppExitData() {
        // Each table's rows are fetched and turned by Gson into a JSON array under a fixed key,
        // and the server receives them all in one object.
        JsonObject payload = new JsonObject();
        // The ids are read from the auth preferences at send time, so whatever is stored there
        // then is what is sent.
        AuthorisedPreference auth = new AuthorisedPreference(context);
        payload.addProperty("TM_mewardid", auth.getMewardId());
        payload.addProperty("TM_tokenkey", auth.getTokenKey());
        payload.addProperty("segmentUser", pref.getSegmentUser());
        // Sent as recorded by appLaunched, or as 0 when appLaunched was not called in this
        // process; sessionEnd is the send time.
        payload.addProperty("sessionStart", sessionStart);
        payload.addProperty("sessionEnd", System.currentTimeMillis());
        payload.add("productSearch", gson.toJsonTree(db.fetchProductSearchRows()));
        payload.add("productView", gson.toJsonTree(db.fetchProductViewRows()));
        payload.add("productFilter", gson.toJsonTree(db.fetchProductFilterRows()));
        payload.add("productClick", gson.toJsonTree(db.fetchProductClickRows()));
        payload.add("addCart", gson.toJsonTree(db.fetchAddCartRows()));
        payload.add("removeCart", gson.toJsonTree(db.fetchRemoveCartRows()));
        payload.add("viewCart", gson.toJsonTree(db.fetchViewCartRows()));
        payload.add("wishList", gson.toJsonTree(db.fetchWishListRows()));
        payload.add("addWish", gson.toJsonTree(db.fetchAddWishRows()));
        payload.add("removeWish", gson.toJsonTree(db.fetchRemoveWishRows()));
        payload.add("couponEnter", gson.toJsonTree(db.fetchCouponEnterRows()));
        payload.add("couponApplied", gson.toJsonTree(db.fetchCouponAppliedRows()));
        payload.add("couponDenied", gson.toJsonTree(db.fetchCouponDeniedRows()));
        payload.add("couponRemoved", gson.toJsonTree(db.fetchCouponRemovedRows()));
        payload.add("checkout", gson.toJsonTree(db.fetchCheckoutRows()));
        payload.add("cancelOrder", gson.toJsonTree(db.fetchCancelOrderRows()));
        payload.add("menu", gson.toJsonTree(db.fetchMenuRows()));
        payload.add("screen", gson.toJsonTree(db.fetchScreenRows()));
        // User, reward and push rows travel with the shop rows in the same payload and are cleared
        // with them on success.
        payload.add("meUser", gson.toJsonTree(db.fetchUserAppRow()));
        payload.add("meward", gson.toJsonTree(db.fetchMewardRow()));
        payload.add("mepro", gson.toJsonTree(db.fetchMeProRow()));
        payload.add("meShopCoin", gson.toJsonTree(db.fetchMeShopcoinRow()));
        payload.add("mePush", gson.toJsonTree(db.fetchMePushRow()));
        try {
            // Blocks until the server answers; a network error or an answer that is not a JSON
            // object throws and lands in the catch below.
            String answer = MegoHttp.postNow(URL, payload.toString());
            // The tables are emptied only when the answer has status true; a missing or false
            // status leaves every row for the next exit.
            if (new org.json.JSONObject(answer).optBoolean("status")) {
                db.clearProductSearchTable();
                db.clearProductViewTable();
                db.clearProductFilterTable();
                db.clearProductClickTable();
                db.clearAddCartTable();
                db.clearRemoveCartTable();
                db.clearViewCartTable();
                db.clearWishListTable();
                db.clearAddWishTable();
                db.clearRemoveWishTable();
                db.clearCouponEnterTable();
                db.clearCouponAppliedTable();
                db.clearCouponDeniedTable();
                db.clearCouponRemovedTable();
                db.clearCheckoutTable();
                db.clearCancelOrderTable();
                db.clearMenuTable();
                db.clearScreenTable();
                db.clearMeUserTable();
                db.clearMewardTable();
                db.clearMeProTable();
                db.clearMeShopcoinTable();
                db.clearMePushTable();
            }
        } catch (Exception e) {
            // Rows stay stored and go with the next exit.
        }
    }
}
