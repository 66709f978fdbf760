/*
 * Serializable bean for one in-app product. All five fields have setters, but only id, price and
 * currencyType have getters, so name and purchaseInfo can be written but not read back through
 * this class.
 */
package com.welrovo.purchaseUtils;

import java.io.Serializable;

/**
 * An in-app product as stored in the purchase table (product id, name, purchase info, price, currency).
 */
public class MevoItem implements Serializable {
    String id;
    String name;
    String purchaseInfo;
    /**
     * The price is kept as text with its currency in a separate field, so both have to be read to
     * show an amount.
     */
    String price;
    String currencyType;

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPurchaseInfo(String purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }


}
