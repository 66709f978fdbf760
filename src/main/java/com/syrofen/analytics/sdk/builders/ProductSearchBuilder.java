/*
 * Holds one search query and, on build, passes it to productSearched on the listener captured from
 * MegoAnalytics at construction; nothing is reported when that listener is null, and an unset
 * query is sent as null.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

public class ProductSearchBuilder {

    private String query;


    private EventListener listener = null;

    protected ProductSearchBuilder() {
        listener = MegoAnalytics.getEventListener();
    }

    public ProductSearchBuilder setQuery(String query) {
        this.query = query;
        return this;
    }


    public void build() {
        if (listener != null) {
            listener.productSearched(query);
        }
    }
}
