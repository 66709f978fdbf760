/*
 * Builds the category list of one tab in code and, when a row is tapped, lays that category's blog
 * list over it in the same frame. fetch and open are the two steps a subclass may replace. Here
 * fetch asks BlogActivity for the tab's categories and open shows a blog list. The root frame's id
 * is kept across recreation so the child fragment manager can put a restored list back into it.
 */
package com.fenririx.app.blogthemes.Houzz;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenririx.app.bean.incoming.Categories;
import com.fenririx.app.bean.incoming.CategoryResponse;
import com.fenririx.app.blogutil.DataFetcher;
import com.fenririx.app.megoblogs.BlogActivity;

/**
 * The blog categories of a tab ("tab_id"), each with its number of blogs; a tap lists the
 * category's blogs in place (BlogsListFragmentHouzz), and back returns to the categories.
 */
public class BlogHouzzCategoryFragment extends Fragment {

    /**
     * Protected so subclasses can fetch through the same activity. It is set in onCreateView, so
     * fetch and open need the view to be created first.
     */
    protected BlogActivity activity;
    private ScrollView listScroll;
    private int blogsId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (BlogActivity) getActivity();
        FrameLayout root = new FrameLayout(activity);
        // A restored id keeps the frame the same as before, so a blog list restored by the child
        // fragment manager finds its container. generateViewId never returns 0, so 0 means no id
        // yet.
        if (savedInstanceState != null) {
            blogsId = savedInstanceState.getInt("blogs_id", blogsId);
        }
        if (blogsId == 0) {
            blogsId = View.generateViewId();
        }
        root.setId(blogsId);
        listScroll = new ScrollView(activity);
        final LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        listScroll.addView(list);
        root.addView(listScroll);
        fetch(new DataFetcher() {
            @Override
            public void dataFetched(boolean status, Object object) {
                CategoryResponse response = (CategoryResponse) object;
                // A failed or empty answer leaves the list blank and shows no message.
                if (!status || response == null || response.categories == null) {
                    return;
                }
                for (final Categories category : response.categories) {
                    TextView row = new TextView(activity);
                    row.setPadding(24, 24, 24, 24);
                    // The row text is the title followed by the blog count, for example "Running
                    // (12)".
                    row.setText(category.category_title + " (" + category.no_of_blogs + ")");
                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            open(category);
                        }
                    });
                    list.addView(row);
                }
            }
        });
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("blogs_id", blogsId);
    }

    protected void fetch(DataFetcher fetcher) {
        activity.fetchCategories(fetcher, getArguments().getString("tab_id"));
    }

    protected void open(Categories category) {
        Bundle args = new Bundle();
        args.putString("blog_type_key", "category");
        args.putString("blog_categoryid_key", category.category_id);
        args.putString("blog_tag_key", "NA");
        args.putString("profile_id_key", "NA");
        args.putString("blog_title_key", category.category_title);
        final BlogsListFragmentHouzz blogs = new BlogsListFragmentHouzz();
        blogs.setArguments(args);
        listScroll.setVisibility(View.GONE);
        // Added, not replaced, so the category rows stay under the hidden scroll and need no new
        // fetch on back.
        getChildFragmentManager().beginTransaction().add(blogsId, blogs).commit();
        // The activity holds this one back step, which removes the list and shows the rows again.
        activity.setBackButtonPress(new BlogActivity.onBackButtonClicked() {
            @Override
            public void onClicked() {
                getChildFragmentManager().beginTransaction().remove(blogs).commit();
                listScroll.setVisibility(View.VISIBLE);
            }
        });
    }
}
