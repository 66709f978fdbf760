/*
 * Gallery screen that builds one tab and page per gallery source listed in the stored
 * MeBaseConfig. onCreateView runs in a fixed order: initView styles the tab strip, fetch pulls
 * Gallery from appfunctions, and setViews creates the page fragments and links tabs to the pager.
 * Each page gets its own GalleryData entry through arguments, and the tab title is that entry's
 * account. If config, appfunctions, gallery or its data list is missing or empty, the pager stays
 * without an adapter.
 */
package com.syrofen.megobase.gallery.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.R;
import com.syrofen.megobase.beans.Gallery;
import com.syrofen.megobase.gallery.adaptors.GalleryViewPagerAdapter;
import com.syrofen.megobase.rest.incoming.MeBaseConfig;
import com.syrofen.megobase.util.BaseDataSupplier;

import java.util.ArrayList;
import java.util.List;

public class HouzzGalleryFragment extends Fragment {

    private View view;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private AuthorisedPreference authorisedPreference;
    private BaseDataSupplier baseDataSupplier;
    private Gallery gallery;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        baseDataSupplier = new BaseDataSupplier(context);
        authorisedPreference = new AuthorisedPreference(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_gallery_houzz, container, false);
        initView();
        fetch();
        setViews();
        return view;
    }

    private void initView() {
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);

        // The theme colour comes from AuthorisedPreference and is parsed twice, once for the
        // indicator and once for the selected text.
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(authorisedPreference.getThemeColor()));
        tabLayout.setTabTextColors(Color.parseColor("#838383"),
                Color.parseColor(authorisedPreference.getThemeColor()));
        // Scrollable mode keeps tabs readable when there are more sources than fit across the
        // screen.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    private void fetch() {
        MeBaseConfig meBaseConfig = baseDataSupplier.getMeBaseConfig();
        // On a missing config, gallery keeps its previous value, which is null on first creation,
        // so setViews does nothing.
        if (meBaseConfig != null && meBaseConfig.appfunctions != null) {
            gallery = meBaseConfig.appfunctions.gallery;
        }
    }

    private void setViews() {
        if (gallery != null && gallery.gallery_data != null && !gallery.gallery_data.isEmpty()) {
            // The limit equals the page count, so every page stays alive once created, and each
            // one loads its images at most once.
            viewPager.setOffscreenPageLimit(gallery.gallery_data.size());
            System.out.println("HouzzGalleryFragment.setViews " + gallery.gallery_data.size());
            List<Fragment> list = new ArrayList<>();
            List<String> tabList = new ArrayList<>();
            for (int i = 0; i < gallery.gallery_data.size(); i++) {
                HouzzGalleryViewPagerFragment pageFragment = new HouzzGalleryViewPagerFragment();
                Bundle args = new Bundle();
                // The key "galleryData" must match the one HouzzGalleryViewPagerFragment reads in
                // onAttach.
                args.putSerializable("galleryData", gallery.gallery_data.get(i));
                pageFragment.setArguments(args);
                list.add(pageFragment);
                tabList.add(gallery.gallery_data.get(i).account);
            }
            GalleryViewPagerAdapter adapter = new GalleryViewPagerAdapter(getChildFragmentManager(), list, tabList);
            viewPager.setAdapter(adapter);
            // setupWithViewPager rebuilds the tabs from the adapter, which receives tabList, so
            // tab i is titled with gallery_data[i].account.
            tabLayout.setupWithViewPager(viewPager);
        }
    }
}
