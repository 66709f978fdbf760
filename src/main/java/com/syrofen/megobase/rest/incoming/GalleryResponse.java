package com.syrofen.megobase.rest.incoming;

import java.util.ArrayList;

/** The pictures of a gallery account. */
public class GalleryResponse {
    public ArrayList<GalleryImages> galleryImages;
}
