package com.syrofen.megopush;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One push message as the server sends it (read with Gson). Text fields hold "NA" when the
 * message has no value for them; time is in milliseconds.
 */
public class Push implements Serializable {

    private static final long serialVersionUID = 1L;

    public String pushType;
    public String notificationtype;
    public String promptId;
    public String header;
    public String text;
    public String status;
    public String strict;
    public String imageurl;
    public String bannerurl;
    public String redirectionLink;
    public long time;
    public ArrayList<NotificationActions> actions;
    public ArrayList<LandingPage> page;
}
