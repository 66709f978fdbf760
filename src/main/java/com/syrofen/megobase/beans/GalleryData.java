package com.syrofen.megobase.beans;

import java.io.Serializable;

/** A picture account of the gallery ("facebook" or another account type). */
public class GalleryData implements Serializable {
    public String account;
}
