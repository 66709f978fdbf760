/*
 * Gson target for a store status reply: a status string and the next opening time as text.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreStatusResponse {

    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("NextOpenTime")
    public String NextOpenTime;
}
