/*
 * Info panel for the stored contact. It fills the name, then shows the website, email and phone
 * rows only when their values pass MeBaseUtility.isValid. It then inflates one row per address
 * entry and appends it to addressLl. onAttach loads the contact, onCreateView inflates the layout,
 * initViews binds the widgets, and setView fills them, so setView depends on initViews having run
 * first. With a null contact every row keeps its layout default visibility.
 */
package com.syrofen.megobase.contact.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megobase.R;
import com.syrofen.megobase.beans.Contact;
import com.syrofen.megobase.handler.MeBaseUtility;
import com.syrofen.megobase.util.BaseDataSupplier;

public class HouzzInfoFragment extends Fragment {

    private View view;
    private BaseDataSupplier baseDataSupplier;
    private Contact contact;
    private TextView title, website_id, emailId, contactNo, startTime, endTime, deliveryTime, address;
    private ImageView title_icon;
    private LinearLayout addressLl, websiteLl, emailLl, contactLl;
    private LayoutInflater inflater;
    private String json = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        baseDataSupplier = new BaseDataSupplier(context);
        contact = baseDataSupplier.getContact();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.contact_fragment_houzz_info, container, false);
        // Kept for setView, which inflates the per-address rows with it after onCreateView has
        // returned the root.
        this.inflater = LayoutInflater.from(getContext());
        initViews();
        setView();
        return view;
    }

    private void initViews() {
        title_icon = (ImageView) view.findViewById(R.id.title_icon);
        title = (TextView) view.findViewById(R.id.title);
        website_id = (TextView) view.findViewById(R.id.website_id);
        emailId = (TextView) view.findViewById(R.id.emailId);
        contactNo = (TextView) view.findViewById(R.id.contactNo);
        addressLl = (LinearLayout) view.findViewById(R.id.addressLl);
        websiteLl = (LinearLayout) view.findViewById(R.id.websiteLl);
        emailLl = (LinearLayout) view.findViewById(R.id.emailLl);
        contactLl = (LinearLayout) view.findViewById(R.id.contactLl);


    }


    /**
     * Rows are appended rather than replaced, so each call adds another full set of address rows
     * to addressLl.
     */
    public void setView() {
        if (contact != null) {

            // The name is set without a validity check, unlike the website, email and phone below.
            title.setText(contact.name);
            System.out.println(" title...... " + title);

            if (MeBaseUtility.isValid(contact.website)) {
                websiteLl.setVisibility(View.VISIBLE);
                website_id.setText(contact.website);
            }
            if (MeBaseUtility.isValid(contact.email)) {
                emailLl.setVisibility(View.VISIBLE);
                emailId.setText(contact.email);
            }
            if (MeBaseUtility.isValid(contact.contact)) {
                contactLl.setVisibility(View.VISIBLE);
                contactNo.setText(contact.contact);
            }

            if (contact.address != null && !contact.address.isEmpty()) {

                for (int i = 0; i < contact.address.size(); i++) {
                    // Inflated with a null parent, so the row root's layout params are dropped and
                    // addressLl applies its defaults in addView.
                    View view_element = inflater.inflate(R.layout.contact_info_houzz_row, null);

                    LinearLayout layoutAddress = (LinearLayout) view_element.findViewById(R.id.layout_address);
                    LinearLayout layoutTimings = (LinearLayout) view_element.findViewById(R.id.layout_Timings);

                    TextView add = (TextView) view_element.findViewById(R.id.address);
                    TextView delivery = (TextView) view_element.findViewById(R.id.deliveryTime);
                    TextView startTime = (TextView) view_element.findViewById(R.id.startTime);
                    TextView endTime = (TextView) view_element.findViewById(R.id.endTime);

                    // The timings block and both time views are hidden for every row; the code
                    // below only sets their text and never makes them visible again.
                    layoutTimings.setVisibility(View.GONE);
                    startTime.setVisibility(View.GONE);
                    endTime.setVisibility(View.GONE);


                    // An empty address string leaves layoutAddress at its layout default, but the
                    // row is still added.
                    if (contact.address.get(i).address != null && !contact.address.get(i).address.isEmpty()) {

                        layoutAddress.setVisibility(View.VISIBLE);
                        add.setText(contact.address.get(i).address);
                    }

                // Only the first element of the starttime list is shown; an empty list or a null
                // first element leaves the text unset.
                if (contact.address.get(i).starttime != null && !contact.address.get(i).starttime.isEmpty() && contact.address.get(i).starttime.get(0) != null) {
                        startTime.setText(contact.address.get(i).starttime.get(0));
                    }

                    if (contact.address.get(i).endtime != null && !contact.address.get(i).endtime.isEmpty() && contact.address.get(i).endtime.get(0) != null) {
                        endTime.setText(contact.address.get(i).endtime.get(0));
                    }

                    addressLl.addView(view_element);

                }
            }

        }


    }
}
