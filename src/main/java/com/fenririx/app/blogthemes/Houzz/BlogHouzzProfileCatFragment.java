package com.fenririx.app.blogthemes.Houzz;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenririx.app.bean.incoming.Categories;
import com.fenririx.app.bean.incoming.CategoryResponse;
import com.fenririx.app.bean.incoming.Tabs;
import com.fenririx.app.blogutil.DataFetcher;
import com.fenririx.app.megoblogs.BlogActivity;

/** The author groups of a profile tab (the Tabs in "tab_id"); a tap lists the group's authors. */
public class BlogHouzzProfileCatFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final BlogActivity activity = (BlogActivity) getActivity();
        final Tabs tab = (Tabs) getArguments().getSerializable("tab_id");
        ScrollView scroll = new ScrollView(activity);
        final LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        activity.fetchProfileCategories(new DataFetcher() {
            @Override
            public void dataFetched(boolean status, Object object) {
                CategoryResponse response = (CategoryResponse) object;
                if (!status || response == null || response.categories == null) {
                    return;
                }
                for (final Categories category : response.categories) {
                    TextView row = new TextView(activity);
                    row.setPadding(24, 24, 24, 24);
                    row.setText(category.category_title + " (" + category.no_of_blogs + ")");
                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.setProfileHomeFragment(category, tab);
                        }
                    });
                    list.addView(row);
                }
            }
        }, tab.tabId);
        return scroll;
    }
}
