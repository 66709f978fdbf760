/*
 * Lists the authors of one blog tab. The tab and its id come from the launching intent, the
 * toolbar is tinted with the stored theme colour, and a single profile request fills a vertical
 * RecyclerView. The tab id extra takes precedence, and the tab object's id is the fallback.
 * Nothing is shown if the request fails or returns no profiles.
 */
package com.example.mevoblogs;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.syrofen.megoauth.AuthorisedPreference;
import com.fenririx.app.bean.incoming.ProfileResponse;
import com.fenririx.app.bean.incoming.Tabs;
import com.fenririx.app.blogutil.DataFetcher;
import com.fenririx.app.megoblogs.BlogServiceHandler;

import utility.Utility;

public class MevoBlogAuthorActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private Tabs tab;
    private String tabID;
    private ProfileResponse profileResponse;
    private TextView actionBarTitle;
    private AuthorisedPreference authorisedPreference;
    private ActionBar actionBar;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mevo_blog_author);
        // Created first because initHeader reads the theme colour from it.
        authorisedPreference = new AuthorisedPreference(this);
        tab = ((Tabs) getIntent().getSerializableExtra("tab"));
        tabID = ((String) getIntent().getSerializableExtra("tabId"));
        // The RecyclerView is bound before the request, because the callback installs the adapter
        // on it.
        initViews();
        initHeader();
        fetchAuthors();
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    private void initHeader() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(mToolbar);

        actionBar = getSupportActionBar();
        actionBarTitle = ((TextView) mToolbar.findViewById(R.id.toolbar_title));
        actionBarTitle.setText("Authors");
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBarTitle.setTextColor(getResources().getColor(R.color.header_text_color));

        Utility.setstatusBarColor(Color.parseColor(authorisedPreference.getThemeColor()), this);
        actionBar.setHomeAsUpIndicator(R.drawable.back_grey);

        // Here the colour is applied to the toolbar view itself, unlike the profile screen, which
        // sets an action-bar background drawable.
        mToolbar.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
    }

    private void fetchAuthors() {
        // Fall back to the id of the passed tab when no tab id was given
        if (tabID == null) {
            tabID = tab.tabId;
        }
        // The trailing true is passed through to fetchProfiles unchanged. The callback checks
        // isSuccess before reading data.
        BlogServiceHandler.getInstance(this).fetchProfiles(new DataFetcher() {
            @Override
            public void dataFetched(boolean isSuccess, Object data) {
                if (isSuccess) {
                    profileResponse = (ProfileResponse) data;
                    // A null or empty profile list leaves the list blank instead of building an
                    // adapter.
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
        if (i == android.R.id.home) {
            onBackPressed();

        }

        return super.onOptionsItemSelected(item);
    }

    private void setViews() {
        // The adapter receives the response's profile list directly.
        MevoAuthorAdaptor mevoAuthorAdaptor = new MevoAuthorAdaptor(this, profileResponse.profiles);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mevoAuthorAdaptor);
    }
}
