/*
 * Gson target for the whole more-apps response, whose data array holds the entries to list.
 */
package com.dravavik.more;

import java.io.Serializable;
import java.util.ArrayList;

public class MoreAppsMain implements Serializable {
    ArrayList<MoreApps> data;


    public ArrayList<MoreApps> getData() {

        return data;
    }

    public void setData(ArrayList<MoreApps> data) {
        this.data = data;
    }
}
