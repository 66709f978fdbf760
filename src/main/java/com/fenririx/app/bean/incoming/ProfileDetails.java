package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Contact details of a blog author. */
public class ProfileDetails implements Serializable {
    @SerializedName("address")
    public String address;
    @SerializedName("email")
    public String email;
}
