package com.dravavik.meward.shop;

/** A way to earn coins: heading, description and icon resource. */
public class EarnEntity {
    private String heading;
    private String desc;
    private int icon;

    public EarnEntity(String heading, String desc, int icon) {
        this.heading = heading;
        this.desc = desc;
        this.icon = icon;
    }

    public String getHeading() { return heading; }
    public String getDesc() { return desc; }
    public int getIcon() { return icon; }
}
