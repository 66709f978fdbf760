/*
 * Stand-in for the spinner wheel's AbstractWheelTextAdapter: makes a centred TextView for each
 * item from getItemText. The static DEFAULT_TEXT_COLOR / DEFAULT_TEXT_SIZE (sp) apply to
 * adapters made after they are set; the app assigns a colour resource id to DEFAULT_TEXT_COLOR,
 * so a value in the resource id range is looked up as a colour resource.
 */
package com.demo.spinnerwheel.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    public static int DEFAULT_TEXT_COLOR = 0xFF101010;
    public static int DEFAULT_TEXT_SIZE = 24;

    protected final Context context;
    private final int textColor;
    private final int textSize;
    private final List<DataSetObserver> observers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
        this.textColor = resolveColor(context, DEFAULT_TEXT_COLOR);
        this.textSize = DEFAULT_TEXT_SIZE;
    }

    private static int resolveColor(Context context, int value) {
        int type = value >>> 24;
        if (type == 0x7f || type == 0x01) {
            try {
                return context.getResources().getColor(value);
            } catch (RuntimeException e) {
                return value;
            }
        }
        return value;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) return null;
        TextView view = convertView instanceof TextView ? (TextView) convertView : newTextView();
        view.setText(getItemText(index));
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : newTextView();
        view.setText("");
        return view;
    }

    private TextView newTextView() {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(textColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setLines(1);
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }
}
