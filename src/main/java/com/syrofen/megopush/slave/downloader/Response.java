/*
 * Wraps the field map of a parsed payload; the no-argument constructor starts it empty.
 */
package com.syrofen.megopush.slave.downloader;

import java.util.HashMap;
import java.util.Map;

/** A parsed payload: its fields by key. */
public class Response {

    private final Map<String, Object> response;

    public Response() {
        this(new HashMap<String, Object>());
    }

    public Response(Map<String, Object> response) {
        // The given map is kept, not copied, so later changes to it show through getResponse.
        this.response = response;
    }

    public Map<String, Object> getResponse() {
        return response;
    }
}
