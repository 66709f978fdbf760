/*
 * Lays out a scrollable tab strip above a page frame and fills the strip from
 * BlogActivity.fetchTabs. The frame's content is swapped whenever a tab is chosen. Each tab
 * carries its Tabs object as its tag, and showTab reads it to pick the page by tabType. Profile
 * pages go two levels deep, groups then authors, and BlogActivity's single back handler moves
 * between those levels.
 */
package com.fenririx.app.blogthemes.Houzz;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fenririx.app.bean.incoming.Categories;
import com.fenririx.app.bean.incoming.TabResponse;
import com.fenririx.app.bean.incoming.Tabs;
import com.fenririx.app.blogutil.DataFetcher;
import com.fenririx.app.megoblogs.BlogActivity;

/**
 * Home of the Houzz blog theme: the platform's tabs on top, the chosen tab's page below (a
 * category tab its categories, a profile tab its author groups, a tag tab its tags). With no tabs
 * the no-data page shows.
 */
public class BlogHouzzFragment extends Fragment {

    private BlogActivity activity;
    private TabLayout tabLayout;
    private int containerId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (BlogActivity) getActivity();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        tabLayout = new TabLayout(activity);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        FrameLayout page = new FrameLayout(activity);
        // A generated id lets child transactions target this frame, which is built in code and has
        // no layout id.
        containerId = View.generateViewId();
        page.setId(containerId);
        root.addView(tabLayout);
        // Zero height with weight 1 makes the page fill all the space below the tab strip.
        root.addView(page, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        activity.fetchTabs(new DataFetcher() {
            @Override
            public void dataFetched(boolean status, Object object) {
                TabResponse tabs = (TabResponse) object;
                if (!status || tabs == null || tabs.tabses == null || tabs.tabses.isEmpty()) {
                    show(new NoDataFragment());
                    return;
                }
                for (Tabs tab : tabs.tabses) {
                    // Each tab is added unselected, and its tag is the Tabs object that showTab
                    // reads back.
                    tabLayout.addTab(tabLayout.newTab().setText(tab.tabTitle).setTag(tab), false);
                }
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        showTab((Tabs) tab.getTag());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });
                // The first tab is selected after the listener is in place, so its page is shown
                // through onTabSelected.
                tabLayout.getTabAt(0).select();
            }
        });
        return root;
    }

    private void showTab(Tabs tab) {
        activity.setActionBarTitle(tab.tabTitle);
        activity.setBackButtonPress(null); // a back step of the page left behind is dropped with it
        // The type match ignores case. Any type other than profile or tag, null included, gets the
        // category page.
        if ("profile".equalsIgnoreCase(tab.tabType)) {
            setProfileCategoryFragment(tab);
        } else if ("tag".equalsIgnoreCase(tab.tabType) || "tags".equalsIgnoreCase(tab.tabType)) {
            show(activity.getTagsHomeFragment(tab.tabId));
        } else {
            show(activity.getCategoryHomeFragment(tab.tabId));
        }
    }

    private void show(Fragment fragment) {
        // The tabs answer can arrive after the fragment is gone, and committing on a detached
        // fragment's child manager would throw.
        if (isAdded()) {
            getChildFragmentManager().beginTransaction().replace(containerId, fragment).commit();
        }
    }

    /** The authors of a group; back returns to the groups of the tab. */
    public void setProfileFragment(Categories categories, final Tabs tab) {
        show(activity.getProfileListHomeFragment(categories, tab));
        // The back step is set after the page swap and replaces any earlier one, so back shows the
        // tab's groups again.
        activity.setBackButtonPress(new BlogActivity.onBackButtonClicked() {
            @Override
            public void onClicked() {
                setProfileCategoryFragment(tab);
            }
        });
    }

    public void setProfileCategoryFragment(Tabs tab) {
        show(activity.getProfileCategoryHomeFragment(tab));
    }
}
