/*
 * Single gallery page that loads the images for one account lazily, the first time it is both
 * visible and has a view. setUserVisibleHint can arrive before or after onCreateView, so both
 * places check the flags, and fragmentSetted ensures only one request. fetch posts a
 * GalleryRequest whose action depends on whether the account is facebook, and shows a loading
 * dialog. The response, handled in onResponseObtained for request id 5, is parsed into
 * GalleryResponse and appended to the three-column grid adapter.
 */
package com.syrofen.megobase.gallery.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.syrofen.megobase.R;
import com.syrofen.megobase.beans.GalleryData;
import com.syrofen.megobase.gallery.adaptors.HouzzGalleryRecyclerAdaptor;
import com.syrofen.megobase.handler.MeBaseUtility;
import com.syrofen.megobase.rest.MeBaseResponse;
import com.syrofen.megobase.rest.MegoBaseRestApiController;
import com.syrofen.megobase.rest.incoming.GalleryImages;
import com.syrofen.megobase.rest.incoming.GalleryResponse;
import com.syrofen.megobase.rest.outgoing.GalleryRequest;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

public class HouzzGalleryViewPagerFragment extends Fragment implements MeBaseResponse {

    private View view;
    private String account;
    private SpotsDialog spotsDialog;
    private GalleryData galleryData;
    private GalleryResponse galleryResponse;
    private RecyclerView galleryRecyclerView;
    HouzzGalleryRecyclerAdaptor adaptor;
    public boolean fragmentSetted = false;
    public boolean visibleToUser = false;
    public boolean fragmentCreated = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments must hold a GalleryData under "galleryData", as set by HouzzGalleryFragment;
        // without it this line throws before account is read.
        galleryData = (GalleryData) getArguments().getSerializable("galleryData");
        account = galleryData.account;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's params are ignored until the pager
        // attaches the view.
        view = inflater.inflate(R.layout.fragment_view_pager_houzz, null);
        initViews();
        // This covers the case where the page became visible before its view existed. For example,
        // the pager's first page gets the visible hint first and then fetches here once its view
        // is created.
        if (visibleToUser && !fragmentSetted) {
            System.out.println("HouzzGalleryViewPagerFragment.setUserVisibleHint  " + account);
            fragmentSetted = true;
            fetch();
        }
        fragmentCreated = true;
        return view;
    }

    private void initViews() {
        spotsDialog = new SpotsDialog(getContext(), "Loading");
        galleryRecyclerView = (RecyclerView) view.findViewById(R.id.galleryRecyclerView);
        // Starts empty so the list has an adapter before any response; images are added later
        // through addData.
        adaptor = new HouzzGalleryRecyclerAdaptor(getActivity(), new ArrayList<>());
        galleryRecyclerView.setAdapter(adaptor);
    }

    private void setGalleryRecyclerView() {

        if (galleryResponse != null && galleryResponse.galleryImages != null && !galleryResponse.galleryImages.isEmpty()) {
            // The grid layout manager is set only when images arrive, so an empty or failed
            // response leaves the list without one.
            final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),3);
            galleryRecyclerView.setLayoutManager(layoutManager);
            adaptor.addData(galleryResponse.galleryImages);
        }
    }

    private void fetch() {
        if (MeBaseUtility.isValid(account)) {
            GalleryRequest galleryRequest = new GalleryRequest(getActivity());
            // Facebook accounts use fbgallerylist without a type; any other account uses
            // galleryinfo with the account as type.
            if (account.equalsIgnoreCase("facebook")) {
                galleryRequest.action = "fbgallerylist";
            } else {
                galleryRequest.action = "galleryinfo";
                galleryRequest.type = account;
            }
            // onResponseObtained handles only requestId 5, the value passed here.
            new MegoBaseRestApiController(getActivity(), this, 5, true).makeGalleryRequest(galleryRequest);
            startDialog();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        // fragmentCreated guards against fetching before initViews has built the dialog and
        // adapter.
        if (visibleToUser && fragmentCreated && !fragmentSetted) {
            System.out.println("HouzzGalleryViewPagerFragment.setUserVisibleHint  " + account);
            fragmentSetted = true;
            fetch();
        }
    }

    @Override
    public void onResponseObtained(Object object, int requestId, boolean isSuccess) {
        stopDialog();
        if (requestId == 5) {
            try {
                galleryResponse = new Gson().fromJson(object.toString(), GalleryResponse.class);
                // For facebook, each image's thumb is overwritten with its image URL, so the grid
                // shows the full image as the thumbnail.
                if (account.equalsIgnoreCase("facebook")) {
                    ArrayList<GalleryImages> data = galleryResponse.galleryImages;
                    for (int i = 0; i < data.size(); i++) {
                        galleryResponse.galleryImages.get(i).thumb = galleryResponse.galleryImages.get(i).image;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any parse or null failure clears the response, so setGalleryRecyclerView leaves
                // the grid unchanged.
                galleryResponse = null;
            }
            setGalleryRecyclerView();
        }
    }

    @Override
    public void onErrorObtained(String error_message, int requestId) {
        stopDialog();
    }

    /**
     * Any dialog already showing is dismissed before show, so repeated starts do not stack
     * dialogs.
     */
    private void startDialog() {
        if (spotsDialog != null) {
            spotsDialog.dismiss();
        }
        spotsDialog.show();
    }

    /**
     * Dismiss and cancel run only when a dialog exists, and any exception they throw is ignored.
     */
    public void stopDialog() {
        try {
            if (spotsDialog != null) {
                spotsDialog.dismiss();
                spotsDialog.cancel();
            }
        } catch (Exception ex) {

        }
    }
}
