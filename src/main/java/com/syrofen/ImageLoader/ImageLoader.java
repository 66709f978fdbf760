package com.syrofen.ImageLoader;

import android.content.Context;

/** The platform SDK's image loader: the same Picasso-backed loader the app screens use. */
public class ImageLoader extends com.dravavik.social.ImageLoader {

    public ImageLoader(Context context) {
        super(context);
    }
}
