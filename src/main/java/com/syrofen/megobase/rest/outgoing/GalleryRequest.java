package com.syrofen.megobase.rest.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

/** Asks for the pictures of a gallery account ("galleryinfo" with its type, or "fbgallerylist"). */
public class GalleryRequest {
    public String action;
    public String type;
    public String mewardid;
    public String tokenkey;

    public GalleryRequest(Context context) {
        AuthorisedPreference aPref = new AuthorisedPreference(context);
        mewardid = aPref.getMewardId();
        tokenkey = aPref.getTokenKey();
    }
}
