package com.syrofen.megosegment.homepage;

/** One card of a segment: its picture and the deep link it opens. */
public class SegmentCard_configuration {
    public String media;
    public String deeplink;
    public String title;
    public String filter;
}
