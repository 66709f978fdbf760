package com.syrofen.megobase.rest.incoming;

/** One picture of a gallery: the image and its thumbnail. */
public class GalleryImages {
    public String image;
    public String thumb;
}
