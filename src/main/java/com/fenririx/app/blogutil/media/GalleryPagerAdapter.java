/*
 * Each page is a new ImageView. instantiateItem adds it to the container and returns it as the
 * page's key, isViewFromObject matches it by identity, and destroyItem removes that same view.
 */
package com.fenririx.app.blogutil.media;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/** One full-size picture per page, loaded from the given URLs. */
public class GalleryPagerAdapter extends PagerAdapter {

    private final Context context;
    private final String[] urls;

    public GalleryPagerAdapter(Context context, String[] urls) {
        this.context = context;
        // A null array becomes empty, so getCount gives 0 pages.
        this.urls = urls == null ? new String[0] : urls;
    }

    @Override
    public int getCount() {
        return urls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A null or empty URL leaves the page blank instead of calling Picasso.
        if (urls[position] != null && urls[position].length() > 0) {
            Picasso.with(context).load(urls[position]).into(image);
        }
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView that instantiateItem returned for this page.
        container.removeView((View) object);
    }
}
