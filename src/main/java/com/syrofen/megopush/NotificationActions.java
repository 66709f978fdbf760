package com.syrofen.megopush;

import java.io.Serializable;

/**
 * A button of a push message: its label (content), icon, what it does (action_type), and either a
 * landing page of the same action_type (isLandingPage "1") or a link (isLandingPage "0").
 */
public class NotificationActions implements Serializable {

    private static final long serialVersionUID = 1L;

    public String content;
    public String icon_url;
    public String action_type;
    public String isLandingPage;
    public String redirection_url;
}
