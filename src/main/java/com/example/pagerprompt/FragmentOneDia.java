/*
 * Builds one themed page of a four-page pager prompt. newInstance packs the page index, band code,
 * band name and theme into the argument bundle, and onCreateView reads them back. It colours the
 * page for the theme, then picks the header image and texts by page index. The band code and name
 * are consulted only on page 0.
 */
package com.example.pagerprompt;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class FragmentOneDia extends Fragment {

    ImageView headerImage;
    TextView desc, accept;
    TextView pager_titel;
    Dialog dialog;
    /**
     * type holds the page index (0 to 3) and BandType the numeric band code; both stay 0 until
     * onCreateView reads the arguments.
     */
    int type = 0, BandType = 0;
    String bandtypename, theme;

    /**
     * pos is stored under "id" and value under "BandTypes"; these keys must match the reads in
     * onCreateView or the defaults of 0 come back.
     */
    public static FragmentOneDia newInstance(int pos, int value, String BandName,
                                             String theme) {
        FragmentOneDia oneFragment = new FragmentOneDia();
        Bundle bundle = new Bundle();
        bundle.putInt("id", pos);
        bundle.putInt("BandTypes", value);
        bundle.putString("theme", theme);
        bundle.putString("bname", BandName);
        oneFragment.setArguments(bundle);
        return oneFragment;
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_view_inner_dia, container, false);
        headerImage = view.findViewById(R.id.headerImage);
        desc = view.findViewById(R.id.desc);
        accept = view.findViewById(R.id.accept);
        pager_titel = view.findViewById(R.id.pager_titel);
        // Arguments are read on every view creation, so a fragment recreated by the framework
        // rebuilds the same page from its retained bundle.
        type = getArguments().getInt("id");
        BandType = getArguments().getInt("BandTypes");
        bandtypename = getArguments().getString("bname");
        theme = getArguments().getString("theme");
        // Clips the header image to its view outline, a call that needs API 21, which is why the
        // method carries RequiresApi.
        headerImage.setClipToOutline(true);
        // theme must be non-null; any value other than "dark", ignoring case, takes the second
        // branch, which swaps the background and text colours used by the first.
        if (theme.equalsIgnoreCase("dark")) {
            view.findViewById(R.id.parent).setBackgroundColor(Color.parseColor("#101010"));
            desc.setTextColor(Color.parseColor("#f2f2f2"));
            pager_titel.setTextColor(Color.parseColor("#f2f2f2"));
        } else {
            view.findViewById(R.id.parent).setBackgroundColor(Color.parseColor("#f2f2f2"));
            desc.setTextColor(Color.parseColor("#101010"));
            pager_titel.setTextColor(Color.parseColor("#101010"));
        }
        // Pages 0 to 2 share the pager_titel string while page 3 gets a fixed title; an index
        // outside 0 to 3 keeps the inflated texts and image, with only the theming applied.
        if (type == 0) {
            // Band codes outside 1 to 6, including the default 0, set no image and leave what the
            // layout supplies; under code 3, only a name containing "Thrust" shows thrust_bp and
            // every other name shows care_bx1_bp.
            if (BandType == 1) {
                // contains is case-sensitive, so a name with "swim" in lower case falls through to
                // dive_bp.
                if (bandtypename.contains("Swim"))
                    headerImage.setImageResource(R.drawable.force);
                else
                    headerImage.setImageResource(R.drawable.dive_bp);

            } else if (BandType == 2) {
                headerImage.setImageResource(R.drawable.hband);
            } else if (BandType == 3) {
                if (bandtypename.contains("Thrust"))
                    headerImage.setImageResource(R.drawable.thrust_bp);
                else
                    headerImage.setImageResource(R.drawable.care_bx1_bp);
            } else if (BandType == 4) {
                headerImage.setImageResource(R.drawable.bold_bp);
            } else if (BandType == 5) {
                headerImage.setImageResource(R.drawable.space_y7);
            } else if (BandType == 6) {
                headerImage.setImageResource(R.drawable.r100_run_bp);
            }
            desc.setText(getText(R.string.first_desc_text));
            pager_titel.setText(getText(R.string.pager_titel));
        } else if (type == 1) {
            headerImage.setImageResource(R.drawable.second_image);
            desc.setText(getText(R.string.Second_desc_text));
            pager_titel.setText(getText(R.string.pager_titel));
        } else if (type == 2) {
            headerImage.setImageResource(R.drawable.third_image);
            desc.setText(getText(R.string.third_desc_text));
            pager_titel.setText(getText(R.string.pager_titel));
        } else if (type == 3) {
            headerImage.setImageResource(R.drawable.forth_image);
            desc.setText(getText(R.string.fourth_desc_text));
            pager_titel.setText("BP CALIBRATION");
        }
        return view;
    }
}
