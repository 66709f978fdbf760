package com.fenririx.app.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This is the response of the profiles
 *
 */
public class ProfileResponse implements Serializable{

    /**
     * This is the data in the response with profiles inside it
     */
    @Expose
    @SerializedName("data")
    public ArrayList<Profiles> profiles;
}
