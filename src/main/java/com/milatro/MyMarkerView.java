package com.milatro;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

/**
 * Marker shown over a tapped chart value: the entry's value in the layout's tvContent, whole
 * numbers without decimals, others with one decimal (e.g. sleep hours). Drawn centred above
 * the touched point.
 */
public class MyMarkerView extends MarkerView {

    private TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        float value = e.getVal();
        if (value == (long) value) {
            tvContent.setText(String.valueOf((long) value));
        } else {
            tvContent.setText(String.format(java.util.Locale.getDefault(), "%.1f", value));
        }
    }

    @Override
    public int getXOffset(float xpos) {
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos) {
        return -getHeight();
    }
}
