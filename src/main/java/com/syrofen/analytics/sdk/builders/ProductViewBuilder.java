/*
 * Gathers a category id and name plus a list of product ids, then reports them together as one
 * product-view event through the listener captured from MegoAnalytics at construction.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

import java.util.ArrayList;

public final class ProductViewBuilder {

    private String categoryCubeId;
    private String categoryName;
    private ArrayList<String> productList = new ArrayList<String>();

    private EventListener listener = null;

    protected ProductViewBuilder() {
        listener = MegoAnalytics.getEventListener();
        if (productList != null && productList.size() > 0) {
            productList.clear();
        }
    }

    public ProductViewBuilder setCategoryId(String categoryId) {
        this.categoryCubeId = categoryId;
        return this;
    }

    public ProductViewBuilder setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        return this;
    }

    /**
     * Each call appends one id, so repeated calls build up the list; null ids are dropped and
     * duplicates are kept.
     */
    public ProductViewBuilder setProductCubeId(String cubeId) {
        if (productList != null && cubeId != null) {
            productList.add(cubeId);
        }
        return this;
    }

    public void build() {
        if (listener != null) {
            listener.productViewed(categoryCubeId, categoryName, productList);
        }
        // Clearing after reporting lets the builder start a new list, but the listener was handed
        // this same list object, so a listener that keeps the reference sees it emptied here.
        if (productList != null && productList.size() > 0) {
            productList.clear();
        }
    }
}
