/*
 * Hosts the blog screens. It colors the toolbar from a stored theme color, puts one
 * BlogHouzzFragment in the container, and then acts as data broker and fragment factory for the
 * fragments it hosts. Fragments call the fetch methods with a DataFetcher. For tabs, blog
 * categories, profile categories and tags, cached JSON in BlogPreference answers at once;
 * otherwise a BlogRestController is built with a request code, and the reply comes back through
 * onResponseObtained, which parses it, caches it and passes it on. Only one general DataFetcher is
 * held at a time, with separate slots for tags and the blog list. Login results flow to the stored
 * UserFetch, and a fragment may take over a single back press through setBackButtonPress.
 */
package com.fenririx.app.megoblogs;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.activities.MeUserSDKMevo;
import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.engage.slave.MegoEngageController;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.sdkinterfaces.UserDetails;
import com.fenririx.app.bean.incoming.BlogResponse;
import com.fenririx.app.bean.incoming.Categories;
import com.fenririx.app.bean.incoming.CategoryResponse;
import com.fenririx.app.bean.incoming.GetBlogsDescpResponse;
import com.fenririx.app.bean.incoming.GetTagsResponse;
import com.fenririx.app.bean.incoming.ProfileDescriptionResponse;
import com.fenririx.app.bean.incoming.ProfileResponse;
import com.fenririx.app.bean.incoming.TabResponse;
import com.fenririx.app.bean.incoming.Tabs;
import com.fenririx.app.bean.outgoing.GetBlogsDescRequest;
import com.fenririx.app.bean.outgoing.GetCategoryRequest;
import com.fenririx.app.bean.outgoing.GetProfileDescriptionRequest;
import com.fenririx.app.bean.outgoing.GetProfileRequest;
import com.fenririx.app.bean.outgoing.GetTabRequest;
import com.fenririx.app.bean.outgoing.GetTagsRequest;
import com.fenririx.app.blogpreference.BlogPreference;
import com.fenririx.app.blogsocket.BlogIResponse;
import com.fenririx.app.blogsocket.BlogRestController;
import com.fenririx.app.blogthemes.Houzz.BlogHouzzCategoryFragment;
import com.fenririx.app.blogthemes.Houzz.BlogHouzzFragment;
import com.fenririx.app.blogthemes.Houzz.BlogHouzzProfileCatFragment;
import com.fenririx.app.blogthemes.Houzz.ProfileListingHouzz;
import com.fenririx.app.blogthemes.Houzz.TagsHouzzFragmentNew;
import com.fenririx.app.blogutil.BlogConstants;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.blogutil.DataFetcher;
import com.fenririx.app.blogutil.UserFetch;
import com.fenririx.app.optional.MegoUserOptional;

public class BlogActivity extends AppCompatActivity implements BlogIResponse, MegoUserOptional.IResponseHandlerCustom {

    private FrameLayout blogContainer;
    private Fragment fragment ;

    private MeUserSDKMevo meUser;
    private Gson gson;
    private MegoEngageController engageController;
    MegoAuthorizer megoAuthorizer;
    private String blogType,blogCategoryId,blogTag,blogProfileId;
    private BlogPreference blogPreference ;
    private BlogRestController blogRestController ;
    private AuthorisedPreference authorisedPreference ;
    private ActionBar actionBar;

    /**
     * Overwritten by every fetch method except fetchTags. A cache hit calls the fetcher that was
     * passed in directly, so only network replies and errors depend on this field.
     */
    private DataFetcher dataFetcher ;
    /**
     * Separate receiver for code-4 blog-list replies and errors, so those never go to the general
     * fetcher on success.
     */
    private DataFetcher blogListDataFetcher ;
    /**
     * Separate receiver for code-8 tag replies, so a tags request made while another fetch is
     * pending does not take over that fetch's callback.
     */
    private DataFetcher tagsDataFetcher ;
    private TextView actionBarTitle ;
    /**
     * Set by each login method and read in onResponse; every login call replaces it, so only the
     * latest caller hears the outcome.
     */
    private UserFetch userFetch ;
    /**
     * One-shot back handler: the next Up or Back press runs it instead of normal navigation, then
     * clears it.
     */
    private onBackButtonClicked onBackButtonClicked ;
    /**
     * Tab id of the latest fetchCategories call, used as the cache key when the code-5 reply
     * arrives.
     */
    private String categoryTabId ;
    private String profileCategoryTabId;
    private String tagsTabId;

