/*
 * Shows the authors of one tab in a fragment and loads them only once the fragment is both visible
 * and has a view. The tab id comes from the argument bundle under the key tab. The request and
 * adapter setup match the author activity but use the host activity as context. Visibility and
 * view-creation flags, reset when the view is destroyed, decide when fetchAuthors runs.
 */
package com.example.mevoblogs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenririx.app.bean.incoming.ProfileResponse;
import com.fenririx.app.bean.incoming.Tabs;
import com.fenririx.app.blogutil.DataFetcher;
import com.fenririx.app.megoblogs.BlogServiceHandler;

public class MevoBlogAuthorFragment extends Fragment {
    private RecyclerView recyclerView;
    private Tabs tab;
    /**
     * Package-private. It is set from the arguments in onCreateView and sent with the profile
     * request.
     */
    String tabID;
    private ProfileResponse profileResponse;
    private TextView actionBarTitle;
    private ActionBar actionBar;
    /**
     * Together these flags make fetchAuthors run at most once per view. It runs at the first point where
     * the fragment is both visible and has a view, whichever of setUserVisibleHint and
     * onCreateView happens second.
     */
    private boolean isVisibleToUser;
    private boolean isOnCreateViewCalled;
    private boolean isFragmentSetted;

    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.mevo_blog_author_fragment, container, false);
        // Set before the visibility check below, so a later setUserVisibleHint(true) knows a view
        // exists.
        isOnCreateViewCalled = true;
        if (getArguments() != null) {
            // The argument under the key tab is read as a String id, and the Tabs field is not
            // filled here.
            tabID = getArguments().getString("tab");
            System.out.println("MevoBlogAuthorFragment.onCreateView-----" + tab);
        }
        // Bound before the fetch: a cached answer calls setViews before onCreateView returns.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        initViews();
        // Covers the case where the fragment became visible before its view existed.
        if (isVisibleToUser && !isFragmentSetted) {
            fetchAuthors();
            isFragmentSetted=true;
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored even when false, so onCreateView does not fetch for a fragment that is currently
        // hidden.
        this.isVisibleToUser=isVisibleToUser;
        // Covers the case where the view exists first. The flag is set before the call so the
        // fetch is not repeated.
        if (isVisibleToUser && !isFragmentSetted && isOnCreateViewCalled) {
            isFragmentSetted = true;
            fetchAuthors();
        }

        System.out.println("setUserVisibleHint MevoBlogAuthorFragment.setUserVisibleHint " + isVisibleToUser);
    }

    @Override
    public void onViewCreated(View view, @android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags lets the next onCreateView, together with a visible hint, fetch
        // again for the rebuilt view.
        isOnCreateViewCalled = false;
        isFragmentSetted = false;
    }

    private void initViews() {
    }

    private void fetchAuthors() {
        // getActivity supplies the context, and the request uses the tabID read in onCreateView.
        BlogServiceHandler.getInstance(getActivity()).fetchProfiles(new DataFetcher() {
            @Override
            public void dataFetched(boolean isSuccess, Object data) {
                if (isSuccess) {
                    profileResponse = (ProfileResponse) data;
                    // As in the activity, only a successful, non-empty answer builds the adapter.
                    if (profileResponse != null && profileResponse.profiles != null
                            && !profileResponse.profiles.isEmpty()) {
                        setViews();
                    }
                }

            }
        }, tabID, true);
    }
 @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();

        // No item is handled here, so every selection goes to the default implementation.
        return super.onOptionsItemSelected(item);
    }

    private void setViews() {
        // Each call builds a new adapter and layout manager on the recycler bound in onCreateView.
        MevoAuthorAdaptor mevoAuthorAdaptor = new MevoAuthorAdaptor(getActivity(), profileResponse.profiles);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mevoAuthorAdaptor);
    }
}
