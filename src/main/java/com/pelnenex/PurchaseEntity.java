/*
 * Keeps one static PurchaseEntity, created lazily by getInstance or replaced through
 * setFoodWorkOutData, and exposes its list of purchase items.
 */
package com.pelnenex;

import com.welrovo.purchaseUtils.PurchaseItem;

import java.util.ArrayList;

public class PurchaseEntity {
    ArrayList<PurchaseItem> purchaseItemslist;

    private static PurchaseEntity purchaseEntity;

    public static PurchaseEntity getInstance() {
        if (purchaseEntity == null) {
            purchaseEntity = new PurchaseEntity();
        }
        return purchaseEntity;
    }

    public static void setFoodWorkOutData(PurchaseEntity foodWorkOutData) {
        purchaseEntity = foodWorkOutData;
    }

    public ArrayList<PurchaseItem> getPurchaseList() {
        return purchaseItemslist;
    }

}
