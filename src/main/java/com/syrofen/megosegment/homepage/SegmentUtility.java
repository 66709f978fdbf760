package com.syrofen.megosegment.homepage;

import android.content.Context;
import android.widget.ImageView;

import com.example.mevoblogs.Deeplink;
import com.fenririx.app.blogutil.ImagePicasso;

/** Card helpers of the segment module: load a card's picture, open its deep link. */
public class SegmentUtility {

    public static void makeImageRequest(ImageView defaultImage, ImageView image, String url, Context context) {
        ImagePicasso.makeImageRequest(defaultImage, image, url, context);
    }

    /** The deep link names its screen and arguments ("blog:Blogdetail:5"); title and filter are not needed by it. */
    public static void callDeeplink(String deeplink, String title, Context context, String filter) {
        new Deeplink(deeplink, context).callDeeplink();
    }
}
