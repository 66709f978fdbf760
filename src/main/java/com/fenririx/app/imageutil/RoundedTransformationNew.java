package com.fenririx.app.imageutil;

import com.dravavik.more.RoundedCornerTransformation;

/** Rounded-corner Picasso transformation of the blog images (radius and margin in px). */
public class RoundedTransformationNew extends RoundedCornerTransformation {

    public RoundedTransformationNew(int radius, int margin) {
        super(radius, margin);
    }
}
