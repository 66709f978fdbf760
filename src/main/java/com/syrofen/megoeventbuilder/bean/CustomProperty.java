package com.syrofen.megoeventbuilder.bean;

/** A user value a reward event is measured against (e.g. the steps goal), under the event's id. */
public class CustomProperty {
    public final String id;
    public final Object value;

    public CustomProperty(String id, Object value) {
        this.id = id;
        this.value = value;
    }
}
