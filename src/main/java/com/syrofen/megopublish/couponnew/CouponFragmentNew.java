/*
 * Shows a list of deals fetched from the server and lets the user type a coupon code to apply.
 * onCreateView binds the views and then sends a coupon-list request whose reply comes back through
 * the Response callbacks. A successful reply is parsed with Gson into a fresh adapter, while an
 * error swaps the list for the empty-state text. Applying a code looks it up as an event in the
 * local database. On a valid match it saves the code and event to the cart preferences and closes
 * the host activity.
 */
package com.syrofen.megopublish.couponnew;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoeventbuilder.bean.Events;
import com.syrofen.megoeventpersistence.MewardDbHandler;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.couponnew.ResponseBean.Datadeal;
import com.syrofen.megopublish.couponnew.ResponseBean.ResponseDeal;
import com.syrofen.megopublish.couponnew.adapter.DealsAdapter;
import com.syrofen.megopublish.socket.Response;
import com.syrofen.megopublish.socket.RestApiController;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.view.AppCouponActitivty;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.rest.incoming.GetCouponList;

import java.util.ArrayList;

public class CouponFragmentNew extends Fragment implements Response{
    Toolbar toolbar;
    RecyclerView recyclerview_Offer;
    DealsAdapter dealsAdapter;
    TextView txt_titleOfferName, nodeals;
    AuthorisedPreference authorisedPreference;
    CartPrefrence cartPrefrence;
    TextView apply;
    EditText couponEt;

    /**
     * Read only when a reply is parsed into the adapter, so a caller must set it before the
     * coupon-list response arrives.
     */
    public boolean isfromhome;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.activity_deals,container,false);
        // Views must be bound before the request is sent, because both callbacks use
        // recyclerview_Offer and nodeals.
        initViews(view);
        fetchData();
        return view;
    }

    @Override
    public void onResponseObtained(Object response, int requestCode, boolean isFromCache) {

        if (response != null) {
            Gson gson = new Gson();
            try{
                // Gson parses the reply's string form; a malformed body throws into the catch
                // below, and the list is left without an adapter.
                ResponseDeal responseDeal = gson.fromJson(response.toString(), ResponseDeal.class);
                if (responseDeal != null) {
                    ArrayList<Datadeal> dealArrayList = new ArrayList<>();
                    // The data is copied into a new list that the adapter owns; a null data field
                    // would throw here and be caught below.
                    dealArrayList.addAll(responseDeal.data);
                    dealsAdapter = new DealsAdapter(getActivity(), dealArrayList,isfromhome);
                    recyclerview_Offer.setAdapter(dealsAdapter);
                }
            }
            catch (Exception e){
                System.out.println("CouponFragmentNew.onResponseObtained Exception "+e);
            }
        }
    }

    @Override
    public void onErrorObtained(String errorMessage, int taskCode) {
        // Replaces the list with the no-deals text; no retry is attempted.
        recyclerview_Offer.setVisibility(View.GONE);
        nodeals.setVisibility(View.VISIBLE);
    }

    public void fetchData()
    {

        // Request code 114 tags this call, and this fragment receives the reply through
        // onResponseObtained or onErrorObtained.
        new RestApiController(getActivity(),this,114,true).getNextLevelDetail(new GetCouponList());
    }

    private void initViews(View v) {
        cartPrefrence = new CartPrefrence(getContext());
        txt_titleOfferName = (TextView)v.findViewById(R.id.txt_titleOfferName);
        recyclerview_Offer= (RecyclerView) v.findViewById(R.id.recyclerview_Offer);
        nodeals = (TextView)v.findViewById(R.id.nodeals);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerview_Offer.setLayoutManager(layoutManager);

        apply = (TextView)v.findViewById(R.id.apply);
        couponEt = (EditText)v.findViewById(R.id.couponEt);

        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code=couponEt.getText().toString();
                // Only a completely empty field is rejected; whitespace-only text still goes on to
                // the database lookup.
                if(!code.equalsIgnoreCase(""))
                {
                    // The typed code is matched as an event title in the local database, not
                    // against the fetched deal list.
                    String eventId=getEvent(getContext(),code);
                    if(Utility.isValid(eventId)) {
                        // The event id and the code are stored as a pair before closing, and the
                        // cast that follows requires the host activity to be an
                        // AppCouponActitivty.
                        cartPrefrence.setEventId(eventId);
                        cartPrefrence.setCouponCode(code);
                        ((AppCouponActitivty)getActivity()).finish();
                    }
                    else
                    {
                        Snackbar.make(nodeals, "This Coupon is not Valid", Snackbar.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Snackbar.make(nodeals, "Please Enter a valid Coupon", Snackbar.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Looks up an event by title and returns its id, or the string "NA" when no event matches or
     * its id fails Utility.isValid, so a failed lookup is signalled by that string.
     */
    public static String getEvent(Context context,String title)
    {
        // A new database handler is created on every call.
        MewardDbHandler mewardDbHandler=new MewardDbHandler(context);
        Events event= mewardDbHandler.getEvent(title);
        if(event!=null)
        {
            System.out.println("CouponFragmentNew.getEvent tester "+event+" titel "+title);
            if (Utility.isValid(event.eventId)) {
                System.out.println("CouponFragmentNew.getEvent tester "+ event.eventId);
                return event.eventId;
            }
            else
            {
                System.out.println("CouponFragmentNew.getEvent tester NA");
                return "NA";
            }
        }
        else
        {
            return "NA";
        }
    }
}
