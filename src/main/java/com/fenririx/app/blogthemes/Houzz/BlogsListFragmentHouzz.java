/*
 * Shows a two-column grid of blog posts for a type, category, tag or profile read from the
 * fragment arguments. The posts are either fetched page by page from BlogServiceHandler or, when
 * the fragment is opened from search, taken ready-made from the arguments. onCreate must run
 * before onCreateView because it reads the filters that fetchBlogs sends. onCreateView inflates
 * the layout, wires the swipe and load-more controls, then starts the first fetch. The fetch
 * callback rebuilds the adapter for page 1 and appends later pages. currentPage, totalNoOfPages
 * and isAfterSwiped carry paging state between the swipe listener, the load-more button and that
 * callback, and the options menu hands search queries with the current filters to the app's search
 * screen.
 */
package com.fenririx.app.blogthemes.Houzz;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.engage.slave.MegoEngageController;
import com.syrofen.models.Configuration;
import com.syrofen.models.PostCount;
import com.fenririx.app.bean.incoming.BlogResponse;
import com.fenririx.app.bean.incoming.Blogs;
import com.fenririx.app.blogadaptors.SearchAdapter;
import com.fenririx.app.blogadaptors.houzz.BlogAdaptorHouzz;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.blogutil.DataFetcher;
import com.fenririx.app.megoblogs.BlogAppController;
import com.fenririx.app.megoblogs.BlogServiceHandler;
import com.fenririx.app.megoblogs.R;

import java.util.ArrayList;
import java.util.HashMap;

public class BlogsListFragmentHouzz extends Fragment {
    private Context context;
    private Gson gson;
    private RecyclerView blogRecycler;
    private TextView noDataFound;
    private BlogResponse blogRes, blogSearchResponse;
    private SwipeRefreshLayout swipeRefreshLayout;
    private BlogAdaptorHouzz blogAdaptor;
    /**
     * 1-based number of the last requested page; the swipe listener resets it to 1 and the
     * load-more button increments it before each fetch.
     */
    public int currentPage = 1;
    private Button loadMore;
    private GridLayoutManager gridLayoutManager;
    /**
     * Page count computed from total_blogs when page 1 arrives; the callback hides load-more once
     * currentPage equals it.
     */
    public int totalNoOfPages;
    private String type, categoryId, tag, profileId, title;
    /**
     * isAfterSwiped is true only between a pull-to-refresh and its fetch callback, so a failed
     * refresh keeps the shown grid instead of showing the empty message.
     */
    private boolean isOnlyFragment, isFromSearch, isAfterSwiped;
    private SearchView searchView;
    private boolean isHome;
    /**
     * Text field inside the SearchView, found by walking its child views in onCreateOptionsMenu;
     * loadToolBarSearch needs it set first.
     */
    private SearchView.SearchAutoComplete searchAutoComplete;
    private MegoEngageController engageController;
    private Configuration socialConfig;
    private HashMap<String, PostCount> postCountArrayList = new HashMap<>();
    private View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        System.out.println("Check BlogsListFragmentHouzz.onCreate");
        super.onCreate(savedInstanceState);
        context = getActivity();
        setHasOptionsMenu(true);
        // Search results arrive already fetched in the arguments, so this flag turns off both
        // fetching and pull-to-refresh.
        isFromSearch = getArguments().getBoolean("is_from_search", false);
        isOnlyFragment = getArguments().getBoolean("isOnlyFragment", false);
        gson = new Gson();
        engageController = MegoEngageController.getInstance(context);
        type = getArguments().getString("blog_type_key");
        categoryId = getArguments().getString("blog_categoryid_key");
        tag = getArguments().getString("blog_tag_key");
        profileId = getArguments().getString("profile_id_key");
        title = getArguments().getString("blog_title_key");

