/*
 * Contact screen host that picks between a single info view and a tabbed pager, based on the
 * Contact loaded in onAttach. With no contact, or with neither maps nor social data, it hides the
 * pager and tabs and places HouzzInfoFragment in the houzzfragment container. Info, Map and Social
 * tabs are added only when both maps and social data exist. The themed colours, pager adapter and
 * the two-way link between tabs and pager are set up in every case. onAttach must run before
 * onCreateView, because the branch reads the contact field.
 */
package com.syrofen.megobase.contact.fragments;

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
import com.syrofen.megobase.beans.Contact;
import com.syrofen.megobase.contact.adaptors.MyPagerAdapterHouzz;
import com.syrofen.megobase.util.BaseDataSupplier;

public class ContactHouzzFragment extends Fragment {

    private ViewPager viewPager;
    private MyPagerAdapterHouzz myPagerAdapter;
    private TabLayout tabLayout;
    private AuthorisedPreference authorisedPreference;
    private BaseDataSupplier baseDataSupplier;
    private Contact contact;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        authorisedPreference = new AuthorisedPreference(context);
        baseDataSupplier = new BaseDataSupplier(context);
        // Loaded once at attach. May be null; onCreateView then shows only HouzzInfoFragment.
        contact = baseDataSupplier.getContact();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,  @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_fragment_houzz,container,false);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout_fragmentHouzz);

        // The child transaction replaces whatever is in houzzfragment, so only one info fragment
        // is held even if the view is rebuilt.
        if (contact == null || (contact.maps == null && contact.socialcontact == null)) {
            viewPager.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            HouzzInfoFragment houzzInfoFragment = new HouzzInfoFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.houzzfragment, houzzInfoFragment).commit();

        }
            // If exactly one of maps or socialcontact is present, neither branch applies, and the
            // tab strip stays visible with no tabs.
            if (contact != null && contact.maps != null && contact.socialcontact != null) {
                tabLayout.addTab(tabLayout.newTab().setText("Info"));
                tabLayout.addTab(tabLayout.newTab().setText("Map"));
                tabLayout.addTab(tabLayout.newTab().setText("Social"));
                tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            }
                // The theme colour string goes through Color.parseColor, which throws
                // IllegalArgumentException on an unparseable value and would abort view creation.
                tabLayout.setTabTextColors(Color.parseColor("#838383"),
                        Color.parseColor(authorisedPreference.getThemeColor()));
                tabLayout.setSelectedTabIndicatorColor(Color.parseColor(authorisedPreference.getThemeColor()));
                myPagerAdapter = new MyPagerAdapterHouzz(getChildFragmentManager());
                //specify no of tabs needed to open previous
                viewPager.setOffscreenPageLimit(3);
                viewPager.setAdapter(myPagerAdapter);
                // This listener moves the tab indicator when the user swipes, and the tab listener
                // below moves the pager when a tab is tapped, keeping the two in step.
                viewPager.addOnPageChangeListener(new
                        TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Tab position is used directly as the page index, so tab order must match
                        // the adapter's page order.
                        viewPager.setCurrentItem(tab.getPosition());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });

        return view;
    }
}
