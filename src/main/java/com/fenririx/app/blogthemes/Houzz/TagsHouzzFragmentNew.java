/*
 * Shows a list of blog tags as tappable labels and turns a tap or a search into navigation to
 * other screens. The tags come from one of two places: an asynchronous fetch through
 * BlogServiceHandler on a normal open or a swipe refresh, or a serialized GetTagsResponse passed
 * in the arguments when opened from a search. Either way they end up in tagsResponse, and setTags
 * lays them out in groups of five styled labels. Taps open a blog list through BlogAppController,
 * and the toolbar search hands the query on to the search screen. The isAfterSwiped flag connects
 * a swipe gesture to its fetch callback.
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
import android.support.v7.widget.CardView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenririx.app.bean.incoming.GetTagsResponse;
import com.fenririx.app.bean.incoming.Tags;
import com.fenririx.app.blogadaptors.SearchAdapter;
import com.fenririx.app.blogutil.DataFetcher;
import com.fenririx.app.blogutil.FlowLayout;
import com.fenririx.app.megoblogs.BlogAppController;
import com.fenririx.app.megoblogs.BlogServiceHandler;
import com.fenririx.app.megoblogs.R;

/**
 * Implements View.OnClickListener so that every tag label shares one click handler, which reads
 * back the Tags object stored on the clicked view.
 */
public class TagsHouzzFragmentNew extends Fragment implements View.OnClickListener {

    /**
     * Set from getActivity() in onCreate and later used to look up the SearchManager when the menu
     * is built.
     */
    private Context context;
    private String tabId;

    private SwipeRefreshLayout swipeRefreshLayout;
    private GetTagsResponse tagsResponse;
    private FlowLayout tagsContainer;
    private CardView cardView;
    private TextView noDataFound;
    /**
     * True only between a swipe refresh and its fetch callback, so a failed refresh leaves the
     * tags already shown in place.
     */
    private boolean isAfterSwiped;
    /**
     * When true, the tags come from the arguments, swipe-to-refresh gets no listener and the
     * search menu item is hidden.
     */
    private boolean isFromSearch;

    private SearchView searchView;
    private SearchView.SearchAutoComplete searchAutoComplete;
    /**
     * Number of tags per group and the length of the label array; initTextViewStyles fills exactly
     * indices 0 to 4, so changing this needs matching styles there.
     */
    private final int ROW_SIZE = 5;

    /**
     * Root view assigned in onCreateView; initViews looks up its children, so this must be set
     * first.
     */
    private View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        System.out.println("Check TagsHouzzFragmentNew.onCreate ");
        super.onCreate(savedInstanceState);
        context = getActivity();

        setHasOptionsMenu(true);
        // The fragment must be created with an arguments bundle, because getArguments() is
        // dereferenced directly; a missing boolean key reads as false.
        tabId = getArguments().getString("tabId");
        isFromSearch = getArguments().getBoolean("is_from_search");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        System.out.println("Check TagsHouzzFragmentNew.onCreateView");
        view = inflater.inflate(R.layout.blogs_tag, container, false);
        // Has to run before fetchTags or setTags, since both touch the views found here.
        initViews();

