/*
 * Holds one band feature card: image resource, name and description.
 */
package com.caltalio;

public class KnowBandData {
    public int imageDrawable;
    public String bandName;
    public String bandDescription;
}
