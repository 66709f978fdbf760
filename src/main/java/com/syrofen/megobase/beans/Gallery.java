package com.syrofen.megobase.beans;

import java.io.Serializable;
import java.util.ArrayList;

/** The gallery block of the app configuration: one entry per picture account shown as a tab. */
public class Gallery implements Serializable {
    public ArrayList<GalleryData> gallery_data;
}
