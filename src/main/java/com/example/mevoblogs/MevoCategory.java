/*
 * Activity that lists blog categories for one tab. It reads the "tabId" extra and styles a toolbar
 * with the saved theme colour. It then fetches categories for that tab and shows them in a
 * RecyclerView through MevoCategoryAdapter. Views are looked up before the fetch starts, so the
 * callback can reach the recycler.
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
import com.fenririx.app.bean.incoming.CategoryResponse;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.blogutil.DataFetcher;
import com.fenririx.app.megoblogs.BlogServiceHandler;

import java.util.ArrayList;

import utility.Utility;

public class MevoCategory extends AppCompatActivity {
    private String tabId;
    private AuthorisedPreference authorisedPreference;
    private MevoCategoryAdapter adapter;
    private RecyclerView recycler;
    /**
     * These three lists are parallel: index i in each one describes the same category.
     */
    ArrayList<String> category_id_array = new ArrayList<>();
    ArrayList<String> category_title_array = new ArrayList<>();
    ArrayList<String> total_array = new ArrayList<>();
    private ActionBar actionBar;
    private TextView actionBarTitle;






    /**
     * The order matters: init_Views must set recycler before fetchCategories, whose callback uses
     * it.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category);

        // Null if the launching Intent has no "tabId" extra; it is passed unchanged to the fetch.
        tabId = getIntent().getStringExtra("tabId");
        authorisedPreference = new AuthorisedPreference(this);
        // The white status bar set here is followed by the theme-coloured one set in initHeader.
        BlogUtility.setCustomColorInStatusBar(this, "#FFFFFF");
        init_Views();
        initHeader();
        fetchCategories();
    }

    private void initHeader() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        actionBarTitle.setText("Categories");
        // The framework title is hidden so that only the custom toolbar_title text shows.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.back_grey);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBarTitle.setTextColor(getResources().getColor(R.color.header_text_color));
        // The theme colour must parse with Color.parseColor, or this throws
        // IllegalArgumentException.
        toolbar.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
        Utility.setstatusBarColor(Color.parseColor(authorisedPreference.getThemeColor()), this);
    }

    private void fetchCategories() {
        BlogServiceHandler.getInstance(this).fetchCategories(this, new DataFetcher() {
            @Override
            public void dataFetched(boolean flag, Object taskResponse) {
                // On failure nothing is shown; the list stays empty with no message.
                if (flag) {

                    CategoryResponse categoryResponse = (CategoryResponse) taskResponse;

                    // Appends rather than replaces, keeping the three lists the same length and in
                    // server order.
                    for (int i = 0; i < categoryResponse.categories.size(); i++) {
                        category_id_array.add(categoryResponse.categories.get(i).category_id);
                        category_title_array.add(categoryResponse.categories.get(i).category_title);
                        total_array.add(categoryResponse.categories.get(i).no_of_blogs);
                    }

                    // The adapter gets these same list objects, so its item count follows
                    // category_id_array.
                    adapter = new MevoCategoryAdapter(MevoCategory.this, category_id_array, category_title_array, total_array);
                    recycler.setLayoutManager(new LinearLayoutManager(MevoCategory.this));
                    recycler.setAdapter(adapter);

                }
            }
        }, tabId, true);
    }

    void init_Views(){


        recycler = findViewById(R.id.recycler);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow set in initHeader behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
