/*
 * Gson target for a store-seller reply carrying a user UUID and a company name.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetStoreSellerResponse {
    @Expose
    @SerializedName("user_uuid")
    public String user_uuid;
    @Expose
    @SerializedName("company_name")
    public String company_name;
}
