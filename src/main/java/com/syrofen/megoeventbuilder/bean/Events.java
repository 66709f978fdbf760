package com.syrofen.megoeventbuilder.bean;

/** A reward event the user reached: its id, title (e.g. the coupon it unlocked) and status. */
public class Events {
    public String eventId;
    public String eventTittle;
    public String eventStatus;
    public long time;
}
