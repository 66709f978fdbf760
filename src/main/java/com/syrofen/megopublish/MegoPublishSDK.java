package com.syrofen.megopublish;

import android.content.Context;

import com.syrofen.mecomapp.ActivityResolver;
import com.syrofen.theme.bean.MecomMainView;

import java.util.ArrayList;

/** Entry of the shop screens for other parts of the app. */
public class MegoPublishSDK {

    /** Shows the product with this id in the shop. */
    public static void callProductDetail(Context context, String boxId, String title) {
        MecomMainView node = new MecomMainView();
        node.boxId = boxId;
        node.tittle = title;
        node.type = "item";
        ActivityResolver.LaunchActivitySDK(context, 0, "1", node, new ArrayList<MecomMainView>(), 0, false, false, "NA");
    }
}
