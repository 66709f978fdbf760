package com.syrofen.merchandising.buy.credits;

/** A coin pack on sale: how many credits, its box and in-app ids, and its price. */
public class BuyCreditsItem {
    private int credits;
    private String boxID;
    private String inappID;
    private String currencySymbol;
    private String buyPrice;

    public int getCredits() { return credits; }
    public String getBoxID() { return boxID; }
    public String getInappID() { return inappID; }
    public String getCurrencySymbol() { return currencySymbol; }
    public String getBuyPrice() { return buyPrice; }
}
