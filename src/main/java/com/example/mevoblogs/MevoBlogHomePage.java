/*
 * Shows the blog home screen: a strip of tappable tag chips above a vertical list of home
 * sections. onCreateView inflates the layout and binds the views. It then sends two independent
 * requests through BlogServiceHandler. getTags fills the three tag lists and the FlowLayout, and
 * fetchHomeConfig stores the home response and, when it has sections, builds the list adaptor in
 * setHomePage. The tag lists go to the adaptor as the same list objects, and both callbacks toggle
 * the shared noDataFound view, so whichever callback finishes last decides whether it shows.
 */
package com.example.mevoblogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrofen.megoauth.MegoAuthorizer;
import com.fenririx.app.bean.incoming.GetHomePageResponse;
import com.fenririx.app.bean.incoming.GetTagsResponse;
import com.fenririx.app.bean.outgoing.GetHomeConfigRequest;
import com.fenririx.app.blogutil.DataFetcher;
import com.fenririx.app.blogutil.FlowLayout;
import com.fenririx.app.megoblogs.BlogServiceHandler;

import java.util.ArrayList;

public class MevoBlogHomePage extends Fragment {
    private View view;
    private RecyclerView homePageContainer;
    private MevoBlogHomePageAdaptor adaptor;
    /**
     * Parallel lists filled together in getTags, so index i in all_tags, tag_id and tag_title
     * describes the same tag; all_tags and tag_title hold the same titles.
     */
    private ArrayList<String> all_tags = new ArrayList<>();
    private ArrayList<String> tag_id = new ArrayList<>();
    private ArrayList<String> tag_title = new ArrayList<>();

    private GetHomePageResponse homePageResponse;

    private TextView view_ALL;
    private GetTagsResponse getTagsResponse;
    private FlowLayout all_tag;
    private TextView noDataFound;
    private MevoBlogManager mevoBlogManager;
    MegoAuthorizer megoAuthorizer;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.home_page_mevo_blog, container, false);
        mevoBlogManager = new MevoBlogManager(getActivity());

        // initViews must run before the two requests so their callbacks find noDataFound and the
        // tag FlowLayout already bound.
        initViews();

        // Created before fetchHomeConfig, which reads a token from it to build its request.
        megoAuthorizer = new MegoAuthorizer(getActivity());

        getTags();

        fetchHomeConfig();

        return view;
    }

    private void initViews() {
        all_tag = (FlowLayout) view.findViewById(R.id.all_tags);
        view_ALL = (TextView) view.findViewById(R.id.view_ALL);
        homePageContainer = (RecyclerView) view.findViewById(R.id.homePageContainer);
        homePageContainer.setNestedScrollingEnabled(false);
        noDataFound = (TextView) view.findViewById(R.id.noDataFound);

        view_ALL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Tags.class));
            }
        });

        // Passes a two-line limit to the tag FlowLayout.
        all_tag.setMaxLines(2);
    }

    private void fetchHomeConfig() {
        // The request carries the activity and the token from megoAuthorizer; the result comes
        // back in dataFetched as an untyped Object.
        BlogServiceHandler.getInstance(getActivity()).fetchBlogHomeConfig(getActivity(), new GetHomeConfigRequest(getActivity(),megoAuthorizer.getDummyToken(getActivity())), new DataFetcher() {
            @Override
            public void dataFetched(boolean fetchingSuccessful, Object data) {
                try {
                    if (fetchingSuccessful) {
                        System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaaaa123 check");
                        noDataFound.setVisibility(View.GONE);
                        // A data object that is not a GetHomePageResponse throws
                        // ClassCastException here, and the catch below turns that into the no-data
                        // message.
                        homePageResponse = (GetHomePageResponse) data;
                        System.out.println("BlogHomePage.dataFetched homePageResponse " + homePageResponse.homePageConfigArrayList);
                        System.out.println("BlogHomePage.dataFetched homePageResponse------ " + homePageResponse.homePageConfigArrayList);
                        // A successful fetch with no sections leaves the no-data view hidden and
                        // sets no adaptor, so the list stays empty.
                        if (homePageResponse != null && homePageResponse.homePageConfigArrayList != null && !homePageResponse.homePageConfigArrayList.isEmpty()) {
                            setHomePage();
                        }
                    } else {

                        System.out.println("MevoBlogHomePage.dataFetched1231484------=");
                        // The shared no-data view is shown on failure even if the tag request has
                        // succeeded.
                        noDataFound.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    System.out.println("MevoBlogHomePage.dataFetched  fdf------  " + e);
                    e.printStackTrace();
                    noDataFound.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void getTags() {
        BlogServiceHandler.getInstance(getActivity()).fetchTags(getActivity(), new DataFetcher() {
            @Override
            public void dataFetched(boolean fetchingSuccessful, Object data) {
                try {
                    if (fetchingSuccessful) {
                        noDataFound.setVisibility(View.GONE);
                        getTagsResponse = (GetTagsResponse) data;
                        System.out.println("BlogHomePage.dataFetched homePageResponse " + getTagsResponse);
                        if (getTagsResponse != null && getTagsResponse.tags != null) {
                            // Clearing the lists and removing the old chips first means a repeated
                            // callback replaces the tags rather than appending duplicates.
                            all_tags.clear();
                            tag_id.clear();
                            tag_title.clear();
                            all_tag.removeAllViews();
                            for(int i=0;i<getTagsResponse.tags.size();i++){
                                all_tags.add(getTagsResponse.tags.get(i).tag_title);
                                tag_id.add(getTagsResponse.tags.get(i).tag_id);
                                tag_title.add(getTagsResponse.tags.get(i).tag_title);
                            }

                            for (int i = 0; i < all_tags.size(); i++) {
                                // Each chip is inflated without a parent and then added to the
                                // FlowLayout; this local name hides the fragment's view field
                                // inside the loop.
                                final View view = LayoutInflater.from(getActivity()).inflate(R.layout.card_text, null);

                                final TextView tag_TextView = (TextView) view.findViewById(R.id.customtext_tag1);
                                // count freezes the loop index for the click listener, so the
                                // third chip looks up tag_id.get(2) and tag_title.get(2) when
                                // tapped.
                                final int count=i;
                                tag_TextView.setText(" " + all_tags.get(count) + " ");
                                all_tag.addView(view);

                                tag_TextView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens the blog list for this tag, passing "tag" first
                                        // and the literal "NA" in the second and fourth arguments.
                                        mevoBlogManager.callMevoBlogListActivity("tag","NA",tag_id.get(count),"NA",tag_title.get(count));
                                    }
                                });
                            }
                        }
                    } else {
                        noDataFound.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    noDataFound.setVisibility(View.VISIBLE);
                }
            }
        },true);
    }

    private void setHomePage() {
        // Each call builds a fresh adaptor and layout manager from homePageResponse and the shared
        // tag lists; the caller only gets here once the response has at least one section.
        adaptor = new MevoBlogHomePageAdaptor(getActivity(), homePageResponse,all_tags,tag_id,tag_title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        homePageContainer.setLayoutManager(layoutManager);
        homePageContainer.setAdapter(adaptor);
    }
}
