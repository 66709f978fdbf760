/*
 * Shows a single picture on a black full-screen ImageView scaled to fit, and closes when tapped.
 * The picture comes from the "image" extra: a byte array is decoded directly, while a non-empty
 * string is handed to Picasso either as a URI or as a file path.
 */
package com.dravavik.social;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/** Shows one picture full screen: extra "image" is either PNG/JPEG bytes or an image URL/path. Tap closes. */
public class FullImage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setBackgroundColor(Color.BLACK);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(image);
        // Without extras, or without an "image" extra, the screen stays black.
        Object extra = getIntent().getExtras() == null ? null : getIntent().getExtras().get("image");
        if (extra instanceof byte[]) {
            byte[] bytes = (byte[]) extra;
            // decodeByteArray returns null for bytes it cannot decode, which leaves the view
            // blank.
            image.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        } else if (extra instanceof String && ((String) extra).length() > 0) {
            String path = (String) extra;
            // Strings with one of these schemes go through Picasso's URI loading; a bare path such
            // as "/sdcard/a.jpg" falls to the File branch below.
            if (path.startsWith("http") || path.startsWith("file:") || path.startsWith("content:")) {
                Picasso.with(this).load(path).into(image);
            } else {
                Picasso.with(this).load(new java.io.File(path)).into(image);
            }
        }
    }
}
