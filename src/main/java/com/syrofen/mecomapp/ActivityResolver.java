package com.syrofen.mecomapp;

import android.content.Context;

import com.syrofen.megopublish.view.Merchandise;
import com.syrofen.theme.bean.MecomMainView;

import java.util.ArrayList;

/** Opens the shop screen of a node: a category (or a product, by its id) is shown in the merchandise screen. */
public class ActivityResolver {

    public static void LaunchActivitySDK(Context context, int position, String page, MecomMainView node,
                                         ArrayList<MecomMainView> list, int level, boolean fromSearch, boolean fromCoupon, String userBoxId) {
        Merchandise.openMerchandies(context, "0", "0", node.boxId, userBoxId);
    }
}
