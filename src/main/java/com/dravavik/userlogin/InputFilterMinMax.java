package com.dravavik.userlogin;

import android.text.InputFilter;
import android.text.Spanned;

/*
 *  Min and Max input filter with validation for the EditText
 */

public class InputFilterMinMax implements InputFilter {
    private int min, max;


    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Throws NumberFormatException if either string is not an integer.
     */
    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Checks the text that would result from replacing dest[dstart, dend) with source[start, end).
            int input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length()).toString());
            if (isInRange(min, max, input))
                return null;
        } catch (NumberFormatException nfe) { }
        // Returning "" rejects the edit, and null keeps it. Non-numeric or int-overflowing text is
        // rejected.
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        // Bound order does not matter: (1, 10) and (10, 1) accept the same values.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
