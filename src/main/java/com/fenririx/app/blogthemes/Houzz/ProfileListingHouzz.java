/*
 * Shows a scrollable list of profiles for one tab. The list comes either from a response passed in
 * the fragment arguments (when opened from search) or from BlogServiceHandler, fetched by tab id.
 * onCreate reads the flags and tab from the arguments. onCreateView inflates the layout, looks up
 * the views, and then either binds the passed list or starts a fetch; pull-to-refresh starts
 * another fetch outside search mode. Whatever data arrives is stored in profileResponse, and
 * setProfileAdaptor turns it into a new ProfileAdaptor. The options menu adds a search field, and
 * a submitted query or a picked suggestion opens a profile search through BlogAppController.
 */
package com.fenririx.app.blogthemes.Houzz;

import android.app.SearchManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenririx.app.bean.incoming.Categories;
import com.fenririx.app.bean.incoming.ProfileResponse;
import com.fenririx.app.bean.incoming.Profiles;
import com.fenririx.app.bean.incoming.Tabs;
import com.fenririx.app.blogadaptors.SearchAdapter;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.blogutil.DataFetcher;
import com.fenririx.app.blogutil.RoundedImageView;
import com.fenririx.app.imageutil.ImageUtility;
import com.fenririx.app.megoblogs.BlogAppController;
import com.fenririx.app.megoblogs.BlogServiceHandler;
import com.fenririx.app.megoblogs.R;

import java.util.ArrayList;

public class ProfileListingHouzz extends Fragment {

    private TextView noDataFound;
    private Categories categories;
    private String categoryId;
    private Context context;
    private SearchView searchView;

    /**
     * Set by the refresh listener and cleared at the end of each fetch callback. While it is set,
     * an exception while handling the result leaves the current list on screen instead of
     * switching to the no-data text.
     */
    private boolean isAfterSwiped;
    private RecyclerView profileRecyclerView;
    private View view;
    private LinearLayout profileListll;

    private SearchView.SearchAutoComplete searchAutoComplete;

    private SwipeRefreshLayout swipeRefreshLayout;

    private Tabs tabInfo;

    private LinearLayoutManager layoutManager;

    /**
     * Data behind the list. Each successful fetch replaces it, and it is set to null when a fetch
     * fails outside search mode.
     */
    private ProfileResponse profileResponse;
    private ProfileAdaptor adaptor;
    /**
     * True when opened from a search result. In that mode the list may come from the arguments,
     * pull-to-refresh is not wired and the search menu item is hidden.
     */
    private boolean isFromSearch;
    private ProfileResponse profileSearchResponse;
    /**
     * When true, a fetch is made even if isFromSearch is set, and the search menu item is hidden.
     */
    private boolean isFromSearchProfile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        System.out.println("Check ProfileListingHouzz.onCreate");
        super.onCreate(savedInstanceState);
        context = getActivity();
        setHasOptionsMenu(true);
        // getArguments() is read without a check, so the fragment must be created with arguments,
        // including a serializable Tabs under "tab" whose tabId every fetch uses.
        isFromSearch = getArguments().getBoolean("is_from_search", false);
        isFromSearchProfile = getArguments().getBoolean("is_from_search_profile", false);
        tabInfo = (Tabs)getArguments().getSerializable("tab");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        System.out.println("Check ProfileListingHouzz.onCreateView");

