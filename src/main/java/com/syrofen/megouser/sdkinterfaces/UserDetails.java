package com.syrofen.megouser.sdkinterfaces;

/**
 * Read-only view of the signed-in user's account, as handed to IUserDetail.
 */
public class UserDetails {
    private final String email;
    private final String phoneNo;

    public UserDetails(String email, String phoneNo) {
        this.email = email;
        this.phoneNo = phoneNo;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    @Override
    public String toString() {
        return "UserDetails{email=" + email + ", phoneNo=" + phoneNo + "}";
    }
}
