/*
 * Gathers purchase state for one premium feature. The constructor reads the stored status from
 * AppSharedData, then initArray rebuilds a PurchaseItem list from the stored purchase-detail JSON
 * array. isFeatureUnlocked logs the feature and returns true, reaching false only if logging
 * throws. isBoxIdPurchased asks MeInappUtility whether a product id has status "1" in shop mode.
 */
package com.pelnenex;

import android.content.Context;

import com.google.gson.Gson;
import com.welrovo.purchaseUtils.MeInappUtility;
import com.welrovo.purchaseUtils.Mode;
import com.welrovo.purchaseUtils.PurchaseItem;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;

import java.util.ArrayList;

import org.json.JSONArray;

public class PurchaseHandler {
    public enum PremiumFeature {
        Food,
        Workout,
        FullApp
    }

    PurchaseItem purchaseStatus;
    Context mContext;
    PremiumFeature feature;
    ArrayList<PurchaseItem> purchaseItemList;
    AppSharedData sharedData;

    /**
     * initArray must run after sharedData and purchaseItemList exist, because it reads the first
     * and fills the second; the statement order here ensures that.
     */
    public PurchaseHandler(Context context, PremiumFeature feature) {
        this.feature = feature;
        this.mContext = context;
        purchaseItemList = new ArrayList<>();
        sharedData = new AppSharedData(context);
        purchaseStatus = sharedData.getBoxIDStatus();
        initArray();
    }

    public boolean isFeatureUnlocked() {
        try {
            MyLogger.println("isFeatureUnlocked 123456789 : " + feature);
            MyLogger.println("purchasedetail>>>>>>" + true + "=========" + true);
            return true;
        } catch (Exception e) {
            MyLogger.println("Error on purchase handler = " + e.getMessage());
        }
        return false;
    }

    /**
     * A null status makes equalsIgnoreCase throw; the catch turns that, like any other exception,
     * into false.
     */
    private boolean isBoxIdPurchased(String boxID) {
        try {
            if(MeInappUtility.getInstance().getPurchaseStatus(mContext,boxID, Mode.SHOP).equalsIgnoreCase("1")){
                MyLogger.println("<<<<< premium 0000 : ");
                return true;
            }
        } catch (Exception e) {
            MyLogger.println("<<<<< premium exception : " + e);
        }
        return false;
    }

    private void initArray(){
        try {
            String response = sharedData.getPurchaseDetail();
            MyLogger.println("<<<< response set box id In Purchase Handler: " + response);
            // Stored text that is not a JSON array throws here and is caught below. A failure
            // part-way through the loop keeps the items already added.
            JSONArray mArray = new JSONArray(response);

            if (purchaseItemList != null) {
                // Clearing first means a repeated call rebuilds the list instead of appending
                // duplicates.
                purchaseItemList.clear();
            }

            Gson gson = new Gson();
            for (int index = 0; index < mArray.length(); index++) {
                PurchaseItem purchaseStatus = gson.fromJson(mArray.getJSONObject(index).toString(), PurchaseItem.class);
                purchaseItemList.add(purchaseStatus);
            }

            MyLogger.println("<<<< response set box id In Purchase purchaseItemList: " + purchaseItemList.toString());
        } catch (Exception e) {
            MyLogger.println("<<<<< premium exception : " + e);
        }
    }
}
