/*
 * Shows that the add-on dialog remembers a variant picked in a row after that row's view is
 * recycled. Twelve add-ons, each with a default Black and an alternative Red, are built. The
 * dialog opens on a plain activity, Red is picked in the first row, and the list is scrolled to
 * the end and back before Submit. The cart controller is configured first, and the RecyclerView is
 * laid out by hand after every step so it creates, recycles and rebinds its rows.
 */
package com.syrofen.megopublish.addonnew;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syrofen.megopublish.R;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.theme.bean.MecomMainView;
import com.syrofen.theme.bean.VariantDetials;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/** The shop's add-on dialog: a variant picked for each add-on, then Submit puts the picks in the cart. */
@RunWith(RobolectricTestRunner.class)
public class AddOnPopupTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * An exact 480 by 300 size gives the list a bounded viewport, so only the rows that fit get
     * views.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);
    }

    /** A variant picked for an add-on stays picked when its row is scrolled away and back, and is the one put in the cart. */
    @Test
    public void variantStaysPickedAfterScrolling() {
        MegoCartController.getInstance(app).setFields("INR", "Rs", "7", "", true, 2); // as the dashboard's initMegoBase sets the cart up
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<MecomMainView> addOns = new ArrayList<>();
        // Twelve add-ons give enough rows that scrolling to the last one moves row 0 out of view;
        // their cube ids run from "strap0Black" to "strap11Red".
        for (int i = 0; i < 12; i++) {
            MecomMainView strap = new MecomMainView();
            strap.tittle = "Strap " + i;
            for (String colour : new String[]{"Black", "Red"}) {
                VariantDetials variant = new VariantDetials();
                variant.cube_id = "strap" + i + colour;
                variant.title = colour;
                variant.discounted_price = "99";
                // Black is marked default with "1" and Red with "0", so the cart would get Black
                // if the pick were lost.
                variant.is_default = colour.equals("Black") ? "1" : "0";
                strap.variant_detials.add(variant);
            }
            addOns.add(strap);
        }
        new AddOnPopup(screen).intAddonDialougeWithVarient(addOns, "Rs", "Band", "999");
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView list = popup.findViewById(R.id.addonlist);
        layOut(list);
        ((RecyclerView) list.getChildAt(0).findViewById(R.id.addonradio_list)).getChildAt(1).findViewById(R.id.readio_main_layout).performClick(); // Red for strap 0
        // scrollToPosition only takes effect on the next layout pass, so each scroll is followed
        // by layOut.
        layOut(list);
        list.scrollToPosition(11);
        layOut(list);
        list.scrollToPosition(0);
        layOut(list);
        popup.findViewById(R.id.submit).performClick();
        // Exactly one cart entry for Red and none for Black show that the pick survived the
        // rebind.
        assertEquals(1, MegoCartController.getInstance(app).getCartItemsQuantity("strap0Red").size());
        assertEquals(0, MegoCartController.getInstance(app).getCartItemsQuantity("strap0Black").size());
    }
}
