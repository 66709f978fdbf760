/*
 * Fragment version of the paged blog list. It reads its filters from the arguments bundle and
 * waits to make the first request until the fragment both has a view and is visible to the user.
 * setUserVisibleHint and onCreateView each check the other's state, and isFragmentSetted ensures
 * only one of them starts the page 1 request. onViewCreated binds the RecyclerView and adds the
 * same next-page scroll trigger. fetchBlogs handles first pages, appended pages and failed pages
 * the same way the activity list does.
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
import com.fenririx.app.bean.incoming.BlogResponse;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.blogutil.DataFetcher;
import com.fenririx.app.megoblogs.BlogServiceHandler;

public class MevoBlogListActivity_Fragment extends Fragment {
    private String type, categoryId, tag, profileId, title;
    private RecyclerView recyclerView;

    private BlogResponse response;
    /**
     * Set only from the page 1 response and 0 until then, so the scroll trigger requests nothing
     * before page 1 arrives.
     */
    private int totalNoOfPages;
    /**
     * One-based page number shared by the scroll listener and the fetch callback.
     */
    private int currentPage = 1;
    private ActionBar actionBar;
    private TextView actionBarTitle;


    private HomePageChildAdaptor childAdaptor;
    private AuthorisedPreference authorisedPreference;

    /**
     * Last value given to setUserVisibleHint; onCreateView reads it when the hint arrived before
     * the view existed.
     */
    private boolean isVisibleToUser;

    /**
     * isFragmentSetted turns true once the first fetch is started and is never reset;
     * isOnCreateViewCalled turns true in onCreateView.
     */
    private boolean isFragmentSetted, isOnCreateViewCalled;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        System.out.println("setUserVisibleHint MevoBlogListActivity_Fragment.setUserVisibleHint "+ isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Load lazily the first time the fragment becomes visible after its view exists
        if (isVisibleToUser && !isFragmentSetted && isOnCreateViewCalled) {
            // Set before fetching, so a repeated visible hint cannot start a second first-page
            // request.
            isFragmentSetted = true;
            fetchBlogs(currentPage, true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mevo_blog_list_fragment, container, false);
        isOnCreateViewCalled = true;

        authorisedPreference = new AuthorisedPreference(getActivity());

        System.out.println("heyheyheyheyheyheyheyheyheyheyheyheyheyheyehye----  ");

        BlogUtility.setCustomColorInStatusBar(getActivity(), "#FFFFFF");

        // Without arguments all five filters stay null and are sent as null with every request.
        if (getArguments() != null) {
            type = getArguments().getString("blog_type_key");
            categoryId = getArguments().getString("blog_category_id_key");
            tag = getArguments().getString("blog_tag_key");
            profileId = getArguments().getString("profile_id_key");
            title = getArguments().getString("blog_title_key");
        }

        initHeader();

        // Covers the hint arriving before the view: the fetch skipped in setUserVisibleHint starts
        // here instead.
        if (isVisibleToUser && !isFragmentSetted) {
            fetchBlogs(currentPage, true);
            isFragmentSetted = true;
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        // Load the next page once the last item of the loaded pages becomes visible
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                int lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // Same end-of-loaded-pages check as the activity list: with 12 blogs per page,
                // index 11 triggers page 2 and index 23 triggers page 3.
                if (lastVisible == (response.blogses.size()) * currentPage - 1) {
                    if (currentPage < totalNoOfPages) {
                        // Advancing the page before the request stops further scroll events at the
                        // same position from matching again.
                        currentPage++;
                        childAdaptor.showLoading();
                        fetchBlogs(currentPage, false);
                    }
                }
            }
        });
    }

    private void initHeader() {
    }


    /**
     * The parameter goes only into the request; the callback reads the currentPage field through
     * MevoBlogListActivity_Fragment.this.
     */
    private void fetchBlogs(int currentPage, final boolean isLoadFromCache) {
        BlogServiceHandler.getInstance(getActivity()).fetchBlogs(getActivity(), new DataFetcher() {
            @Override
            public void dataFetched(boolean fetchingSuccessful, Object data) {
                if (fetchingSuccessful) {
                    response = (BlogResponse) data;
                    if (response != null && response.blogses != null && !response.blogses.isEmpty()) {
                        // Page 1 creates the layout manager, the adaptor and the page count; later
                        // pages append to that adaptor.
                        if (MevoBlogListActivity_Fragment.this.currentPage == 1) {
                            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                            recyclerView.setLayoutManager(manager);
                            childAdaptor = new HomePageChildAdaptor(getActivity(), response.blogses,false);
                            recyclerView.setAdapter(childAdaptor);

                            // total_blogs must be a decimal integer string for parseInt; the page
                            // count uses a page size of 12.
                            totalNoOfPages = BlogUtility.getNoOfPagesInLazyLoading(Integer.parseInt(response.total_blogs), 12);
                        } else {
                            // Removes the loading row shown by the scroll listener before
                            // appending this page's blogs.
                            childAdaptor.removeLoading();
                            childAdaptor.addToList(response.blogses, String.valueOf(MevoBlogListActivity_Fragment.this.currentPage));
                        }
                    }
                } else {
                    // A failed later page undoes the increment so the next scroll to the end
                    // requests it again.
                    if (MevoBlogListActivity_Fragment.this.currentPage != 1) {
                        childAdaptor.removeLoading();
                        MevoBlogListActivity_Fragment.this.currentPage--;
                    }
                }
            }
        }, type, categoryId, tag, profileId, isLoadFromCache, String.valueOf(currentPage), "NA");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }



}