        // Inflates through the context saved in onCreate. attachToRoot is false so the fragment
        // manager attaches the returned view itself.
        view = ((LayoutInflater) context.
                getSystemService(context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.blog_profiles_houzz, container, false);

        System.out.println("<<<<<Profile listing");
        // Must run before any binding or fetch, because both write to the views looked up here.
        initViews();

        // Only the plain search case takes the list from the arguments. Search-profile mode and
        // normal mode both fetch with isFirstCall true.
        if (isFromSearch && !isFromSearchProfile){
            profileResponse = (ProfileResponse) getArguments().getSerializable("profile_list_key");
            if (profileResponse != null && profileResponse.profiles != null && !profileResponse.profiles.isEmpty()) {
                profileListll.setVisibility(View.VISIBLE);
                noDataFound.setVisibility(View.GONE);
                setProfileAdaptor();
            } else {
                profileListll.setVisibility(View.VISIBLE);
                noDataFound.setVisibility(View.GONE);
            }
        }else{
            fetchProfiles(true);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the static flag on ProfileDescriptionHouzz each time this list resumes.
        ProfileDescriptionHouzz.FROM_PROFILE_DESC = false;
    }

    public void initViews() {
        profileRecyclerView = (RecyclerView) view.findViewById(R.id.profileRecyclerView);
        profileListll = (LinearLayout) view.findViewById(R.id.profileListll);
        noDataFound = (TextView) view.findViewById(R.id.noDataFound);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);

        // No refresh listener is attached in search mode, so pulling the list does not fetch
        // again.
        if (isFromSearch) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    isAfterSwiped = true;
                    // Refresh fetches pass isFirstCall false, while the initial load passes true.
                    fetchProfiles(false);
                }
            });


        }
    }

    /**
     * Builds a new layout manager and adapter on every call rather than updating an existing one,
     * so each result replaces the whole list. For null or empty data it does nothing and leaves
     * the previous rows in place.
     */
    public  void setProfileAdaptor() {
        if (profileResponse != null && profileResponse.profiles != null && !profileResponse.profiles.isEmpty()) {
            layoutManager = new LinearLayoutManager(context);
            profileRecyclerView.setLayoutManager(layoutManager);
            adaptor = new ProfileAdaptor(getActivity());
            adaptor.setList(profileResponse.profiles);
            profileRecyclerView.setAdapter(adaptor);
        }

    }

    /**
     * Looks up each row's subviews once, so binding does not repeat findViewById.
     */
    class ProfileHolder extends RecyclerView.ViewHolder {

        RoundedImageView profile_image;
        TextView name, profession, address, lastPost, noOfBlogs;
        RelativeLayout profileMainLinearLayout;
        View viewLine;

        public ProfileHolder(View itemView) {
            super(itemView);
            profileMainLinearLayout = (RelativeLayout) itemView.findViewById(R.id.profileMainLinearLayout);
            name = (TextView) itemView.findViewById(R.id.name);
            profession = (TextView) itemView.findViewById(R.id.profession);
            address = (TextView) itemView.findViewById(R.id.address);
            lastPost = (TextView) itemView.findViewById(R.id.lastPost);
            noOfBlogs = (TextView) itemView.findViewById(R.id.noOfBlogs);
            profile_image = (RoundedImageView) itemView.findViewById(R.id.profile_image);
            viewLine = itemView.findViewById(R.id.viewLine);
        }
    }

    /**
     * Keeps the same list reference as profileResponse.profiles. setList must be called before the
     * RecyclerView queries the adapter, because getItemCount reads that list.
     */
    class ProfileAdaptor extends RecyclerView.Adapter<ProfileHolder> {
        private ArrayList<Profiles> profilesArrayList;
        private Context context;

        public ProfileAdaptor(Context context) {
            this.context = context;
        }

        public void setList(ArrayList<Profiles> profilesList) {
            this.profilesArrayList = profilesList;
            notifyDataSetChanged();
        }

        // Each position gets its own view type, so the view type is the item position
        @Override
        public int getItemViewType(int position) {
            // Since the type equals the position, 20 profiles give 20 view types and holders are
            // not shared between positions. onCreateViewHolder relies on this to read the profile
            // by viewType.
            return position;
        }

        @Override
        public ProfileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            System.out.println("ProfileAdaptor.onCreateViewHolder called");
            View holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.blog_profilelist_row_houzz, parent, false);

            // getDimension returns pixels as a float, which is cast to int for both the requested
            // width and height.
            float profile_icon_size = getResources().getDimension(R.dimen.profile_icon);
            ProfileHolder profileHolder = new ProfileHolder(holderView);

            // The icon request is made once, when the holder is created, using viewType as the
            // list index. This works only because of the per-position view types.
            ImageUtility.makeImageRequest(context, profileHolder.profile_image, R.drawable.authorprofilepage_default, profilesArrayList.get(viewType).profile_icon, (int) profile_icon_size, (int) profile_icon_size);

            return profileHolder;
        }

        @Override
        public void onBindViewHolder(ProfileHolder holder, int position) {
            System.out.println("ProfileAdaptor.onBindViewHolder position " + position);


            // The Roboto-Medium font is created from the assets on every bind.
            Typeface Robo_Medium = Typeface.createFromAsset(context.getAssets(),"Roboto-Medium.ttf");

            final Profiles profiles = profilesArrayList.get(position);
            System.out.println("ProfileAdaptor.onBindViewHolder ---- " + profiles);


            holder.name.setTypeface(Robo_Medium);
            holder.noOfBlogs.setTypeface(Robo_Medium);

            holder.name.setText(profiles.profile_name + " " + profiles.lastname);
            holder.profession.setText(profiles.subtitle);
            holder.address.setText(profiles.address);
            // The blog count is formatted into the category_no_of_blogs string resource, so that
            // resource needs a placeholder that fits no_of_blogs.
            String noOfBlogStr = String.format(getResources().getString(R.string.category_no_of_blogs), profiles.no_of_blogs);
            holder.noOfBlogs.setText(noOfBlogStr);
            holder.profile_image.setTag(position);
                System.out.println("ProfileAdaptor.onBindViewHoldericon valid icon "+position);

            holder.lastPost.setText("Last post "+BlogUtility.getTimeAgo(profiles.last_post_time));


            // Hides the divider under the last row only. With 5 profiles, position 4 has no line
            // and positions 0 to 3 show one. Both branches set visibility explicitly.
            if (position == profilesArrayList.size() - 1) {
                holder.viewLine.setVisibility(View.GONE);
            } else {
                holder.viewLine.setVisibility(View.VISIBLE);
            }
            holder.profileMainLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A click opens the profile details with the id and first name of the profile
                    // captured for this row.
                    BlogAppController.getInstance(getActivity()).callProfileDescriptionActivity(profiles.profile_id,profiles.profile_name);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Requires setList to have been called first.
            return profilesArrayList.size();
        }

    }

    /**
     * Collects each profile's icon value in list order; an empty input gives an empty list.
     */
    public ArrayList<String> getProfileImageArrayList(ArrayList<Profiles> profilesList) {
        ArrayList<String> imagesList = new ArrayList<String>();
        for (Profiles profiles : profilesList) {
            imagesList.add(profiles.profile_icon);
        }
        return imagesList;
    }

    /**
     * Requests the profiles for tabInfo.tabId and handles the callback. isFirstCall is passed on
     * to the service handler: true for the initial load, false for pull-to-refresh.
     */
    private void fetchProfiles(final boolean isFirstCall) {
        System.out.println("ProfileListingHouzz.fetchProfiles");
         BlogServiceHandler.getInstance(getActivity()).fetchProfiles(new DataFetcher() {
            @Override
            public void dataFetched(boolean success, Object data) {

                // Stops the refresh spinner first, whatever the outcome.
                swipeRefreshLayout.setRefreshing(false);
                try {

                    if(success){
                        profileListll.setVisibility(View.VISIBLE);
                        noDataFound.setVisibility(View.GONE);

                        // Casts the payload to ProfileResponse; if the cast fails, the catch below
                        // handles it.
                        profileResponse = (ProfileResponse) data;
                        System.out.println("ProfileListingHouzz.dataFetched profile ressponse-- "+profileResponse);
                        setProfileAdaptor();
                    }else{
                        // In search mode, a failed fetch leaves the current views and data
                        // unchanged.
                        if(!isFromSearch){
                            profileResponse = null;
                            profileListll.setVisibility(View.GONE);
                            noDataFound.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (Exception e) {
                    // After a swipe refresh, an exception keeps the previous list visible.
                    // Otherwise the no-data text replaces the list.
                    if (!isAfterSwiped) {
                        profileResponse = null;
                        profileListll.setVisibility(View.GONE);
                        noDataFound.setVisibility(View.VISIBLE);
                        e.printStackTrace();
                    }
                }
                // Cleared after every callback, so the next exception is judged by what triggered
                // that fetch.
                isAfterSwiped = false;
            }
        }, tabInfo.tabId,isFirstCall);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_search_view, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.action_search);

        // The menu is still inflated and the search view still wired in the search modes; only the
        // item is hidden.
        if (isFromSearch || isFromSearchProfile) {

            searchMenuItem.setVisible(false);
        }

        searchView = (SearchView) MenuItemCompat
                .getActionView(searchMenuItem);

        // The auto-complete text field sits nested inside the SearchView's internal layouts
        LinearLayout ll1 = (LinearLayout) searchView.getChildAt(0);
        // Reaches the text field through fixed child indices (0, then 2, then 1, then 0). These
        // casts assume that exact internal structure of the support SearchView.
        LinearLayout ll2 = (LinearLayout) ll1.getChildAt(2);
        LinearLayout ll3 = (LinearLayout) ll2.getChildAt(1);
        searchAutoComplete = (SearchView.SearchAutoComplete) ll3.getChildAt(0);

        getActivity();
        // Binds the searchable configuration of the hosting activity's component.
        SearchManager searchManager = (SearchManager) context.getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A picked suggestion is put into the field with the cursor at its end. Focus is
                // then cleared, which closes the keyboard, and the search starts directly.
                String queryString = (String) parent.getItemAtPosition(position);
                searchAutoComplete.setText(queryString);
                searchAutoComplete.setSelection(queryString.length());
                searchView.clearFocus();
                setSearch(queryString);
            }
        });

    }

    private void setSearch(String txt) {

        // Opens the search screen in profile mode with the query and categoryId; every other
        // filter is passed as NA.
        BlogAppController.getInstance(getActivity()).callSearchActivity("profile",txt,"NA",categoryId,"NA","NA","NA");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_search:

                // Returning true marks the search item as handled here.
                loadToolBarSearch();

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadToolBarSearch() {

        // setting the adapter data into the AutoCompleteTextView
        searchAutoComplete.setAdapter(new SearchAdapter(getActivity(), null));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                setSearch(query);
                // Returning false lets the SearchView run its default submit handling after the
                // search screen is requested.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing does nothing; only a submit or a picked suggestion starts a search.
                return false;
            }
        });
    }
}
