/*
 * Shows one author's profile screen. The profile id comes from the launching intent, and the
 * toolbar is tinted with the stored theme colour. Two separate requests to BlogServiceHandler then
 * fill the page: the description callback copies name, address, email, counts, activity dates,
 * social links and avatar into views bound by initViews, and the blog-list callback feeds the
 * author's posts into a vertical RecyclerView. Both callbacks write into activity fields, so views
 * are bound before either request is sent. Taps on the social rows and the avatar use values from
 * the last fetched description.
 */
package com.example.mevoblogs;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonParseException;
import com.syrofen.megoauth.AuthorisedPreference;
import com.fenririx.app.bean.incoming.BlogResponse;
import com.fenririx.app.bean.incoming.Blogs;
import com.fenririx.app.bean.incoming.ProfileDescriptionResponse;
import com.fenririx.app.bean.incoming.Profiles;
import com.fenririx.app.blogutil.BlogPinchZoom;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.blogutil.DataFetcher;
import com.fenririx.app.imageutil.ImageUtility;
import com.fenririx.app.megoblogs.BlogServiceHandler;

import java.util.ArrayList;

import utility.Utility;

public class MevoAuthorDescription extends AppCompatActivity implements View.OnClickListener {
    private ImageView authorImage;
    private TextView name;
    private TextView address;
    private TextView email;
    private TextView thumbsUp;
    private TextView lastActivity;
    private TextView memberSince;
    private LinearLayout facebookLl;
    private LinearLayout instagramLl;
    private ViewPager postCommentViewPager;
    private RecyclerView profileBlogsRecycler;
    /**
     * Last description received. It is set only in the fetchDescription callback and read later by
     * onClick and by the avatar click listener.
     */
    private ProfileDescriptionResponse profileDescriptionResponse;
    private String profileId;
    private Profiles profile;
    private TextView actionBarTitle;
    private AuthorisedPreference authorisedPreference;
    private ActionBar actionBar;
    private View socialUpperView;
    private View socialBelowView;
    /**
     * The author's posts, taken from the blog-list response and handed to the adapter. It stays
     * null until a non-empty list arrives.
     */
    private ArrayList<Blogs> profileBlogs;


    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mevo_blog_author_description);
        System.out.println("MevoAuthorDescription.onCreatecreate create create----  ");

        // Both requests send this id. If the extra is absent, it is null and is passed on as is.
        profileId = getIntent().getStringExtra("profileId");
        profile = ((Profiles) getIntent().getSerializableExtra("profile"));
        // Created before initHeader, which reads the theme colour from it.
        authorisedPreference = new AuthorisedPreference(this);
        // Views are bound before the fetches start, because both callbacks write into these
        // fields.
        initViews();
        initHeader();

        // Each fetch fills its own part of the screen, so neither depends on the other's result.
        fetchDescription();
        fetchProfileBlogs();

    }

    private void initHeader() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(mToolbar);

        actionBar = getSupportActionBar();
        // The toolbar's own TextView carries the title, so the default action-bar title is turned
        // off below to avoid showing two titles.
        actionBarTitle = ((TextView) mToolbar.findViewById(R.id.toolbar_title));
        actionBarTitle.setText("PROFILE DETAILS");
        actionBar.setDisplayShowTitleEnabled(false);
        actionBarTitle.setTextColor(getResources().getColor(R.color.header_text_color));

        // Color.parseColor throws IllegalArgumentException if the stored theme string is not a
        // colour it accepts, such as #RRGGBB or #AARRGGBB.
        Utility.setstatusBarColor(Color.parseColor(authorisedPreference.getThemeColor()), this);
        actionBar.setHomeAsUpIndicator(R.drawable.back_grey);
        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(authorisedPreference.getThemeColor())));
    }


    private void initViews() {
        authorImage = (ImageView) findViewById(R.id.authorImage);
        name = (TextView) findViewById(R.id.name);
        address = (TextView) findViewById(R.id.address);
        email = (TextView) findViewById(R.id.email);
        thumbsUp = (TextView) findViewById(R.id.thumbsUp);
        lastActivity = (TextView) findViewById(R.id.lastActivity);
        memberSince = (TextView) findViewById(R.id.memberSince);
        postCommentViewPager = (ViewPager) findViewById(R.id.postCommentViewPager);
        profileBlogsRecycler = (RecyclerView) findViewById(R.id.profileBlogsRecycler);
        facebookLl = (LinearLayout) findViewById(R.id.facebookLl);
        instagramLl = (LinearLayout) findViewById(R.id.instagramLl);
        socialUpperView=findViewById(R.id.socialUpperView);
        socialBelowView=findViewById(R.id.socialBelowView);

        // Both rows route to this activity's onClick, which tells them apart by view id.
        facebookLl.setOnClickListener(this);
        instagramLl .setOnClickListener(this);
    }

    private void fetchDescription() {

        BlogServiceHandler.getInstance(this).fetchProfileDescription(this, new DataFetcher() {
            @Override
            public void dataFetched(boolean isSuccess, Object data) {

                // isSuccess is not checked. A null data value leaves every profile view as the
                // layout defines it.
                profileDescriptionResponse = (ProfileDescriptionResponse) data;
                System.out.println("MevoAuthorDescription.dataFetched check value call "+profileDescriptionResponse);
                System.out.println("MevoAuthorDescription.dataFetched check value call "
                        + (profileDescriptionResponse != null ? profileDescriptionResponse.total_blogs : null));
                if (profileDescriptionResponse != null) {
                    setProfileView();
                }

            }
        }, profileId);
    }

    private void setProfileView() {
        // Each field switches its view to VISIBLE only when BlogUtility.isValid accepts it.
        // Otherwise the view keeps its visibility from the layout.
        if (BlogUtility.isValid(profileDescriptionResponse.profile_name)) {
            name.setVisibility(View.VISIBLE);
            // First and last name are joined with one space; for example, "Jane" and "Doe" give
            // "Jane Doe".
            name.setText(profileDescriptionResponse.profile_name + " " + profileDescriptionResponse.lastname);
        }

        if (profileDescriptionResponse.profileDetails != null) {
            if (BlogUtility.isValid(profileDescriptionResponse.profileDetails.address)) {
                address.setVisibility(View.VISIBLE);
                address.setText(profileDescriptionResponse.profileDetails.address);
            }
            if (BlogUtility.isValid(profileDescriptionResponse.profileDetails.email)) {
                email.setVisibility(View.VISIBLE);
                email.setText(profileDescriptionResponse.profileDetails.email);
            }
        }

        thumbsUp.setText(profileDescriptionResponse.total_blogs);

        // The two divider views frame the social rows. They are shown when at least one of the two
        // links exists and hidden when both are missing.
        if (BlogUtility.isValid(profileDescriptionResponse.facebook)
                || BlogUtility.isValid(profileDescriptionResponse.twitter))
        {
            socialUpperView.setVisibility(View.VISIBLE);
            socialBelowView.setVisibility(View.VISIBLE);
        }else{
            socialUpperView.setVisibility(View.GONE);
            socialBelowView.setVisibility(View.GONE);
        }


        if( BlogUtility.isValid(profileDescriptionResponse.facebook)) {
            facebookLl.setVisibility(View.VISIBLE);

        }else{
            facebookLl.setVisibility(View.GONE);
        }
        // The twitter link controls the row bound as instagramLl, and onClick opens the same
        // twitter value for that row.
        if( BlogUtility.isValid(profileDescriptionResponse.twitter)) {
            instagramLl.setVisibility(View.VISIBLE);

        }else{
            instagramLl.setVisibility(View.GONE);
        }
        // Last activity is shown as a relative time and the membership start as a day-month-year
        // date, both formatted by BlogUtility.
        if (BlogUtility.isValid(profileDescriptionResponse.vitalStats.last_activity_time)) {
            lastActivity.setText(BlogUtility.getTimeAgo(profileDescriptionResponse.vitalStats.last_activity_time));
        }
        if (BlogUtility.isValid(profileDescriptionResponse.vitalStats.member_since)) {
            memberSince.setText(BlogUtility.parseDateToddMMyyyy(profileDescriptionResponse.vitalStats.member_since));
        }

        if (BlogUtility.isValid(profileDescriptionResponse.profile_icon)) {

            // The avatar is requested with the same dimension for width and height, using
            // dummy_profile as placeholder. The pixel size comes from a dimen resource cast to
            // int.
            ImageUtility.makeImageRequest(this, authorImage, R.drawable.dummy_profile,
                    profileDescriptionResponse.profile_icon,
                    (int)
                            getResources().getDimension(R.dimen.blog_profile_desc_image_mevo),
                    (int)
                            getResources().getDimension(R.dimen.blog_profile_desc_image_mevo));

            // The zoom listener is attached only when there is an icon URL to pass as the imageurl
            // extra.
            authorImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MevoAuthorDescription.this,
                            BlogPinchZoom.class).putExtra("imageurl",
                            profileDescriptionResponse.profile_icon));
                }
            });
        }

    }

    /**
     * Asks for the posts linked to profileId, using the fixed literal arguments in the call below.
     */
    private void fetchProfileBlogs() {

        BlogServiceHandler.getInstance(this).fetchBlogs(this, new DataFetcher() {
            @Override
            public void dataFetched(boolean isSuccess, Object data) {

                BlogResponse blogResponse= (BlogResponse) data;
                // Only a non-null, non-empty list replaces profileBlogs and builds the adapter. An
                // empty or null answer leaves the list area blank.
                if (blogResponse != null && blogResponse.blogses != null
                        && !blogResponse.blogses.isEmpty()) {
                    try {
                        profileBlogs=blogResponse.blogses;
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                    setProfileBlogs();

                }
            }
        }, "profile","NA","NA",profileId,false,"1","NA");

    }

    private void setProfileBlogs() {

        // Each call builds a new adapter and layout manager, replacing any earlier ones.
        HomePageChildAdaptor homePageChildAdaptor = new HomePageChildAdaptor(this, profileBlogs, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // With nested scrolling disabled, the list does not take part in nested scroll dispatch
        // with a parent view.
        profileBlogsRecycler.setNestedScrollingEnabled(false);
        profileBlogsRecycler.setLayoutManager(linearLayoutManager);
        profileBlogsRecycler.setAdapter(homePageChildAdaptor);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The toolbar's up arrow arrives as android.R.id.home and acts like the back key. The item
        // is still passed on to super.
        if (i == android.R.id.home) {
            onBackPressed();

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Links are read from the last description response, so these taps depend on
        // fetchDescription having delivered one.
        int id = v.getId();
        if (id == R.id.facebookLl) {
            BlogUtility.openLink(this,profileDescriptionResponse.facebook);
        } else if (id == R.id.instagramLl) {
            BlogUtility.openLink(this,profileDescriptionResponse.twitter);
        }
    }
}
