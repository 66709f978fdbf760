package com.fenririx.app.blogadaptors;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/** Suggestions of a blog search field (plain strings, filtered as the user types); none when given null. */
public class SearchAdapter extends ArrayAdapter<String> {

    public SearchAdapter(Context context, List<String> suggestions) {
        super(context, android.R.layout.simple_dropdown_item_1line,
                suggestions == null ? new ArrayList<String>() : new ArrayList<>(suggestions));
    }
}
