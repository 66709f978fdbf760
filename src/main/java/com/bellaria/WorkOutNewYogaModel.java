package com.bellaria;

import java.io.Serializable;

/**
 * One yoga card of the workout dashboard; Gson fills it by field name.
 */
public class WorkOutNewYogaModel implements Serializable {
    String id;
    String name;
    String thumb;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }


}
