package com.dravavik.social;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Loads a remote image into an ImageView (through Picasso's memory and disk cache). The size hint
 * ("THUMB"/"THUM", "MEDIUM", "LARGE", anything else = as sent) caps the decoded size; the placeholder
 * is shown while loading and on error; round=true crops the image to a circle.
 */
public class ImageLoader {

    private final Context context;

    public ImageLoader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void DisplayImage(String url, Context ctx, ImageView imageView, String size) {
        DisplayImage(url, ctx, imageView, size, 0, false);
    }

    public void DisplayImage(String url, Context ctx, ImageView imageView, String size, int placeholder) {
        DisplayImage(url, ctx, imageView, size, placeholder, false);
    }

    public void DisplayImage(String url, Context ctx, ImageView imageView, String size, int placeholder, boolean round) {
        if (imageView == null) {
            return;
        }
        if (url == null || url.trim().length() == 0 || url.equalsIgnoreCase("NA")) {
            if (placeholder != 0) {
                imageView.setImageResource(placeholder);
            }
            return;
        }
        RequestCreator rc = Picasso.with(ctx != null ? ctx : context).load(url);
        int max = maxSize(size);
        if (max > 0) {
            rc = rc.resize(max, max).centerInside().onlyScaleDown();
        }
        if (placeholder != 0) {
            rc = rc.placeholder(placeholder).error(placeholder);
        }
        if (round) {
            rc = rc.transform(new CircleTransform());
        }
        rc.into(imageView);
    }

    private static int maxSize(String size) {
        if (size == null) {
            return 0;
        }
        String s = size.toUpperCase();
        if (s.startsWith("THUM")) {
            return 150;
        }
        if (s.equals("MEDIUM")) {
            return 400;
        }
        if (s.equals("LARGE")) {
            return 800;
        }
        return 0;
    }
}
