package com.fenririx.app.blogthemes.Houzz;

import com.fenririx.app.bean.incoming.Categories;
import com.fenririx.app.bean.incoming.Tabs;
import com.fenririx.app.blogutil.DataFetcher;

/** The author groups of a profile tab (the Tabs in "tab_id"); a tap lists the group's authors. */
public class BlogHouzzProfileCatFragment extends BlogHouzzCategoryFragment {

    private Tabs tab() {
        return (Tabs) getArguments().getSerializable("tab_id");
    }

    @Override
    protected void fetch(DataFetcher fetcher) {
        activity.fetchProfileCategories(fetcher, tab().tabId);
    }

    @Override
    protected void open(Categories category) {
        activity.setProfileHomeFragment(category, tab());
    }
}