        if (!isFromSearch) {
            fetchTags(true);
        } else {
            // The bundle value under this key must be a GetTagsResponse, or the cast throws.
            tagsResponse = (GetTagsResponse) getArguments().getSerializable("blog_tag_key");

            if (tagsResponse == null || tagsResponse.tags == null || tagsResponse.tags.isEmpty()) {
                cardView.setVisibility(View.GONE);
                noDataFound.setVisibility(View.VISIBLE);
            } else {
                cardView.setVisibility(View.VISIBLE);
                noDataFound.setVisibility(View.GONE);
                setTags();
            }
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews() {
        tagsContainer = (FlowLayout) view.findViewById(R.id.tagsContainer);
        cardView = (CardView) view.findViewById(R.id.cardView);
        noDataFound = (TextView) view.findViewById(R.id.noDataFound);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);

        // In the search case no refresh listener is attached, so the swipe gesture never triggers
        // a reload.
        if (isFromSearch) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Set before the fetch starts so the callback can tell a refresh failure from
                    // a first-load failure.
                    isAfterSwiped = true;
                    fetchTags(false);
                }
            });
        }

    }

    private void setTags() {
        System.out.println("TagsHouzzFragmentNew.setTags ---- " + tagsResponse + "<<" + tagsResponse.tags);
        // Clears the old labels first, so a refresh replaces the list rather than appending to it.
        tagsContainer.removeAllViews();

        if (tagsResponse == null || tagsResponse.tags == null || tagsResponse.tags.isEmpty())
            return;
        System.out.println("TagsHouzzFragmentNew.setTagssccascscscs ---- " + tagsResponse.tags.size());
        // Number of groups of five, rounded up; for example, 12 tags give 3 groups.
        int rowToRender = getNoOfRows();
        int textToRender = 0;
        // Uses != against the count, so zero groups means the loop body never runs.
        for (int itr = 0; itr != rowToRender; ++itr) {
            System.out.println("TagsHouzzFragmentNew.setTags inside rowss " + itr + "<<<" + rowToRender);
            // A fresh set of labels for each group, because a View can be attached to only one
            // parent.
            TextView textView[] = new TextView[ROW_SIZE];
            initTextViewStyles(textView);
            for (int titr = 0; titr < ROW_SIZE; ++titr) {
                // Flat index into the tag list; with 12 tags, group 2 covers indices 10 to 14 and
                // stops at 12, so the last group shows 2 labels.
                textToRender = itr * ROW_SIZE + titr;
                System.out.println("TagsHouzzFragmentNew.setTags inside text add " + textToRender + "<<<" + tagsResponse.tags.size());
                if (textToRender >= tagsResponse.tags.size())
                    break;
                System.out.println("TagsHouzzFragmentNew.setTags inside rowss add " + tagsResponse.tags.get(textToRender).tag_title);
                textView[titr].setText(tagsResponse.tags.get(textToRender).tag_title);
                // Stores the whole Tags object on the view; onClick casts it back.
                textView[titr].setTag(tagsResponse.tags.get(textToRender));
                textView[titr].setOnClickListener(this);
                tagsContainer.addView(textView[titr]);

                System.out.println("TagsHouzzFragmentNew.setTags inside rowss add view zsmkl");
            }
        }
    }

    /**
     * Builds five labels that differ only in text size (25, 20, 15, 27, 23 sp) and typeface, so a
     * tag's style depends on its position within its group. All five share one LayoutParams
     * instance, and padding is given in pixels.
     */
    private void initTextViewStyles(TextView textView[]) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        textView[0] = new TextView(getActivity());
        textView[0].setPadding(5, 5, 5, 5);
        textView[0].setLayoutParams(layoutParams);
        textView[0].setBackgroundDrawable(getResources().getDrawable(R.drawable.txt_bg_drawable));
        textView[0].setTextSize(25);
        textView[0].setTextColor(getResources().getColor(R.color.color_767676));
        textView[0].setTypeface(null, Typeface.BOLD);
        textView[0].setHorizontallyScrolling(false);

        textView[1] = new TextView(getActivity());
        textView[1].setPadding(5, 5, 5, 5);
        textView[1].setLayoutParams(layoutParams);
        textView[1].setBackgroundDrawable(getResources().getDrawable(R.drawable.txt_bg_drawable));
        textView[1].setTextSize(20);
        textView[1].setTextColor(getResources().getColor(R.color.color_767676));
        textView[1].setTypeface(null, Typeface.NORMAL);
        textView[1].setHorizontallyScrolling(false);

        textView[2] = new TextView(getActivity());
        textView[2].setPadding(5, 5, 5, 5);
        textView[2].setLayoutParams(layoutParams);
        textView[2].setBackgroundDrawable(getResources().getDrawable(R.drawable.txt_bg_drawable));
        textView[2].setTextSize(15);
        textView[2].setTextColor(getResources().getColor(R.color.color_767676));
        textView[2].setTypeface(null, Typeface.ITALIC);
        textView[2].setHorizontallyScrolling(false);

        textView[3] = new TextView(getActivity());
        textView[3].setPadding(5, 5, 5, 5);
        textView[3].setLayoutParams(layoutParams);
        textView[3].setBackgroundDrawable(getResources().getDrawable(R.drawable.txt_bg_drawable));
        textView[3].setTextSize(27);
        textView[3].setTextColor(getResources().getColor(R.color.color_767676));
        textView[3].setTypeface(null, Typeface.NORMAL);
        textView[3].setHorizontallyScrolling(false);

        textView[4] = new TextView(getActivity());
        textView[4].setPadding(5, 5, 5, 5);
        textView[4].setLayoutParams(layoutParams);
        textView[4].setBackgroundDrawable(getResources().getDrawable(R.drawable.txt_bg_drawable));
        textView[4].setTextSize(23);
        textView[4].setTextColor(getResources().getColor(R.color.color_767676));
        textView[4].setTypeface(null, Typeface.BOLD_ITALIC);
        textView[4].setHorizontallyScrolling(false);
    }

    /**
     * Ceiling division of the tag count by ROW_SIZE: 10 tags give 2 and 11 give 3. Any exception,
     * such as a null response, is printed and yields 0.
     */
    private int getNoOfRows() {
        try {
            int count = tagsResponse.tags.size();
            if (count % ROW_SIZE == 0) {
                return (count / ROW_SIZE);
            } else {
                return ((count / ROW_SIZE) + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Asynchronous; the result arrives in the DataFetcher callback. isFromLoader is passed through
     * unchanged: true on first load, false on a swipe.
     */
    private void fetchTags(boolean isFromLoader) {
        BlogServiceHandler.getInstance(getActivity()).fetchTags(getActivity(), new DataFetcher() {
            @Override
            public void dataFetched(boolean success, Object responseObject) {
                // Stops the refresh spinner whatever the outcome.
                swipeRefreshLayout.setRefreshing(false);
                try {
                    if (success) {
                        // On success the response replaces the current tags; a wrong type throws
                        // and falls into the catch below.
                        tagsResponse = (GetTagsResponse) responseObject;
                        cardView.setVisibility(View.VISIBLE);
                        noDataFound.setVisibility(View.GONE);
                        setTags();
                    } else {
                        // A failed first load shows the empty message and drops the data, while a
                        // failed swipe refresh keeps the existing labels.
                        if (!isAfterSwiped) {
                            cardView.setVisibility(View.GONE);
                            noDataFound.setVisibility(View.VISIBLE);

                            tagsResponse = null;
                        }
                    }
                } catch (Exception e) {
                    if (!isAfterSwiped) {
                        cardView.setVisibility(View.GONE);
                        noDataFound.setVisibility(View.VISIBLE);

                        tagsResponse = null;
                    }
                }
                // Cleared after every outcome; the next swipe sets it again before fetching.
                isAfterSwiped = false;
            }
        }, isFromLoader);

    }

    /**
     * Opens the blog list for the tapped tag, passing "tag" with its id and title and "NA" in the
     * other positions. A view without a Tags tag throws, and the exception is printed and ignored.
     */
    @Override
    public void onClick(View view) {
        try {
            Tags tag = (Tags) view.getTag();
            BlogAppController.getInstance(getActivity()).callBlogListActivity("tag", "NA", tag.tag_id, "NA", tag.tag_title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search_view, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // Hidden when the screen was itself opened from a search.
        if (isFromSearch) {
            searchItem.setVisible(false);
        }
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        // Walk the SearchView's internal layout to reach its text field
        LinearLayout searchLayout = (LinearLayout) searchView.getChildAt(0);

        // The child indices 2 and 1 depend on the internal view order of the support SearchView;
        // any other structure makes these casts fail.
        LinearLayout searchBarLayout = (LinearLayout) searchLayout.getChildAt(2);
        LinearLayout textLayout = (LinearLayout) searchBarLayout.getChildAt(1);

        searchAutoComplete = (SearchView.SearchAutoComplete) textLayout.getChildAt(0);
        SearchManager searchManager = (SearchManager) context.getSystemService(Context.SEARCH_SERVICE);
        // Binds the SearchView to the searchable configuration of the hosting activity.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        // Picking a suggestion puts its text in the field, moves the caret to the end, drops focus
        // and runs the same search as a typed submit.
        searchAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                System.out.println("BlogsListFragmentHouzz.onItemClick search button is clicked ");
                String queryString = (String) adapterView.getItemAtPosition(i);
                searchAutoComplete.setText(queryString);
                searchAutoComplete.setSelection(queryString.length());
                searchView.clearFocus();
                setSearch(queryString);
            }
        });
    }

    /**
     * Selecting the search item sets up the suggestion adapter and the query listener, then
     * returns true to consume the event; every other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        System.out.println("BlogsListFragmentHouzz.onOptionsItemSelected ");
        boolean val;
        switch (item.getItemId()) {
            case R.id.action_search:
                loadToolBarSearch();
                val = true;
                break;
            default:
                val = super.onOptionsItemSelected(item);
        }
        return val;
    }

    /**
     * Runs on each selection of the search item, so each time it installs a new SearchAdapter
     * (built with null) and replaces the query listener.
     */
    private void loadToolBarSearch() {
        searchAutoComplete.setAdapter(new SearchAdapter(getActivity(), null));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                System.out.println("TAghouzzFrgabashbjha.onQueryTextSubmit " + query);
                searchView.clearFocus();
                setSearch(query);
                // Returning false leaves the SearchView's default submit handling in place after
                // the search is started here.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // No live filtering; typing only changes the field until the query is submitted.
                return false;
            }
        });

    }

    /**
     * Common exit for both search paths, calling the search screen with type "tag", the query, and
     * "NA" for every other argument.
     */
    private void setSearch(String query) {
        BlogAppController.getInstance(getActivity()).callSearchActivity("tag", query, "NA", "NA", "NA", "NA", "NA");
    }
}
