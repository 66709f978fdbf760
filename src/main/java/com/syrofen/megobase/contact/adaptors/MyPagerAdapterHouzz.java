/*
 * Serves the three contact tabs. Position 0 builds a HouzzInfoFragment; positions 1 and 2 build a
 * LinesFragment that receives its position as the "page" argument and fills a plain TextView from
 * the stored contact, read through BaseDataSupplier.
 */
package com.syrofen.megobase.contact.adaptors;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrofen.megobase.beans.Contact;
import com.syrofen.megobase.contact.fragments.HouzzInfoFragment;
import com.syrofen.megobase.util.BaseDataSupplier;

/** The contact tabs: Info (HouzzInfoFragment), Map (the map address) and Social (the social links). */
public class MyPagerAdapterHouzz extends FragmentStatePagerAdapter {

    public MyPagerAdapterHouzz(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new HouzzInfoFragment();
        }
        LinesFragment f = new LinesFragment();
        Bundle b = new Bundle();
        // The page travels as a fragment argument, so the framework keeps it when the fragment is
        // recreated.
        b.putInt("page", position);
        f.setArguments(b);
        return f;
    }

    @Override
    public int getCount() {
        return 3;
    }

    /** The map address or the social links of the contact, one a line. */
    public static class LinesFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The configuration is read again each time the view is created, so a freshly fetched
            // configuration shows on the next rebuild.
            Contact c = new BaseDataSupplier(getContext()).getContact();
            TextView t = new TextView(getContext());
            // With no readable contact the tab stays as an empty TextView.
            if (c != null) {
                // Page 1 shows the map text; any other page shows the social links joined with
                // newlines, and a null list shows an empty string.
                t.setText(getArguments().getInt("page") == 1 ? c.maps
                        : c.socialcontact == null ? "" : TextUtils.join("\n", c.socialcontact));
            }
            return t;
        }
    }
}
