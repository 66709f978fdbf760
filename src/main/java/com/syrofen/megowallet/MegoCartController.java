package com.syrofen.megowallet;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.syrofen.megowallet.slave.activity.PaymentOptionNew;
import com.syrofen.megowallet.slave.appicontroller.Response;
import com.syrofen.megowallet.slave.appicontroller.RestApiController;
import com.syrofen.megowallet.slave.cart_database.AddOnProducts;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.marketplace.CartStoreDataActivity;
import com.syrofen.megowallet.slave.rest.outgoing.UpdateCartItems;
import com.syrofen.megowallet.slave.rest.outgoing.UpdateCartRequest;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.ItemBoxIdCount;
import com.syrofen.theme.bean.MecomMainView;

import java.util.ArrayList;

/**
 * Cart SDK entry: keeps the store and money display settings the cart prices with, and the cart
 * itself (table "cart", per store) with the "reorder" table a past order is rebuilt in.
 */
public class MegoCartController {

    private static MegoCartController instance;
    private final Context context;
    private final CartDb db;

    private MegoCartController(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        db = new CartDb(this.context);
    }

    public static synchronized MegoCartController getInstance(Context context) {
        if (instance == null) {
            instance = new MegoCartController(context);
        }
        return instance;
    }

    /**
     * Currency code and symbol, store id, a spare value, whether the symbol goes before the price,
     * and the decimals prices are shown with.
     */
    public void setFields(String currency, String currencySymbol, String storeId, String extra, boolean symbolFirst,
                          int decimalPlaces) {
        CartPrefrence cart = CartPrefrence.getInstance(context);
        cart.setStoreId(storeId);
        cart.setCurrencyType(currency);
        SharedPreferences.Editor e = context.getSharedPreferences("MegoCartController", Context.MODE_PRIVATE).edit();
        e.putString("currency_symbol", currencySymbol);
        e.putString("extra", extra);
        e.putBoolean("symbol_first", symbolFirst);
        e.putInt("decimal_places", decimalPlaces);
        e.commit();
    }

    private String store() {
        return CartPrefrence.getInstance(context).getStoreId();
    }

    /** Adds delta (+1/-1) of the product to the current store's cart; returns the count now in it. */
    public int addToCart(MecomMainView product, int delta) {
        int qty = delta;
        for (ItemBoxIdCount line : getCartItemsQuantity(product.product_cubeid)) {
            qty += line.count;
        }
        qty = Math.max(0, qty);
        SQLiteDatabase w = db.getWritableDatabase();
        w.delete("cart_items", "tbl='cart' AND storeid=? AND cube_id=?", new String[]{store(), product.product_cubeid});
        if (qty > 0) {
            ContentValues v = new ContentValues();
            v.put("tbl", "cart");
            v.put("storeid", store());
            v.put("cube_id", product.product_cubeid);
            v.put("boxid", product.boxId);
            v.put("title", product.tittle);
            v.put("price", product.currentinappprice);
            v.put("quantity", qty);
            w.insert("cart_items", null, v);
        }
        return qty;
    }

    /** The current store's cart lines of the product: the box each came from and its count. */
    public ArrayList<ItemBoxIdCount> getCartItemsQuantity(String cubeId) {
        ArrayList<ItemBoxIdCount> lines = new ArrayList<>();
        Cursor c = db.getReadableDatabase().rawQuery("SELECT boxid, quantity FROM cart_items WHERE tbl='cart' AND storeid=? AND cube_id=?",
                new String[]{store(), cubeId});
        while (c.moveToNext()) {
            ItemBoxIdCount line = new ItemBoxIdCount();
            line.boxid = c.getString(0);
            line.count = c.getInt(1);
            lines.add(line);
        }
        c.close();
        return lines;
    }

    /** The stores the cart holds products of. */
    public ArrayList<String> getStoreId() {
        ArrayList<String> ids = new ArrayList<>();
        Cursor c = db.getReadableDatabase().rawQuery("SELECT DISTINCT storeid FROM cart_items WHERE tbl='cart'", null);
        while (c.moveToNext()) {
            ids.add(c.getString(0));
        }
        c.close();
        return ids;
    }

    /** Items in the current store's cart. */
    public int getTotalCartItem() {
        return (int) sum("quantity", "tbl='cart' AND storeid=?", store());
    }

    /** Price of the current store's cart, less the coin value applied to it. */
    public float getTotalPrice() {
        return (float) sum("quantity * CAST(price AS REAL)", "tbl='cart' AND storeid=?", store())
                - CartPrefrence.getInstance(context).getCoinsValue();
    }

