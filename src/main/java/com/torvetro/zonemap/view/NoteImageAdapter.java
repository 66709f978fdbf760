package com.torvetro.zonemap.view;

import android.graphics.Bitmap;
import android.graphics.PointF;

/**
 * The notes a NoteImageView shows over its picture: where each sits (fractions of the picture's
 * width and height), how it looks, and what a tap on it does.
 */
public interface NoteImageAdapter {
    int getCount();

    PointF getNotePosition(int index);

    Bitmap getNoteBitmap(int index, boolean selected);

    /** The note's word, drawn under its picture (the body part's name). */
    CharSequence getNoteLabel(int index);

    void onNoteClick(int index);
}
