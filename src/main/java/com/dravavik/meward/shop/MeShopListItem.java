package com.dravavik.meward.shop;

/** A shop item bought with coins: title, descriptions, price in coins (as text) and icon URL. */
public class MeShopListItem {
    private String title;
    private String desc;
    private String shortDesc;
    private String coins;
    private String icon;

    public String getTitle() { return title; }
    public String getDesc() { return desc; }
    public String getShortDesc() { return shortDesc; }
    public String getCoins() { return coins; }
    public String getIcon() { return icon; }
}
