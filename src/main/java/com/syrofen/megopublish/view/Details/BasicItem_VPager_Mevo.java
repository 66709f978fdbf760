/*
 * Shows one product picture as an ImageView page, taking the URL at index position from its list
 * and dimming it when the item is marked unavailable. Its values come through the constructor or
 * setMerchandise. They are saved in onSaveInstanceState and read back in onCreate, so a recreated
 * page keeps its picture, height and availability.
 */
package com.syrofen.megopublish.view.Details;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/** One picture page of a product: picture number position of the product's pictures. */
public class BasicItem_VPager_Mevo extends Fragment {

    private int height;
    private int width;
    private int position;
    private ArrayList<String> pictures = new ArrayList<>();
    private String available;

    /**
     * The system recreates the fragment through this empty constructor, and the values then come
     * only from the saved state.
     */
    public BasicItem_VPager_Mevo() {
    }

    public BasicItem_VPager_Mevo(int height, int width, int position, ArrayList<String> pictures, String available) {
        this.height = height;
        this.width = width;
        this.position = position;
        // A null list leaves the empty default in place, so onCreateView never sees a null list.
        if (pictures != null) {
            this.pictures = pictures;
        }
        this.available = available;
    }

    /** Height of the merchandise page the picture is shown in. */
    public void setMerchandise(int height) {
        this.height = height;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation there is no saved state, and the constructor values stand.
        if (savedInstanceState != null) {
            height = savedInstanceState.getInt("height");
            width = savedInstanceState.getInt("width");
            position = savedInstanceState.getInt("position");
            ArrayList<String> saved = savedInstanceState.getStringArrayList("pictures");
            if (saved != null) {
                pictures = saved;
            }
            available = savedInstanceState.getString("available");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("height", height);
        outState.putInt("width", width);
        outState.putInt("position", position);
        outState.putStringArrayList("pictures", pictures);
        outState.putString("available", available);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView image = new ImageView(getActivity());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A height of 0 or less falls back to MATCH_PARENT; for example, setMerchandise(0) lets
        // the page fill its parent.
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT));
        // An out-of-range position or a null or empty URL leaves the image blank instead of
        // failing. For example, position 3 with two pictures loads nothing.
        if (position < pictures.size() && pictures.get(position) != null && pictures.get(position).length() > 0) {
            Picasso.with(getActivity()).load(pictures.get(position)).into(image);
        }
        // Only the exact string "0" marks the item unavailable and halves the opacity. Null or any
        // other value leaves it fully opaque.
        if ("0".equals(available)) {
            image.setAlpha(0.5f);
        }
        return image;
    }
}
