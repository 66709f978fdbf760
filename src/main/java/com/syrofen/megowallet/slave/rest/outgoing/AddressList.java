package com.syrofen.megowallet.slave.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressList {

    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("storetype")
    public String storetype;
    @Expose
    @SerializedName("storeid")
    public String storeid;

    /**
     * Compares on title when either object has a title, then on name, and otherwise falls back
     * to identity. The fields of both objects choose the rule.
     */
    @Override
    public boolean equals(Object obj) {
            // Only another AddressList can be equal.
            if (!(obj instanceof AddressList)) return false;
            AddressList obj1 = (AddressList) obj;
        if (obj1.title != null || title != null) {
            return title != null && title.equals(obj1.title);
        }else if(obj1.name != null || name != null)
        {
            return name != null && name.equals(obj1.name);
        }else {
            return super.equals(obj);
        }
    }
}
