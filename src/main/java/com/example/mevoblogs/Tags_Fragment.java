/*
 * Fragment that fetches tags and shows each as a clickable chip in a FlowLayout; clicking chip i
 * opens the blog list for that tag through MevoBlogManager. Three flags decide when getTags runs:
 * it needs both a created view and a visible fragment, and whichever of onCreateView or
 * setUserVisibleHint sees both first starts it. onDestroyView resets those flags and empties the
 * lists, so a rebuilt view fetches again from empty lists. A failed or malformed answer leaves the
 * layout empty, with the exception only printed.
 */
package com.example.mevoblogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenririx.app.bean.incoming.GetTagsResponse;
import com.fenririx.app.blogutil.DataFetcher;
import com.fenririx.app.blogutil.FlowLayout;
import com.fenririx.app.megoblogs.BlogServiceHandler;

import java.util.ArrayList;

/**
 * Fragment form of the tag list. Tags are fetched once per view, on the first moment it has a
 * view and is visible.
 */
public class Tags_Fragment extends Fragment {

    /**
     * Parallel lists filled from one response: index i of each describes the same tag, and
     * all_tags and tag_title both hold titles.
     */
    private ArrayList<String> all_tags = new ArrayList<>();
    private ArrayList<String> tag_id = new ArrayList<>();
    private ArrayList<String> tag_title = new ArrayList<>();
    private TextView noDataFound;
    private GetTagsResponse getTagsResponse;
    private FlowLayout tag_linear;
    private MevoBlogManager mevoBlogManager;
    private boolean isFragmentSetted;
    private boolean isVisibleToUser;
    private boolean isOnCreateViewCalled;

    // Tags are loaded once per view, the first time the view is both created and visible.
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        System.out.println("setUserVisibleHint Tags_Fragment.setUserVisibleHint "+isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // isOnCreateViewCalled keeps the fetch from starting before tag_linear is bound, since the
        // hint can arrive before the view is built.
        if(isVisibleToUser && !isFragmentSetted && isOnCreateViewCalled) {
            isFragmentSetted = true;
            getTags();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tags_fragment, container, false);
        isOnCreateViewCalled = true;
        // Created here rather than in a field initializer, because getActivity() returns null
        // until the fragment is attached.
        mevoBlogManager = new MevoBlogManager(getActivity());
        // Bound before the fetch: a cached answer adds the chips before onCreateView returns.
        tag_linear = (FlowLayout) view.findViewById(R.id.tag_flow_layout);
        // Handles a fragment already marked visible before its view was built.
        if(isVisibleToUser && !isFragmentSetted){
            getTags();
            isFragmentSetted = true;
        }
        return view;
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting these lets the next onCreateView or visible hint fetch again into the new
        // view's FlowLayout.
        isOnCreateViewCalled = false;
        isFragmentSetted = false;
        // Emptied because getTags only appends; without this, a second fetch would double every
        // list, and the chip loop would add the old tags again.
        all_tags.clear();
        tag_id.clear();
        tag_title.clear();
    }

    private void getTags() {
            BlogServiceHandler.getInstance(getActivity()).fetchTags(getActivity(), new DataFetcher() {
                @Override
                public void dataFetched(boolean success, Object object) {
                    if (success) {
                        try {
                            getTagsResponse = (GetTagsResponse) object;
                            System.out.println("BlogHomePage.dataFetched homePageResponse " + getTagsResponse);
                            // A missing response or tag list leaves the layout empty with no
                            // message.
                            if (getTagsResponse != null && getTagsResponse.tags  != null) {
                                for (int i = 0; i < getTagsResponse.tags.size(); i++) {
                                    all_tags.add(getTagsResponse.tags.get(i).tag_title);
                                    tag_id.add(getTagsResponse.tags.get(i).tag_id);
                                    tag_title.add(getTagsResponse.tags.get(i).tag_title);
                                }
                                // Runs over all_tags, which onDestroyView emptied, so for a fresh
                                // view it holds only this response's tags.
                                for (int i = 0; i < all_tags.size(); i++) {
                                    final View view = LayoutInflater.from(getActivity()).inflate(R.layout.card_text, null);
                                    final TextView Tv1 = (TextView) view.findViewById(R.id.customtext_tag1);
                                    Tv1.setText(" " + all_tags.get(i) + " ");
                                    tag_linear.addView(view);
                                    // Captured index into tag_id and tag_title, read when the chip
                                    // is clicked.
                                    final int count = i;
                                    Tv1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            mevoBlogManager.callMevoBlogListActivity("tag", "NA", tag_id.get(count), "NA", tag_title.get(count));
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            // Only the stack trace is printed, and an answer with success false
                            // does nothing at all.
                            e.printStackTrace();
                        }

                    }
                }
            }, true);
        }
    }