    //objects from server
    private TabResponse tabResponse ;
    private CategoryResponse categoryResponse ;
    private ProfileResponse profileResponse ;
    private ProfileDescriptionResponse profileDescriptionResponse ;
    private GetTagsResponse tagsResponse;
    private CategoryResponse profileCategoryResponse ;
    private Fragment mainFragment ;
    private BlogResponse blogResponse ;
    private GetBlogsDescpResponse blogsDescpResponse ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog);
        megoAuthorizer = new MegoAuthorizer(this);
        isMeuserSdkAvailable = MegoUserOptional.isEnabled(this);
        // Must exist before initHeader runs, because the toolbar color is read from it there.
        authorisedPreference = new AuthorisedPreference(this);
        // Registers with the optional user SDK only when it is enabled; the anonymous handler
        // given here ignores whatever result it receives.
        if (MegoUserOptional.isEnabled(this))
            MegoUserOptional.getInstance(this, new MegoUserOptional.IResponseHandlerCustom() {
                @Override
                public void onResponse(MeUserSDKMevo.MegoUserType megoUserType, MegoUserException e, ProfileDetailsResponse profileDetailsResponse) {

                }
            });
        initSocial();
        // Set before callByTheme adds the main fragment, because every fetch method reads the
        // cache through this object and parses with gson.
        blogPreference = BlogPreference.getInstance(this);
        gson = new Gson();
        initUser();
        initHeader();
        initViews();
        callByTheme();

    }

    private void initSocial() {
        engageController = MegoEngageController.getInstance(this);

        System.out.println("BlogActivity.initSocial");
    }
    /**
     * Captured once in onCreate; onStart and onStop test this flag instead of asking
     * MegoUserOptional again.
     */
    private boolean isMeuserSdkAvailable;

    private void initViews() {
        blogContainer = (FrameLayout) findViewById(R.id.blogContainer);
    }

    private void initUser() {
        // When a user is logged in, the email is copied into a static field in BlogConstants, so
        // it is shared by the whole process rather than held by this activity. With no login or no
        // details, the static field keeps whatever value it had.
        if(BlogUtility.isUserLogin(this)){
            UserDetails userDetails = BlogUtility.getUserDetails(this);
            if(userDetails != null) {
                BlogConstants.DEMO_SOCIAL_USER = userDetails.getEmail();
            }
        }
    }



    private void callByTheme() {

        mainFragment = new BlogHouzzFragment();


        mainFragment = new BlogHouzzFragment();


            if(mainFragment !=null){
                FragmentManager fm = getSupportFragmentManager();
                if(fm != null){
                    // replace removes any fragment already in blogContainer. commit only schedules
                    // the transaction, so the fragment is attached after onCreate returns.
                    fm.beginTransaction().replace(R.id.blogContainer,mainFragment).commit();
                }
            }
        System.out.println("<<<<<Fragment inside ------ " );

    }





    private void initHeader() {

        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        actionBar = getSupportActionBar();
        // The toolbar's built-in title is hidden below, and this custom TextView inside the
        // toolbar shows the title instead; setActionBarTitle writes to it.
        actionBarTitle = (TextView) myToolbar.findViewById(R.id.toolbar_title);
        actionBar.setDisplayShowTitleEnabled(false);

        actionBar.setHomeAsUpIndicator(R.drawable.back_maxima);
        // Enable the Up button
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a named color. Any other
        // stored string throws IllegalArgumentException here and stops onCreate.
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(authorisedPreference.getThemeColor())));

    }

    /**
     * Only usable after initHeader has run in onCreate; before that actionBarTitle is null.
     */
    public void setActionBarTitle(String title) {
        actionBarTitle.setText(title);
    }
    /**
     * The cache returns the literal NA when nothing is stored. In that case a code-2 request is
     * sent and the fetcher is answered later from onResponseObtained. Otherwise the cached JSON is
     * parsed and the fetcher is called before this method returns.
     */
    public void fetchTabs(DataFetcher requiredFetcher){
        this.dataFetcher = requiredFetcher ;

        if(blogPreference.getTabs().equalsIgnoreCase("NA")){

            System.out.println("BlogActivity.fetchTabs   na");
            blogRestController = new BlogRestController(this,this, 2);
            blogRestController.getTabs(new GetTabRequest(this,megoAuthorizer.getDummyToken(this)));
        } else {
            try {
                // A parse failure is reported as dataFetched(false, null) instead of being thrown
                // to the caller.
                tabResponse = gson.fromJson(blogPreference.getTabs(),TabResponse.class);
                requiredFetcher.dataFetched(true,tabResponse);
            }catch (Exception e){
                e.printStackTrace();
                tabResponse = null ;
                requiredFetcher.dataFetched(false,tabResponse);
            }
        }
    }

    /**
     * Same cache-then-network flow as fetchTabs, but keyed by tab id. A miss sends a code-5
     * request of type blog.
     */
    public void fetchCategories(DataFetcher requiredFetcher, String tabId) {
        this.dataFetcher = requiredFetcher ;
        this.categoryTabId = tabId ;
        if(blogPreference.getBlogCategories(tabId).equalsIgnoreCase("NA")) {
            blogRestController = new BlogRestController(this, this, 5);
            blogRestController.getCategories(new GetCategoryRequest(this, tabId, "blog", megoAuthorizer.getDummyToken(this)),"na");
        }else {
            try{
                categoryResponse = gson.fromJson(blogPreference.getBlogCategories(tabId),CategoryResponse.class);
                requiredFetcher.dataFetched(true,categoryResponse);
            }catch (Exception e){
                categoryResponse = null ;
                e.printStackTrace();
                requiredFetcher.dataFetched(false,null);
            }
        }

    }
    /**
     * Same flow for profile categories, with the cache keyed by tab id. A miss sends a code-10
     * request of type profile.
     */
    public void fetchProfileCategories(DataFetcher requiredFetcher, String tabId) {
        this.dataFetcher = requiredFetcher ;
        // Kept in its own field so the code-10 response is cached under the same tab id.
        this.profileCategoryTabId = tabId ;
        if(blogPreference.getProfileCategories(profileCategoryTabId).equalsIgnoreCase("NA")) {
            blogRestController = new BlogRestController(this, this, 10);
            blogRestController.getCategories(new GetCategoryRequest(this, tabId, "profile", megoAuthorizer.getDummyToken(this)),"profile");
        }else {
            try{
                profileCategoryResponse = gson.fromJson(blogPreference.getProfileCategories(profileCategoryTabId),CategoryResponse.class);
                requiredFetcher.dataFetched(true,profileCategoryResponse);
            }catch (Exception e){
                e.printStackTrace();
                requiredFetcher.dataFetched(false,null);
            }
        }

    }
    /**
     * Not cached: every call sends a code-3 request, and the result arrives through the shared
     * dataFetcher.
     */
    public void fetchProfiles(DataFetcher dataFetcher, String profileCatId) {
        this.dataFetcher = dataFetcher ;
        blogRestController = new BlogRestController(this,this,3);
        blogRestController.getProfiles(new GetProfileRequest(this,profileCatId,megoAuthorizer.getDummyToken(this)));
    }
    /**
     * Not cached: every call sends a code-6 request for one profile, answered through dataFetcher.
     */
    public void fetchProfileDescription(DataFetcher dataFetcher, String profileId) {
        this.dataFetcher = dataFetcher ;
        blogRestController = new BlogRestController(this,this,6);
        blogRestController.getProfileDescription(new GetProfileDescriptionRequest(this,profileId,megoAuthorizer.getDummyToken(this)));
    }

    /**
     * Not cached: every call sends a code-13 request for one blog, answered through dataFetcher.
     */
    public void fetchBlogDescription(DataFetcher dataFetcher, String blogId) {
        System.out.println("BlogActivity.fetchBlogDescription");
        this.dataFetcher = dataFetcher ;
        blogRestController = new BlogRestController(this,this,13);
        blogRestController.getBlogDesciption(new GetBlogsDescRequest(this,blogId,megoAuthorizer.getDummyToken(this)));
    }
    /**
     * The tags cache is a single entry, not keyed by tab. A miss sends a code-8 request, and its
     * reply goes to tagsDataFetcher.
     */
    public void fetchTags(DataFetcher dataFetcher) {
        this.tagsDataFetcher = dataFetcher;
        if(blogPreference.getTags().equalsIgnoreCase("NA")){
            blogRestController = new BlogRestController(this, this, 8);
            blogRestController.getTags(new GetTagsRequest(this, megoAuthorizer.getDummyToken(this)));
        } else {
            try{
                tagsResponse = gson.fromJson(blogPreference.getTags(),GetTagsResponse.class);
                dataFetcher.dataFetched(true,tagsResponse);
            }catch (Exception e){
                e.printStackTrace();
                dataFetcher.dataFetched(false,null);
            }
        }
    }

    /**
     * Registers searchFetcher as the general receiver; a code-9 reply is handed to it without
     * parsing.
     */
    public void fetchSearch(DataFetcher searchFetcher, String type, String searchString, String blogType, String categoryId, String profileId ){
        this.dataFetcher = searchFetcher;
        blogRestController = new BlogRestController(this, this, 9);
    }
    /**
     * Delegates to the main fragment. If mainFragment is null or not a BlogHouzzFragment, the
     * exception is only printed and no screen change happens.
     */
    public void setProfileHomeFragment(Categories categories, Tabs tabId) {
        try {
            ((BlogHouzzFragment)mainFragment).setProfileFragment(categories,tabId);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Same delegation and the same printed-only failure as setProfileHomeFragment.
     */
    public void setProfileCategoryFragment(Tabs tab) {
        try {
            ((BlogHouzzFragment)mainFragment).setProfileCategoryFragment(tab);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Results for every fetch arrive here, matched by the request code the controller was built
     * with: 2 tabs, 5 blog categories, 10 profile categories, 3 profiles, 6 profile description,
     * 13 blog description, 4 blog list, 8 tags, 9 search. Apart from tags and the blog list, the
     * answer goes to whichever DataFetcher registered last, so overlapping requests can hand a
     * result to the wrong caller.
     */
    @Override
    public void onResponseObtained(Object response, int requestCode, boolean flag) {
        // A null response counts as a failure and is handled by the else branch at the end.
        if (response != null) {
            if (requestCode == 5) {
                System.out.println("<<<<<GetCategory -------- " + response.toString());
                try {
                    categoryResponse = new Gson().fromJson(response.toString(), CategoryResponse.class);
                    // The raw JSON string is cached, not the parsed object. It is stored only
                    // after Gson has parsed it, so a reply Gson rejects is never cached.
                    blogPreference.setBlogCategories(categoryTabId,response.toString());
                    dataFetcher.dataFetched(true, categoryResponse);
                    System.out.println("<<<<<GetTabs tabResponse-------- " + categoryResponse);

                } catch (Exception e) {
                    // This catch also covers the dataFetched call above, so an exception thrown
                    // inside the fetcher leads to a second call, with false and null.
                    categoryResponse = null ;
                    dataFetcher.dataFetched(false, categoryResponse);

                }
            }else
            if (requestCode == 10) {
                System.out.println("<<<<<GetCategory -------- " + response.toString());
                try {
                    profileCategoryResponse = new Gson().fromJson(response.toString(), CategoryResponse.class);
                    blogPreference.setProfileCategories(profileCategoryTabId,response.toString());
                    dataFetcher.dataFetched(true, profileCategoryResponse);
                    System.out.println("<<<<<GetTabs tabResponse profile-------- " + profileCategoryResponse);

                } catch (Exception e) {
                    profileCategoryResponse = null ;
                    dataFetcher.dataFetched(false, profileCategoryResponse);

                }
            }else
            if (requestCode == 2) {
                System.out.println("<<<<<GetTabs -------- " + response.toString());
                try {
                    tabResponse = new Gson().fromJson(response.toString(), TabResponse.class);
                    // Tabs are cached as one global entry, which fetchTabs later reads back
                    // instead of asking the server.
                    blogPreference.setTabs(response.toString());
                    dataFetcher.dataFetched(true, tabResponse);
                    System.out.println("<<<<<GetTabs tabResponse-------- " + tabResponse);

                } catch (Exception e) {
                    tabResponse = null ;
                    dataFetcher.dataFetched(false, tabResponse);

                }
            } else if (requestCode == 3) {
                try {
                    profileResponse = new Gson().fromJson(response.toString(), ProfileResponse.class);
                    dataFetcher.dataFetched(true, profileResponse);
                } catch (Exception e) {
                    profileResponse = null ;
                    dataFetcher.dataFetched(false, profileResponse);
                    e.printStackTrace();
                }

            }else
            if(requestCode == 6){
                try {
                    System.out.println("<<<<<<<<<<<<<Profile desc ------ "+response.toString());
                    profileDescriptionResponse = new Gson().fromJson(response.toString(),ProfileDescriptionResponse.class);
                    dataFetcher.dataFetched(true, profileDescriptionResponse);
                } catch (Exception e) {
                    System.out.println("<<<<<<<<<<<<<Profile desc ------ error"+e);
                    profileDescriptionResponse = null ;
                    dataFetcher.dataFetched(false, profileDescriptionResponse);
                    e.printStackTrace();
                }
            } else if(requestCode == 13){

                System.out.println("BlogActivity.onResponseObtained  BLOG_GET_BLOG_DESCRIPTION");
                try {
                    System.out.println("<<<<<<<<<<<<<Profile desc blogs ------ "+response.toString());
                    blogsDescpResponse = new Gson().fromJson(response.toString(), GetBlogsDescpResponse.class);
                    dataFetcher.dataFetched(true, blogsDescpResponse);
                } catch (Exception e) {
                    System.out.println("<<<<<<<<<<<<<Profile desc blogs ------ error"+e);
                    blogsDescpResponse = null ;
                    dataFetcher.dataFetched(false, blogsDescpResponse);
                    e.printStackTrace();
                }
            }
            else if (requestCode == 4) {

                try {
                    blogResponse = new Gson().fromJson(response.toString(), BlogResponse.class);

                    // The blog list is cached under blogType, blogCategoryId, blogTag and
                    // blogProfileId as those fields stand when the reply arrives.
                    blogPreference.setBlogList(response.toString(), blogType, blogCategoryId, blogTag, blogProfileId);
                    blogListDataFetcher.dataFetched(true, blogResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                    blogListDataFetcher.dataFetched(false, null);

                }
            }else
            if (requestCode == 8) {
                try {
                    tagsResponse = new Gson().fromJson(response.toString(), GetTagsResponse.class);
                    blogPreference.setTags(response.toString());
                    System.out.println("BlogActivity.onResponseObtained" + tagsResponse);
                    tagsDataFetcher.dataFetched(true, tagsResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                    tagsDataFetcher.dataFetched(false, null);

                }

            } else if(requestCode == 9){
                System.out.println("<<<<<GetTabs -------- " + response.toString());
                try {
                    // Search results are passed on as the raw response object, so the fetcher must
                    // handle whatever type the controller delivered.
                    dataFetcher.dataFetched(true, response);
                    System.out.println("<<<<<GetTabs tabResponse-------- " + tabResponse);

                } catch (Exception e) {
                    dataFetcher.dataFetched(false, null);

                }
            }
        }else{
            // With no response, tag failures go to tagsDataFetcher and every other code, including
            // 4, goes to dataFetcher. The try stops an exception from the fetcher, such as a
            // NullPointerException when that slot was never set, from escaping.
            try{
                (requestCode == 8 ? tagsDataFetcher : dataFetcher).dataFetched(false,null);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onErrorObtained(String message, int requestCode) {
        System.out.println("BlogActivity.onErrorObtained"+requestCode);
        // For code 4 the blog-list fetcher is told here. The dispatch below runs for every code,
        // so dataFetcher also receives dataFetched(false, null).
        if (requestCode == 4) {
            blogListDataFetcher.dataFetched(false, null);
        }
        try{
            (requestCode == 8 ? tagsDataFetcher : dataFetcher).dataFetched(false,null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Each call returns a new fragment, with the id put in its arguments as a String under the key
     * tab_id.
     */
    public Fragment getCategoryHomeFragment(String categoryId){
        BlogHouzzCategoryFragment fragment = new BlogHouzzCategoryFragment();
        Bundle args = new Bundle();
        args.putString("tab_id",categoryId);
        fragment.setArguments(args);
        return fragment ;
    }
    /**
     * Uses the same tab_id key as getCategoryHomeFragment, but it holds a Tabs object stored as
     * Serializable rather than a String.
     */
    public Fragment getProfileCategoryHomeFragment(Tabs tab) {

        BlogHouzzProfileCatFragment fragment = new BlogHouzzProfileCatFragment();
        Bundle args = new Bundle();
        args.putSerializable("tab_id",tab);
        fragment.setArguments(args);
        return fragment ;
    }
    /**
     * Both objects go in as Serializable arguments, under the keys categories and tab.
     */
    public Fragment getProfileListHomeFragment(Categories category, Tabs tabId) {
        ProfileListingHouzz fragment = new ProfileListingHouzz();
        Bundle args = new Bundle();
        args.putSerializable("categories",category);
        args.putSerializable("tab",tabId);
        fragment.setArguments(args);
        return fragment ;
    }
    /**
     * This key is tabId in camel case, unlike the tab_id key used by the two category factories
     * above.
     */
    public Fragment getTagsHomeFragment(String tagsTabId) {
        TagsHouzzFragmentNew fragment = new TagsHouzzFragmentNew();
        Bundle args = new Bundle();
        args.putString("tabId",tagsTabId);
        fragment.setArguments(args);
        return fragment ;
    }

    /**
     * A later call replaces any handler that has not been used yet.
     */
    public void setBackButtonPress(onBackButtonClicked onBackButtonClicked){
        this.onBackButtonClicked = onBackButtonClicked ;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case android.R.id.home:
                System.out.println("BlogActivity.onOptionsItemSelected ---- " + onBackButtonClicked);
                // With no handler, the Up button falls back to normal back navigation. With one,
                // the handler runs instead and is cleared, so the following press navigates
                // normally.
                if(onBackButtonClicked==null){
                    onBackPressed();
                }else {
                    onBackButtonClicked.onClicked();
                    onBackButtonClicked = null ;
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onBackPressed() {
        System.out.println("BlogActivity.onBackPressed");
        // Same one-shot rule as the Up button, so Back and Up consume the same handler.
        if(onBackButtonClicked==null){
            super.onBackPressed();
        }else {
            onBackButtonClicked.onClicked();
            onBackButtonClicked = null ;
        }
    }
    public interface onBackButtonClicked{
        void onClicked();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call lets the hosted fragments receive the result too; meUser gets it only
        // when it is set.
        super.onActivityResult(requestCode, resultCode, data);
        if (meUser != null)
         meUser.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Stores the callback before starting Facebook login so onResponse can report to it. If
     * initialize throws MegoUserException, the callback is told false at once.
     */
    public void fbClick(UserFetch userFetch) {
        this.userFetch = userFetch ;
        try {
            meUser.initialize(MeUserSDKMevo.MegoUserType.FACEBOOK_LOGIN);
        } catch (MegoUserException e) {
            e.printStackTrace();
            userFetch.userIsFetched(false, null);
        }
    }
    /**
     * Same pattern as fbClick, starting Google login instead.
     */
    public void gPlusClick(UserFetch userFetch) {
        this.userFetch = userFetch ;
        try {
            meUser.initialize(MeUserSDKMevo.MegoUserType.GOOGLE_LOGIN);
        } catch (MegoUserException e) {
            e.printStackTrace();
            userFetch.userIsFetched(false, null);
        }


    }
    /**
     * Same pattern, passing the email and password to the SDK for an email login.
     */
    public void emailLogin(String email,String password,UserFetch userFetch){
        System.out.println("BlogActivity.emailLogin ");
        this.userFetch = userFetch ;
        try {
            meUser.initialize(MeUserSDKMevo.MegoUserType.EMAIL_LOGIN,email,password);
        } catch (MegoUserException e) {
            e.printStackTrace();
            userFetch.userIsFetched(false, null);
        }
    }

    @Override
    public void onResponse(MeUserSDKMevo.MegoUserType megoUserType, MegoUserException e, ProfileDetailsResponse profileDetailsResponse) {
        System.out.println("HouzzBlogDescriptionFrag.onResponse "+e);

        // A null exception means success. On failure the profile object is still passed through as
        // received.
        if(e==null){
            System.out.println("HouzzBlogDescriptionFrag.onResponse "+profileDetailsResponse.firstname+" "+profileDetailsResponse.lastname+" "+profileDetailsResponse.email);
            userFetch.userIsFetched(true, profileDetailsResponse);
        } else {
            userFetch.userIsFetched(false, profileDetailsResponse);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Lifecycle calls reach the optional SDK only when it was enabled when onCreate ran.
        if(isMeuserSdkAvailable)
            MegoUserOptional.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        if(isMeuserSdkAvailable)
            MegoUserOptional.onStop();
    }
}