        System.out.println("BlogsListFragmentHouzz.onCreate type " + type);
        System.out.println("BlogsListFragmentHouzz.onCreate categoryId " + categoryId);
        System.out.println("BlogsListFragmentHouzz.onCreate tag " + tag);
        System.out.println("BlogsListFragmentHouzz.onCreate profileId " + profileId);
        System.out.println("BlogsListFragmentHouzz.onCreate title " + title);
        System.out.println("BlogsListFragmentHouzz.onCreate isOnlyFragment " + isOnlyFragment);
    }

    @Override
    public void onResume() {
        System.out.println("Check BlogsListFragmentHouzz.onResume");
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        System.out.println("Check BlogsListFragmentHouzz.onCreateView" + " type " + type);
        // Inflates with the activity's inflater rather than the parameter, and keeps the view in a
        // field so initViews can look up its children.
        LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater1.inflate(R.layout.blog_list_frag_houzz, container, false);
        initViews();
        // Load-more is offered only for the recent and popular lists when this is not the sole
        // fragment; the callback may show it again under the same condition.
        if (!isRecentPopular() || isOnlyFragment) {
            loadMore.setVisibility(View.GONE);
        }
        if (!isFromSearch) {
            fetchBlogs(String.valueOf(currentPage), true);
        } else {
            // No network call on this path: the already fetched search response is shown as it is,
            // with no paging.
            blogRes = (BlogResponse) getArguments().getSerializable("blog_list_key");

            if (blogRes != null && blogRes.blogses != null && !blogRes.blogses.isEmpty()) {
                noDataFound.setVisibility(View.GONE);
                setAdaptor();
            } else {
                noDataFound.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Builds a fresh adapter from blogRes on every call, so running it after a refresh replaces
     * the whole list rather than appending; blogRes and its blogses must be non-null.
     */
    public void setAdaptor() {

        ArrayList<Blogs> list = blogRes.blogses;
        System.out.println("BlogsListFragmentHouzz.setAdaptor before" + list.size());

        blogAdaptor = new BlogAdaptorHouzz(getActivity(), false);
        System.out.println("BlogsListFragmentHouzz.setAdaptor");
        blogAdaptor.setList(list);
        gridLayoutManager = new GridLayoutManager(context, 2);
        blogRecycler.setLayoutManager(gridLayoutManager);
        // Turns off nested scrolling, so the grid does not pass its scrolls to a nested-scrolling
        // parent.
        blogRecycler.setNestedScrollingEnabled(false);
        blogRecycler.setAdapter(blogAdaptor);
    }

    public void initViews() {
        blogRecycler = (RecyclerView) view.findViewById(R.id.blogRecycler);

        noDataFound = (TextView) view.findViewById(R.id.noDataFound);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);

        // Search results can't be refetched, so no refresh listener is set and the spinner is
        // cleared.
        if (isFromSearch) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    currentPage = 1;
                    // Marks the request as a refresh so that a failure leaves the current grid in
                    // place.
                    isAfterSwiped = true;
                    fetchBlogs(String.valueOf(currentPage), false);
                }
            });
        }

        loadMore = (Button) view.findViewById(R.id.loadMore);
        loadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counter moves before the request and is not rolled back on failure; on a
                // failed later page the callback hides the button instead.
                currentPage++;
                fetchBlogs(String.valueOf(currentPage), true);
            }
        });
    }

    /**
     * Requests one page using the filters read in onCreate; every change to the view state happens
     * in dataFetched, which decides between rebuilding and appending by currentPage.
     */
    private void fetchBlogs(final String page, boolean isLoadMore) {

        BlogServiceHandler.getInstance(getActivity()).fetchBlogs(context, new DataFetcher() {
            @Override
            public void dataFetched(boolean status, Object object) {
                System.out.println("BlogsListFragmentHouzz.dataFetched-- " + status + "<<<object-- " + object);
                // Stops the refresh spinner whatever the outcome.
                swipeRefreshLayout.setRefreshing(false);

                try {
                    if (status) {

                        blogRes = (BlogResponse) object;
                        System.out.println("BlogsListFragmentHouzz.dataFetched blogres-- " + blogRes);
                        // A successful reply with no posts changes nothing on screen.
                        if (blogRes != null && blogRes.blogses != null && !blogRes.blogses.isEmpty()) {
                            if (currentPage == 1) {
                                noDataFound.setVisibility(View.GONE);
                                // A non-numeric total_blogs throws here and lands in the catch,
                                // which shows the empty message.
                                totalNoOfPages = BlogUtility.getNoOfPagesInLazyLoading(Integer.parseInt(blogRes.total_blogs));
                                if (!isOnlyFragment && isRecentPopular()) {
                                    if (totalNoOfPages <= 1) {
                                        loadMore.setVisibility(View.GONE);
                                    } else {
                                        loadMore.setVisibility(View.VISIBLE);
                                    }
                                }
                                setAdaptor();
                            } else {
                                noDataFound.setVisibility(View.GONE);
                                blogAdaptor.addToList(blogRes.blogses,String.valueOf(currentPage));
                                // Example: with totalNoOfPages 3, the second press of load-more
                                // requests page 3, appends it and hides the button.
                                if (currentPage == totalNoOfPages) {
                                    loadMore.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        // On failure the first page shows the empty message unless the request
                        // came from a refresh; a later page only hides load-more.
                        if (currentPage == 1) {
                            if (!isAfterSwiped)
                                noDataFound.setVisibility(View.VISIBLE);
                        } else {
                            noDataFound.setVisibility(View.GONE);
                            loadMore.setVisibility(View.GONE);
                        }
                        blogRes = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("BlogsListFragmentHouzz.dataFetched exception" + e);
                    noDataFound.setVisibility(View.VISIBLE);
                    blogRes = null;
                }
                // Reset after every callback, success or failure, so only the reply to a refresh
                // sees it set.
                isAfterSwiped = false;
            }
        }, type, categoryId, tag, profileId, true, page, "NA");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        System.out.println("BlogsListFragmentHouzz.onCreateOptionsMenu");
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search_view, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The search action is hidden on search screens, but the view below is still set up.
        if (isFromSearch) {
            searchItem.setVisible(false);
        }
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        // Walks the support SearchView's internal layout by child index to reach its text field; a
        // different view hierarchy would make these casts fail.
        LinearLayout searchplate = (LinearLayout) searchView.getChildAt(0);
        LinearLayout searchframe = (LinearLayout) searchplate.getChildAt(2);
        LinearLayout searchlayout = (LinearLayout) searchframe.getChildAt(1);

        searchAutoComplete = (SearchView.SearchAutoComplete) searchlayout.getChildAt(0);

        SearchManager searchManager = (SearchManager) context.getSystemService(context.SEARCH_SERVICE);
        // Binds the box to this activity's searchable configuration from SearchManager.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

        searchAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position,
                                    long id) {

                // Get query
                String queryString = (String) parent.getItemAtPosition(position);
                // Puts the picked suggestion into the box with the cursor at its end before
                // opening the search screen.
                searchAutoComplete.setText(queryString);
                searchAutoComplete.setSelection(queryString.length());
                searchView.clearFocus();
                setSearch(queryString, type, categoryId, tag);
            }
        });
    }

    /**
     * Passes the query with the current type, category and tag to the app's search screen under
     * the "blogs" kind.
     */
    private void setSearch(String search, String type, String categoryId, String tag) {
        System.out.println("BlogsListFragmentHouzz.setSearch search");
        BlogAppController.getInstance(getActivity()).callSearchActivity("blogs", search, type, categoryId, tag, "NA", "NA");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        System.out.println("BlogsListFragmentHouzz.onOptionsItemSelected");
        int i = item.getItemId();
        // Each tap wires the suggestion adapter and submit listener again; this relies on
        // onCreateOptionsMenu having set searchView and searchAutoComplete.
        if (i == R.id.action_search) {
            loadToolBarSearch();
            return true;

        }
        return super.onOptionsItemSelected(item);
    }

    private void loadToolBarSearch() {

        searchAutoComplete.setAdapter(new SearchAdapter(getActivity(), null));
        // Assign event handler for query submission.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                System.out.println("BlogsListFragmentHouzz.onQueryTextSubmit " + query);
                searchView.clearFocus();
                setSearch(query, type, categoryId, tag);
                // Returning false also lets SearchView run its default submit action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                return false;
            }
        });
    }

    /**
     * True when type is "recent" in any letter case or exactly "popular"; a null type throws
     * inside the try and yields false.
     */
    private boolean isRecentPopular() {
        try {
            return (type.equalsIgnoreCase("recent")) || type.equals("popular");
        } catch (Exception e) {
        }
        return false;
    }
}
