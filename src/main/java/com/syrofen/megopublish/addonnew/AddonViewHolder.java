/*
 * Looks up the child views of one add-on product row once, when the holder is made. Binding code
 * can then set the row's image, texts, count and plus/minus buttons without repeated findViewById
 * calls. The fields are package-private and are read directly by code in the same package.
 */
package com.syrofen.megopublish.addonnew;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrofen.megopublish.R;

/** Views of one add-on product row. */
class AddonViewHolder extends RecyclerView.ViewHolder {

    View porcess_view, cancel_view, ll_countview, main_view, btn_plus, btn_minus;
    ImageView prdct_image;
    TextView titel, description, cancelled_amount, paid_amount, additem, txt_itemcount;

    AddonViewHolder(View view) {
        super(view);
        // main_view keeps the row's root view itself rather than one of its children.
        main_view = view;
        porcess_view = view.findViewById(R.id.porcess_view);
        cancel_view = view.findViewById(R.id.cancel_view);
        ll_countview = view.findViewById(R.id.ll_countview);
        btn_plus = view.findViewById(R.id.btn_plus);
        btn_minus = view.findViewById(R.id.btn_minus);
        // These casts assume the ids are an ImageView and TextViews in the row layout. Any other
        // widget type there throws ClassCastException when the holder is made.
        prdct_image = (ImageView) view.findViewById(R.id.prdct_image);
        titel = (TextView) view.findViewById(R.id.titel);
        description = (TextView) view.findViewById(R.id.description);
        cancelled_amount = (TextView) view.findViewById(R.id.cancelled_amount);
        paid_amount = (TextView) view.findViewById(R.id.paid_amount);
        additem = (TextView) view.findViewById(R.id.additem);
        txt_itemcount = (TextView) view.findViewById(R.id.txt_itemcount);
    }
}
