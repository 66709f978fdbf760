package com.syrofen.activities;

import com.google.gson.annotations.SerializedName;
import com.syrofen.beans.ProfileCustomField;

import java.util.ArrayList;

/**
 * The user's profile as the user server returns it (the "profile" object of a reply) and as the
 * app caches it with Gson. The chained setters let callers edit the SDK's user object and pass it
 * to MeUserSDKMevo.updateProfileDetails in one expression.
 */
public class ProfileDetailsResponse {

    @SerializedName("email")
    public String email;

    @SerializedName("password")
    public String password;

    @SerializedName("firstname")
    public String firstname;

    @SerializedName("lastname")
    public String lastname;

    @SerializedName("gender")
    public String gender;

    @SerializedName("profilepic")
    public String profilepic;

    @SerializedName("phoneno")
    public String phoneno;

    @SerializedName("custom")
    public ArrayList<ProfileCustomField> custom = new ArrayList<>();

    public ArrayList<ProfileCustomField> getCustom() {
        return custom;
    }

    public ProfileDetailsResponse setCustom(ArrayList<ProfileCustomField> custom) {
        this.custom = custom;
        return this;
    }

    public String getFirstName() {
        return firstname;
    }

    public ProfileDetailsResponse setFirstname(String firstname) {
        this.firstname = firstname;
        return this;
    }

    public String getGender() {
        return gender;
    }

    public ProfileDetailsResponse setGender(String gender) {
        this.gender = gender;
        return this;
    }

    public ProfileDetailsResponse setProfilepic(String profilepic) {
        this.profilepic = profilepic;
        return this;
    }

    @Override
    public String toString() {
        return "ProfileDetailsResponse{email=" + email + ", firstname=" + firstname + ", lastname=" + lastname
                + ", gender=" + gender + ", profilepic=" + profilepic + ", custom="
                + (custom == null ? 0 : custom.size()) + "}";
    }
}
