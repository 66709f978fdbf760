/*
 * Holds a SocialMain value in a field named response, with a plain getter and setter.
 */
package com.dravavik.newsocial;

import cylatec.mevolife.com.cylatec.models.SocialMain;

public class Social {

    SocialMain response;

    public SocialMain getResponse() {
        return response;
    }

    public void setResponse(SocialMain response) {
        this.response = response;
    }
}
