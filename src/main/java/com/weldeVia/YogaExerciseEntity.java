/*
 * Gson target for one asana of the list. Three fields accept an alternate JSON key, so one class
 * reads replies that use either set of keys. Only purchaseStatus has a setter; the other fields
 * are set only by parsing.
 */
package com.weldeVia;

import com.google.gson.annotations.SerializedName;

/**
 * A yoga asana of the list (getYogaList): id, name, short description, thumbnail and whether
 * it is unlocked.
 */
public class YogaExerciseEntity {

    /**
     * Gson accepts "id" or "yogaid" here; if one object holds both, the one read last wins.
     */
    @SerializedName(value = "id", alternate = {"yogaid"})
    private int id;
    private String name;
    @SerializedName(value = "shortDesc", alternate = {"benefits"})
    private String shortDesc;
    @SerializedName(value = "thumb", alternate = {"image"})
    private String thumb;
    /**
     * Has no SerializedName, so only the key purchaseStatus fills it. A reply without it leaves
     * the field false, and setPurchaseStatus can change it after parsing.
     */
    private boolean purchaseStatus;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String getThumb() {
        return thumb;
    }

    public boolean isPurchaseStatus() {
        return purchaseStatus;
    }

    public void setPurchaseStatus(boolean purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }
}
