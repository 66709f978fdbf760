/*
 * Pager adapter that turns each SegmentCard_configuration into one page. It inflates a card
 * layout, starts loading the card's media URL into it, and wires a tap to open the card's
 * deeplink. Each page view also serves as its own key. destroyItem detaches drawable callbacks
 * through the whole page tree before removing the page from the pager.
 */
package com.fenririx.app.blogutil;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megosegment.homepage.SegmentCard_configuration;
import com.syrofen.megosegment.homepage.SegmentUtility;
import com.fenririx.app.megoblogs.R;

import java.util.List;

public class BlogViewPagerAdaptor extends PagerAdapter {

    private Context mContext;
    List<SegmentCard_configuration> card_configuration;

    public BlogViewPagerAdaptor(Context context, List<SegmentCard_configuration> segcard_layout_list) {
        mContext = context;
        card_configuration = segcard_layout_list;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final SegmentCard_configuration card_configuration1 =card_configuration.get(position);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        String image_url = card_configuration1.media;
        ViewGroup layout;
        AuthorisedPreference preference = new AuthorisedPreference(mContext);
        // Picks one of two page layouts by the vertical id from AuthorisedPreference, which is
        // read again for every page. Both layouts need content_image and default_img views.
        if (preference.getVerticalId().equals("11")) {
            layout = (ViewGroup) inflater.inflate(R.layout.seg_megobase_itemdetails_pager_leofirst, container, false);

        }
        else
            layout = (ViewGroup) inflater.inflate(R.layout.seg_megobase_itemdetails_pager, container, false);

        ImageView content_image = (ImageView) layout.findViewById(R.id.content_image);
        ImageView getImage = (ImageView)layout.findViewById(R.id.default_img);

        SegmentUtility.makeImageRequest(getImage,content_image, image_url, mContext.getApplicationContext());
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Uses the card captured for this page, so the deeplink, title and filter always
                // belong to the page's own position.
                SegmentUtility.callDeeplink(card_configuration1.deeplink, card_configuration1.title, mContext, card_configuration1.filter);
            }
        });

        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // The cast requires both page layouts to have a LinearLayout root.
        LinearLayout layout = (LinearLayout) object;
        unbindDrawables(layout);
        container.removeView(layout);

    }



    @Override
    public int getCount() {
        return card_configuration.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    /**
     * Walks the tree depth first. It clears each view's background callback, recurses into every
     * child, then empties each group once its children are done. For a root holding one child
     * group with two images, the two images are visited first, then the child group is emptied,
     * then the root.
     */
    protected void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);   //unbind drawables
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();   //Remove view
        }
    }

}
