/*
 * Shows a list of categories for one tab in a RecyclerView, fetched through BlogServiceHandler
 * with the tab id taken from the fragment arguments. Three flags gate the fetch so that it runs at
 * most once per fragment instance. Whichever of onCreateView or setUserVisibleHint first sees the
 * view built and the fragment visible starts it. The fetch callback fills three index-aligned
 * lists of ids, titles and blog counts, wraps them in MevoCategoryAdapter and attaches it to the
 * recycler. When the view is rebuilt later, onCreateView reattaches the adapter from the earlier
 * fetch instead of fetching again.
 */
package com.example.mevoblogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrofen.megoauth.AuthorisedPreference;
import com.fenririx.app.bean.incoming.CategoryResponse;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.blogutil.DataFetcher;
import com.fenririx.app.megoblogs.BlogServiceHandler;

import java.util.ArrayList;

public class MevoCategory_Fragment extends Fragment {
    /**
     * Parallel lists: index i of each holds the id, title and blog count of the same category, in
     * response order, and they are only ever appended to.
     */
    ArrayList<String> category_id_array = new ArrayList<>();
    ArrayList<String> category_title_array = new ArrayList<>();
    ArrayList<String> total_array = new ArrayList<>();
    private RecyclerView recycler;
    private MevoCategoryAdapter adapter;
    private AuthorisedPreference authorisedPreference;
    private TextView actionBarTitle;
    private ActionBar actionBar;
    /**
     * Set once a fetch has been started and never cleared in this class, so each fragment instance
     * fetches at most once.
     */
    private boolean isFragmentSetted;
    private boolean isVisibleToUser;
    private boolean isOnCreateViewCalled;
    private String tabId;

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recycler = (RecyclerView) view.findViewById(R.id.recycler);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mevo_category_fragment, container, false);
        // Set before the visibility check so that a later setUserVisibleHint(true) knows the view
        // exists and may start the fetch.
        isOnCreateViewCalled = true;
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // Stays null when no arguments were supplied; the value is passed unchanged to
            // fetchCategories.
            tabId = bundle.getString("tabId");
        }
        System.out.println("MevoCategory_Fragment.onCreateViewsdfksf    " + tabId);
        authorisedPreference = new AuthorisedPreference(getActivity());
        BlogUtility.setCustomColorInStatusBar(getActivity(), "#FFFFFF");
        init_Views(view);
        initHeader();
        // Non-null only after an earlier fetch succeeded, as when the view is rebuilt; the old
        // data is bound to the new RecyclerView because isFragmentSetted blocks a second fetch.
        if (adapter != null) {
            recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            recycler.setAdapter(adapter);
        }
        // Covers a fragment that became visible before its view existed, when setUserVisibleHint
        // skipped the fetch because isOnCreateViewCalled was still false.
        if(isVisibleToUser && !isFragmentSetted) {
            isFragmentSetted = true;
            fetchCategories();
        }
        return view;
    }

    // Categories are loaded only once, the first time the fragment is both created and visible.
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if(isVisibleToUser && !isFragmentSetted && isOnCreateViewCalled) {
            isFragmentSetted = true;
            fetchCategories();
        }
    }

    private void fetchCategories() {
        BlogServiceHandler.getInstance(getActivity()).fetchCategories(getActivity(), new DataFetcher() {
            @Override
            public void dataFetched(boolean success, Object object) {
                // On failure nothing is shown, and because the flag stays set, this class makes no
                // retry.
                if (success) {
                    CategoryResponse categoryResponse = (CategoryResponse) object;
                    for (int i = 0; i < categoryResponse.categories.size(); i++) {
                        category_id_array.add(categoryResponse.categories.get(i).category_id);
                        category_title_array.add(categoryResponse.categories.get(i).category_title);
                        total_array.add(categoryResponse.categories.get(i).no_of_blogs);
                    }
                    adapter = new MevoCategoryAdapter(getActivity(), category_id_array, category_title_array, total_array);
                    // Uses the recycler field, which points at whichever view is current when the
                    // callback runs.
                    recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recycler.setAdapter(adapter);

                }
            }
        }, tabId, true);
    }

    private void initHeader() {
    }

    void init_Views(View view) {
        recycler = (RecyclerView) view.findViewById(R.id.recycler);
    }




    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }
}