    private double sum(String what, String where, String... args) {
        Cursor c = db.getReadableDatabase().rawQuery("SELECT TOTAL(" + what + ") FROM cart_items WHERE " + where, args);
        double d = c.moveToFirst() ? c.getDouble(0) : 0;
        c.close();
        return d;
    }

    /** Empties a table ("cart" or "reorder"); for the cart only the current store's part, and its coins. */
    public void clearTable(String table) {
        if (table.equals("cart")) {
            db.getWritableDatabase().delete("cart_items", "tbl='cart' AND storeid=?", new String[]{store()});
            CartPrefrence.getInstance(context).setCoinsValue(0);
        } else {
            db.getWritableDatabase().delete("cart_items", "tbl=?", new String[]{table});
        }
    }

    /** Puts an item of a past order, with its quantity, in the reorder table. */
    public void setItemQuantity(CartItem item) {
        ContentValues v = new ContentValues();
        v.put("tbl", "reorder");
        v.put("storeid", item.storeid);
        v.put("cube_id", item.cube_id);
        v.put("title", item.custom);
        v.put("quantity", item.quantity);
        v.put("mode", item.mode);
        v.put("custom", item.custom);
        v.put("addons", new Gson().toJson(item.addon_products));
        db.getWritableDatabase().insert("cart_items", null, v);
    }

    /**
     * Sends the reorder table to the wallet service ("updatecart"), which prices its items; the
     * priced items replace those products in the cart and the cart is shown.
     */
    public void reOrderCart(final Activity activity) {
        UpdateCartRequest request = new UpdateCartRequest(activity);
        request.cart_type = "reorder";
        Cursor c = db.getReadableDatabase().rawQuery("SELECT cube_id, quantity, storeid, custom, mode, addons FROM cart_items WHERE tbl='reorder'", null);
        while (c.moveToNext()) {
            UpdateCartItems item = new UpdateCartItems(c.getString(0), String.valueOf(c.getInt(1)), c.getString(2), c.getString(3), c.getString(4));
            item.setAddon_products(new Gson().<ArrayList<AddOnProducts>>fromJson(c.getString(5), new TypeToken<ArrayList<AddOnProducts>>() { }.getType()));
            request.cartDetails.add(item);
        }
        c.close();
        new RestApiController(activity, new Response() {
            @Override
            public void onResponseObtained(Object response, int requestCode, boolean multiResponse) {
                SQLiteDatabase w = db.getWritableDatabase();
                for (JsonElement e : new JsonParser().parse(response.toString()).getAsJsonObject().getAsJsonArray("cartDetails")) {
                    JsonObject o = e.getAsJsonObject();
                    ContentValues v = new ContentValues();
                    v.put("tbl", "cart");
                    v.put("storeid", o.get("storeid").getAsString());
                    v.put("cube_id", o.get("cubeId").getAsString());
                    v.put("title", o.get("title").getAsString());
                    v.put("price", o.get("price").getAsString());
                    v.put("quantity", o.get("quantity").getAsInt());
                    w.delete("cart_items", "tbl='cart' AND storeid=? AND cube_id=?", new String[]{v.getAsString("storeid"), v.getAsString("cube_id")});
                    w.insert("cart_items", null, v);
                }
                clearTable("reorder");
                activity.startActivity(new Intent(activity, CartStoreDataActivity.class));
                activity.finish();
            }

            @Override
            public void onErrorObtained(String errorMsg, int requestCode) {
                Toast.makeText(activity, "The order could not be added to the cart", Toast.LENGTH_LONG).show();
                activity.finish();
            }
        }, 30).updateCart(request);
    }

    /** Shows the current store's cart with its payment options; the result comes back as request 188. */
    public void openCartExceptMarket(Activity activity, boolean fromMarket) {
        activity.startActivityForResult(new Intent(activity, PaymentOptionNew.class), 188);
    }

    /** Told once every store of the cart is paid. */
    public void startOrderTracking(Activity activity) {
        Toast.makeText(activity, "Your order is placed", Toast.LENGTH_LONG).show();
    }

    private static class CartDb extends SQLiteOpenHelper {
        CartDb(Context context) {
            super(context, "mego_cart.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE cart_items (tbl TEXT, storeid TEXT, cube_id TEXT, boxid TEXT, title TEXT, price TEXT,"
                    + " quantity INTEGER, mode TEXT, custom TEXT, addons TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
