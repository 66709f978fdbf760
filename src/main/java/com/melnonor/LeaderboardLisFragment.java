/*
 * Shows one leaderboard list, chosen by its "for" argument, fetched over the network and bound to
 * a RecyclerView. onCreate reads the argument and builds a progress dialog, and onCreateView finds
 * the views and calls getdata, which sends one request tagged 345 or 346. The reply comes back
 * through onResponseObtained, which parses it with Gson and picks the adapter and the empty view
 * by that tag; for 345 it also passes the requester's own entry to the CurrentUserCallback. The
 * dialog is built in onCreate so it already exists when getdata shows it.
 */
package com.melnonor;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.telvetia.updateapp.Response;
import com.telvetia.updateapp.RestApiController;
import com.google.gson.Gson;
import com.syrofen.font.RobotoRegularTextView;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

public class LeaderboardLisFragment extends Fragment implements Response {

    RecyclerView recyclerViewList;
    CurrentUserCallback currentUserCallback;
    RelativeLayout nodatafound;
    RobotoRegularTextView nodatatext;
    SweetAlertDialog sweetAlertDialog;
    String from;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity sets "currentmonth" or "monthly"; getdata compares only against
        // "currentmonth", so any other value takes the 346 path. getArguments() must be non-null
        // here.
        from = getArguments().getString("for");
        sweetAlertDialog = startProgressDialog(getContext(), "Loding List. Please Wait");

    }

    /**
     * Only the activity's "currentmonth" tab sets this. A tab that the fragment manager restores
     * after the activity is recreated has none, so a 345 reply may find it null.
     */
    public void setCurrentUserCallback(CurrentUserCallback currentUserCallback) {
        this.currentUserCallback = currentUserCallback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup
            container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.list_fragment_layout, container, false);
        recyclerViewList = (RecyclerView) view.findViewById(R.id.list);
        nodatafound = (RelativeLayout) view.findViewById(R.id.nodatafound);
        nodatatext = (RobotoRegularTextView) view.findViewById(R.id.nodatatext);
        getdata();
        return view;
    }

    public SweetAlertDialog startProgressDialog(Context context, String text) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(text);
        dialog.setCancelable(false);
        return dialog;
    }


    /**
     * Builds a fresh LederboardAdapter over the given list on each call and pairs it with a
     * vertical LinearLayoutManager.
     */
    private void setList(ArrayList<UserLeaderbordData> list) {
        LederboardAdapter lederboardAdapter = new LederboardAdapter(list, getContext());
        recyclerViewList.setAdapter(lederboardAdapter);
        recyclerViewList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void setListMonth(ArrayList<UserLeaderbordData> list) {
        LederboardMonthAdapter lederboardAdapter = new LederboardMonthAdapter(list, getContext());
        recyclerViewList.setAdapter(lederboardAdapter);
        recyclerViewList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * The request goes out whether or not a network is found; being offline only changes the
     * empty-state text and skips the dialog.
     */
    private void getdata() {

        if (!isNetworkAvailable()) {
            nodatatext.setText("Opps! you are Offline");
        } else {

            sweetAlertDialog.show();
            nodatatext.setText("No data found!");
        }
        // Tag 345 pairs with filter "lastmonthusers" and tag 346 with "monthlyusers";
        // onResponseObtained branches on the tag, so the two pairings must stay in step.
        if (from.equalsIgnoreCase("currentmonth")) {
            new RestApiController(getContext(),
                    this, 345).getLederboardData(new LeaderboardRequest(getContext(), "lastmonthusers"));
        } else {
            new RestApiController(getContext(),
                    this, 346).getLederboardData(new LeaderboardRequest(getContext(), "monthlyusers"));
        }
    }


    @Override
    public void onResponseObtained(Object response, int requestCode, boolean status) {
        if (sweetAlertDialog != null) {
            sweetAlertDialog.dismiss();
        }

        if (requestCode == 345) {
            // Gson parses the reply's toString(); an empty reply parses to null, which the check
            // below treats like an empty list.
            Leaderboardesponse leaderboardesponse = new Gson().
                    fromJson(response.toString(), Leaderboardesponse.class);
            if (leaderboardesponse != null && leaderboardesponse.userLeaderbordData != null
                    && leaderboardesponse.userLeaderbordData.size() > 0) {
                nodatafound.setVisibility(View.GONE);
                recyclerViewList.setVisibility(View.VISIBLE);
                setList(leaderboardesponse.userLeaderbordData);
            } else {
                nodatafound.setVisibility(View.VISIBLE);
                recyclerViewList.setVisibility(View.GONE);
            }
            // The callback runs even when the list is empty, as long as parsing gave an object;
            // RequesterEarn itself may still be null, so onGetUserData has to cope with that.
            if (leaderboardesponse != null && currentUserCallback != null) {
                currentUserCallback.onGetUserData(leaderboardesponse.RequesterEarn);
            }
            System.out.println("LeaderboardLisFragment.onResponseObtained top");

        } else {

            Leaderboardesponse leaderboardesponse = new Gson().
                    fromJson(response.toString(), Leaderboardesponse.class);
            if (leaderboardesponse != null && leaderboardesponse.userLeaderbordData != null
                    && leaderboardesponse.userLeaderbordData.size() > 0) {
                setList(leaderboardesponse.userLeaderbordData);
                // Both calls set a new adapter on the same RecyclerView, so the
                // LederboardMonthAdapter set here is the one left showing.
                setListMonth(leaderboardesponse.userLeaderbordData);

                System.out.println("LeaderboardLisFragment.onResponseObtained bottom");

            } else {
                nodatafound.setVisibility(View.VISIBLE);
                recyclerViewList.setVisibility(View.GONE);
            }

        }

    }


    @Override
    public void onErrorObtained(String jsonError, int reqCode) {
        nodatafound.setVisibility(View.VISIBLE);
        recyclerViewList.setVisibility(View.GONE);
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, so null counts as offline; the
     * fragment must be attached because getActivity() is dereferenced.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }


}
