/*
 * Activity that fetches all tags and lays them out as clickable chips in a FlowLayout, tinting the
 * status bar and toolbar with the theme colour from AuthorisedPreference. The fetch callback first
 * copies each tag's title and id into parallel lists, then inflates one card_text view per tag. A
 * click on chip i opens the blog list through MevoBlogManager with that tag's id and title. A
 * failed fetch, or any exception while building chips, shows the no-data text; a successful answer
 * with no tag list shows nothing.
 */
package com.example.mevoblogs;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrofen.megoauth.AuthorisedPreference;
import com.fenririx.app.bean.incoming.GetTagsResponse;
import com.fenririx.app.blogutil.DataFetcher;
import com.fenririx.app.blogutil.FlowLayout;
import com.fenririx.app.megoblogs.BlogServiceHandler;

import java.util.ArrayList;

import utility.Utility;

public class Tags extends AppCompatActivity {
    private FlowLayout tag_linear;
    /**
     * all_tags and tag_title both hold titles and tag_id holds ids; index i of each refers to the
     * same tag.
     */
    private ArrayList<String> all_tags = new ArrayList<>();
    private ArrayList<String> tag_id = new ArrayList<>();
    private ArrayList<String> tag_title = new ArrayList<>();
    private TextView noDataFound;
    private GetTagsResponse getTagsResponse;
    private MevoBlogManager mevoBlogManager;
    private Toolbar toolbar;
    private ImageView back_image;
    private AuthorisedPreference authorisedPreference;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tags);
        mevoBlogManager = new MevoBlogManager(Tags.this);
        authorisedPreference = new AuthorisedPreference(Tags.this);
        // Color.parseColor throws IllegalArgumentException if the stored theme colour is not a
        // parsable colour string, which ends onCreate here.
        int color = Color.parseColor(authorisedPreference.getThemeColor());
        Utility.setstatusBarColor(color,Tags.this);
        tag_linear = (FlowLayout) findViewById(R.id.tag_flow_layout);
        noDataFound = (TextView) findViewById(R.id.noDataFound);
        back_image = (ImageView) findViewById(R.id.back_image);
        // tag_linear and noDataFound are bound above because the callback writes to them, while
        // the toolbar is only styled afterwards.
        getTags();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
        back_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    private void getTags() {
        BlogServiceHandler.getInstance(Tags.this).fetchTags(Tags.this, new DataFetcher() {
            @Override
            public void dataFetched(boolean success, Object object) {
                try {
                    if (success) {
                        getTagsResponse = (GetTagsResponse) object;
                        System.out.println("BlogHomePage.dataFetched homePageResponse " + getTagsResponse);
                        if (getTagsResponse != null && getTagsResponse.tags != null) {
                            for (int i = 0; i < getTagsResponse.tags.size(); i++) {
                                all_tags.add(getTagsResponse.tags.get(i).tag_title);
                                tag_id.add(getTagsResponse.tags.get(i).tag_id);
                                tag_title.add(getTagsResponse.tags.get(i).tag_title);
                            }
                           for (int i = 0; i < all_tags.size(); i++) {
                                final View view = LayoutInflater.from(Tags.this).inflate(R.layout.card_text, null);
                               final TextView Tv1 = (TextView) view.findViewById(R.id.customtext_tag1);
                               // Spaces pad the title inside the chip.
                               Tv1.setText(" " + all_tags.get(i) + " ");
                               tag_linear.addView(view);
                               // A final copy of i is needed for the anonymous listener; it
                               // indexes the lists at click time, so those lists must keep their
                               // order.
                               final int count = i;
                               Tv1.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View view) {
                                       // For the second chip (count 1) this passes tag_id.get(1)
                                       // and tag_title.get(1), with the fixed strings "tag" and
                                       // "NA" filling the other arguments.
                                       mevoBlogManager.callMevoBlogListActivity("tag","NA",tag_id.get(count),"NA",tag_title.get(count));

                                   }
                               });

                            }

                        }

                    } else {
                        System.out.println("Tags.dataFetched     1" );
                        noDataFound.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("Tags.dataFetched     2"+e);
                    noDataFound.setVisibility(View.VISIBLE);
                }
            }
        }, true);
    }
}
