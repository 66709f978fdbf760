package com.syrofen.megopush;

import java.io.Serializable;

/**
 * A page shown when a push action is tapped; it is matched to the action by action_type and passed
 * to the landing screen as the "landdata" extra.
 */
public class LandingPage implements Serializable {

    private static final long serialVersionUID = 1L;

    public String action_type;
}
