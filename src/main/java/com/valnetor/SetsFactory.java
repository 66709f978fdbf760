package com.valnetor;

import java.io.Serializable;

/**
 * The sets of a diary exercise as stored in the diary data column: the exercise type and the sets
 * text; toString gives that text back unchanged for storing and showing.
 */
public class SetsFactory implements Serializable {

    String type;
    String data;

    public SetsFactory(String type, String data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public String toString() {
        return data == null ? "" : data;
    }
}
