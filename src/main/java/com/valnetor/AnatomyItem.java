package com.valnetor;

import android.graphics.Bitmap;
import android.graphics.PointF;

/**
 * One body part on the body map: its name (the body part whose exercises open on a tap), its
 * place as fractions of the picture, and its marker picture, normal and selected.
 */
public class AnatomyItem {
    private final String name;
    private final PointF position;
    private final Bitmap bitmap;
    private final Bitmap selectedBitmap;

    public AnatomyItem(String name, PointF position, Bitmap bitmap, Bitmap selectedBitmap) {
        this.name = name;
        this.position = position;
        this.bitmap = bitmap;
        this.selectedBitmap = selectedBitmap;
    }

    public String getName() {
        return name;
    }

    public PointF getPosition() {
        return position;
    }

    public Bitmap getBitmap(boolean selected) {
        return selected ? selectedBitmap : bitmap;
    }
}
