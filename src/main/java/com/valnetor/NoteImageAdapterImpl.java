/*
 * Wraps a list of AnatomyItem for NoteImageView, looking items up by index on every call, so the
 * list must not shrink while the view shows it. A part's name serves both as the label drawn under
 * its marker and as the "bodypart" extra sent on a tap.
 */
package com.valnetor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;

import com.torvetro.zonemap.view.NoteImageAdapter;

import java.util.List;

/**
 * The body map's notes: one per body part; a tap opens that part's strength exercises.
 */
public class NoteImageAdapterImpl implements NoteImageAdapter {
    /**
     * The list is held by reference, not copied, so later changes to it show on the next redraw.
     */
    private final List<AnatomyItem> items;
    private final Activity activity;

    public NoteImageAdapterImpl(List<AnatomyItem> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PointF getNotePosition(int index) {
        return items.get(index).getPosition();
    }

    @Override
    public Bitmap getNoteBitmap(int index, boolean selected) {
        return items.get(index).getBitmap(selected);
    }

    @Override
    public CharSequence getNoteLabel(int index) {
        return items.get(index).getName();
    }

    @Override
    public void onNoteClick(int index) {
        // Started with startActivity, so no result comes back to the body map.
        activity.startActivity(new Intent(activity, ExerciseStrengthDetailActivity.class)
                .putExtra("bodypart", items.get(index).getName()));
    }
}
