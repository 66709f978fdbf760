/*
 * Gson-mapped form configuration for a user profile and its address. Each int field is a flag for
 * which only 1 means enabled, mandatory lists the required fields by their JSON keys or custom
 * ids, and show_in_address lists fields shown on the address form. The group checks combine
 * several flags, the named mandatory checks scan mandatory case-insensitively for a fixed key, and
 * the custom and address checks use exact, case-sensitive contains.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class Fields {

    /**
     * A flag is enabled only when it equals 1; 0, 2 or a key missing from the JSON (Gson leaves
     * the int at 0) all read as disabled.
     */
    @Expose
    @SerializedName(value = "firstname")
    public int firstName;

    /**
     * The JSON key is spelled "lasttname", and isLNameMandatory searches mandatory for the same
     * spelling, so the two must change together.
     */
    @Expose
    @SerializedName(value = "lasttname")
    public int lastName;

    @Expose
    @SerializedName(value = "email")
    public int email;

    @Expose
    @SerializedName(value = "gender")
    public int gender;

    @Expose
    @SerializedName(value = "phoneno")
    public int phone;

    @Expose
    @SerializedName(value = "age")
    public int age;

    @Expose
    @SerializedName(value = "birthday")
    public int birthday;

    @Expose
    @SerializedName(value = "anniversary")
    public int anniversary;

    @Expose
    @SerializedName(value = "relationship")
    public int relationship;

    @Expose
    @SerializedName(value = "isadmin")
    public boolean isadmin;

    @Expose
    @SerializedName(value = "profilepic")
    public int profilepic;

    /**
     * May hold both the built-in keys, checked by the named mandatory methods, and custom field
     * ids, checked by isCustomMandatory.
     */
    @Expose
    @SerializedName(value = "mandatory")
    public ArrayList<String> mandatory;

    @Expose
    @SerializedName(value = "show_in_address")
    public ArrayList<String> show_in_address;

    @Expose
    @SerializedName(value = "address")
    public AddressFeilds addressfields;

    @Expose
    @SerializedName(value = "custom_fields")
    public CustomFeilds custom_fields;

    @Expose
    @SerializedName(value = "is_shipping")
    public boolean is_shipping;

    @Expose
    @SerializedName(value = "is_billing")
    public boolean is_billing;


    /**
     * Birthday belongs to both this group and the basic group, so birthday == 1 makes both methods
     * true; email is in neither group.
     */
    public boolean isGeneralEnabled() {
        if (birthday == 1 || anniversary == 1 || relationship == 1) {
            return true;
        }
        return false;
    }

    public boolean isBasicEnabled() {
        if (firstName == 1 || lastName == 1 || age == 1 || gender == 1 || birthday == 1 || phone == 1 || profilepic == 1) {
            return true;
        }
        return false;
    }


    public boolean isEmailEnabled() {
        return email == 1;
    }

    public boolean isFNameEnabled() {
        return firstName == 1;
    }

    public boolean isLNameEnabled() {
        return lastName == 1;
    }

    public boolean isAgeEnabled() {
        return age == 1;
    }

    public boolean isGenderEnabled() {
        return gender == 1;
    }

    public boolean isPhoneEnabled() {
        return phone == 1;
    }

    public boolean isProfilePicEnabled() {
        return profilepic == 1;
    }

    public boolean isBDayEnabled() {
        return birthday == 1;
    }

    public boolean isRelationEnabled() {
        return relationship == 1;
    }

    public boolean isAnnivEnabled() {
        return anniversary == 1;
    }


    /**
     * Matching ignores case, so "EMAIL" counts; a null or empty list means not mandatory, and each
     * entry must be non-null because it is the receiver of equalsIgnoreCase.
     */
    public boolean isEmailMandatory() {
        if (mandatory != null && mandatory.size() > 0) {
            for (int i = 0; i < mandatory.size(); i++) {
                if (mandatory.get(i).equalsIgnoreCase("email")) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isFNameMandatory() {
        if (mandatory != null && mandatory.size() > 0) {
            for (int i = 0; i < mandatory.size(); i++) {
                if (mandatory.get(i).equalsIgnoreCase("firstname")) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isLNameMandatory() {
        if (mandatory != null && mandatory.size() > 0) {
            for (int i = 0; i < mandatory.size(); i++) {
                // Searches for "lasttname", the same spelling as the JSON key of lastName.
                if (mandatory.get(i).equalsIgnoreCase("lasttname")) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isAgeMandatory() {
        if (mandatory != null && mandatory.size() > 0) {
            for (int i = 0; i < mandatory.size(); i++) {
                if (mandatory.get(i).equalsIgnoreCase("age")) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isGenderMandatory() {
        if (mandatory != null && mandatory.size() > 0) {
            for (int i = 0; i < mandatory.size(); i++) {
                if (mandatory.get(i).equalsIgnoreCase("gender")) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isPhoneMandatory() {
        if (mandatory != null && mandatory.size() > 0) {
            for (int i = 0; i < mandatory.size(); i++) {
                // Uses "phoneno", the JSON key of the phone flag, not the field name.
                if (mandatory.get(i).equalsIgnoreCase("phoneno")) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isBDayMandatory() {
        if (mandatory != null && mandatory.size() > 0) {
            for (int i = 0; i < mandatory.size(); i++) {
                if (mandatory.get(i).equalsIgnoreCase("birthday")) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isRelationMandatory() {
        if (mandatory != null && mandatory.size() > 0) {
            for (int i = 0; i < mandatory.size(); i++) {
                if (mandatory.get(i).equalsIgnoreCase("relationship")) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isAniverseryMandatory() {
        if (mandatory != null && mandatory.size() > 0) {
            for (int i = 0; i < mandatory.size(); i++) {
                if (mandatory.get(i).equalsIgnoreCase("anniversary")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses contains, which compares with equals, so unlike the named checks this is
     * case-sensitive: an id "Pin" does not match "pin".
     */
    public boolean isCustomMandatory(String ID) {
        return mandatory != null && mandatory.size() > 0 && mandatory.contains(ID);
    }

    /**
     * Also an exact, case-sensitive match; a null or empty show_in_address gives false for every
     * field.
     */
    public boolean showInAddress(String field) {
        return show_in_address != null && show_in_address.size() > 0 && show_in_address.contains(field);
    }
}
