package com.syrofen.megosegment.rest.outgoing;

/** One entry of a blog's "segmentid" list (a segment module's card set); the app reads none of its fields. */
public class Segment {
}
