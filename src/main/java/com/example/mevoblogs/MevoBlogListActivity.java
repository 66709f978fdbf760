/*
 * Shows a paged list of blogs selected by the intent's type, category, tag and profile extras,
 * loading more pages as the user scrolls. onCreate reads the extras, attaches the scroll listener,
 * sets up the toolbar and requests page 1 with caching allowed. The page 1 response creates the
 * HomePageChildAdaptor and the page count. Each later page is appended after a loading row is
 * shown. A failed later page removes that row and steps currentPage back, so the same page is
 * requested again on the next trigger.
 */
package com.example.mevoblogs;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.syrofen.megoauth.AuthorisedPreference;
import com.fenririx.app.bean.incoming.BlogResponse;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.blogutil.DataFetcher;
import com.fenririx.app.megoblogs.BlogServiceHandler;

import utility.Utility;

public class MevoBlogListActivity extends AppCompatActivity {
    /**
     * Filters read once from the intent extras and passed unchanged to every fetchBlogs call; a
     * missing extra stays null.
     */
    private String type, categoryId, tag, profileId, title;
    private RecyclerView recyclerView;

    /**
     * The most recent page response; the scroll listener reads its page size.
     */
    private BlogResponse response;
    /**
     * Set only from the page 1 response and 0 until then, so no further page is requested before
     * page 1 arrives.
     */
    private int totalNoOfPages;
    /**
     * One-based page number shared by the scroll listener and the fetch callback; the callback
     * reads this field, not the fetchBlogs parameter.
     */
    private int currentPage = 1;
    private ActionBar actionBar;
    private TextView actionBarTitle;


    private HomePageChildAdaptor childAdaptor;
    private AuthorisedPreference authorisedPreference;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mevo_blog_list);

        authorisedPreference = new AuthorisedPreference(MevoBlogListActivity.this);

        BlogUtility.setCustomColorInStatusBar(MevoBlogListActivity.this, "#FFFFFF");

        type = getIntent().getStringExtra("blog_type_key");
        categoryId = getIntent().getStringExtra("blog_category_id_key");
        tag = getIntent().getStringExtra("blog_tag_key");
        profileId = getIntent().getStringExtra("profile_id_key");
        title = getIntent().getStringExtra("blog_title_key");

        initViews();

        initHeader();

        fetchBlogs(currentPage, true);
    }


    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // Load the next page once the last item of the loaded pages becomes visible
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                int lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // Matches when the last visible index is the final item of the loaded pages,
                // taking the latest page's size as the page size: with 12 blogs per page, index 11
                // on page 1 and index 23 on page 2.
                if (lastVisible == (response.blogses.size()) * currentPage - 1) {
                    if (currentPage < totalNoOfPages) {
                        // The page is advanced before the request, so further scroll events at the
                        // same position no longer match the check above.
                        currentPage++;
                        childAdaptor.showLoading();
                        fetchBlogs(currentPage, false);
                    }
                }
            }
        });

    }

    private void initHeader() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        actionBar = getSupportActionBar();
        actionBarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        actionBarTitle.setText(title);
        actionBarTitle.setTextColor(getResources().getColor(R.color.header_text_color));
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.back_grey);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // getThemeColor must return a string Color.parseColor accepts, such as #RRGGBB, or
        // parseColor throws IllegalArgumentException.
        toolbar.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
        Utility.setstatusBarColor(Color.parseColor(authorisedPreference.getThemeColor()), MevoBlogListActivity.this);

    }


    /**
     * The parameter hides the field; only the request uses it, while the callback reads the field
     * through MevoBlogListActivity.this.
     */
    private void fetchBlogs(int currentPage, final boolean isLoadFromCache) {
        BlogServiceHandler.getInstance(MevoBlogListActivity.this).fetchBlogs(MevoBlogListActivity.this, new DataFetcher() {
            @Override
            public void dataFetched(boolean fetchingSuccessful, Object data) {
                if (fetchingSuccessful) {
                    response = (BlogResponse) data;
                    if (response != null && response.blogses != null && !response.blogses.isEmpty()) {
                        // Page 1 sets up the layout manager and a new adaptor; later pages reuse
                        // the adaptor created here.
                        if (MevoBlogListActivity.this.currentPage == 1) {
                            LinearLayoutManager manager = new LinearLayoutManager(MevoBlogListActivity.this);
                            recyclerView.setLayoutManager(manager);
                            childAdaptor = new HomePageChildAdaptor(MevoBlogListActivity.this, response.blogses,false);
                            recyclerView.setAdapter(childAdaptor);

                            // total_blogs must be a decimal integer string for parseInt; the page
                            // count is derived from it with a page size of 12.
                            totalNoOfPages = BlogUtility.getNoOfPagesInLazyLoading(Integer.parseInt(response.total_blogs), 12);
                        } else {
                            // Drops the loading row the scroll listener added, then appends this
                            // page's blogs with the page number passed as text.
                            childAdaptor.removeLoading();
                            childAdaptor.addToList(response.blogses, String.valueOf(MevoBlogListActivity.this.currentPage));
                        }
                    }
                } else {
                    // A failed later page undoes the increment so the next scroll to the end
                    // retries it; a failed first page leaves the list empty.
                    if (MevoBlogListActivity.this.currentPage != 1) {
                        childAdaptor.removeLoading();
                        MevoBlogListActivity.this.currentPage--;
                    }
                }
            }
        }, type, categoryId, tag, profileId, isLoadFromCache, String.valueOf(currentPage), "NA");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The back arrow set in initHeader acts like the back key; super still runs
            // afterwards.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
