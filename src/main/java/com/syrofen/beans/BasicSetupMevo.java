package com.syrofen.beans;

/**
 * The basic account details of an email registration, filled by the sign-up screens and sent by
 * MeUserSDKMevo.initialize(custom, EMAIL_REG, setup).
 */
public class BasicSetupMevo {
    public String email;
    public String password;
    public String firstname;
    public String lastname;
    public String gender;
}
