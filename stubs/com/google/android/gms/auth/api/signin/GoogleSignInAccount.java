/*
 * Stand-in for Play services' GoogleSignInAccount: a signed-in Google account (none is ever
 * signed in through this stand-in).
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String email;

    public GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
