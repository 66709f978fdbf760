/*
 * Holds a row's title text and a nested RecyclerView for its variant list. Both are found once
 * when the holder is made and are read directly by code in the same package.
 */
package com.syrofen.megopublish.addonnew;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syrofen.megopublish.R;

/** Views of one add-on row with its list of variants. */
class AddonViewHolderWithVarient extends RecyclerView.ViewHolder {

    TextView titelmain;
    RecyclerView addonradio_list;

    AddonViewHolderWithVarient(View view) {
        super(view);
        titelmain = (TextView) view.findViewById(R.id.titelmain);
        addonradio_list = (RecyclerView) view.findViewById(R.id.addonradio_list);
    }
}
