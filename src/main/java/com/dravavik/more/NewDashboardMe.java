/*
 * Builds the "Me" tab of the dashboard: profile picture, name, account label, credit count, a
 * three-entry menu and logout. onAttach stores the hosting Activity in mContext, and every later
 * cast depends on it. onCreateView wires the click handlers, builds the menu and calls initialize,
 * which sets up the pager, image loader, network clients and the profile SDK handler. onResume
 * reformats the name and refreshes credits. onActivityResult receives results from the picture
 * prompt and the logout dialogs. Logout wipes local data, unpairs the band, signs out through the
 * SDK and restarts at the welcome screen.
 */
package com.dravavik.more;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mevoblogs.MevoBlogManager;
import com.quaneno.DashBoardCreditsWalletFragment;
import com.quaneno.QuaneNoMainActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syrofen.activities.MeUserSDKMevo;
import com.syrofen.activities.MegoUserEventLogger;
import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.activities.SDK_;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.merchandising.transaction.ICoinsInfo;
import com.syrofen.merchandising.utility.IABManager;
import com.dravavik.Utility;
import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.AppPreference;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.CircularImageView;
import com.dravavik.bledemo.dravavik.FileReadWrite;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.dravavik.TwoButtonDialog;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.dravavik.WelcomeScreenNew;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.utils.BluetoothUtil;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.dao.DaoHandler;
import com.dravavik.homesynch.FloatingViewService;
import com.dravavik.social.CommunityProfileEntity;
import com.dravavik.social.ForumDetailRecycler;
import com.dravavik.social.ImageLoader;
import com.dravavik.social.LoginAuthenticator;
import com.dravavik.userlogin.MevoMegoUserSync;
import com.dravavik.userlogin.ProfileInfo;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class NewDashboardMe extends Fragment implements ICoinsInfo,IResponseUpdater {
    private GestureDetector gestureDetector;
    ArrayList<Fragment> fragments = new ArrayList<>();
    ProgressBar progress_uploadimage;
    /**
     * Set to the latest fragment in onCreateView, so getInstance returns null until a view has
     * been created.
     */
    public static NewDashboardMe instance;
    /**
     * Request code for the profile-picture prompt, matched in onActivityResult.
     */
    public final int PIC = 300;
    final int REQUEST_CODE_ACCOUNT_PERMISSION = 999;
    Bitmap bmp = null;
    TextView cal_left, cal_burnt, cal_consumed, allocated_cal;
    ProgressBar progressBarCalories;
    VolleyClient client;
    View view;
    CircularImageView profilePic, camera_indicator;
    /**
     * Returns the static reference set in onCreateView; it does not create a fragment.
     */
    public static synchronized NewDashboardMe getInstance(){
        return instance;
    }

    private Context mContext;
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // mContext is assigned only when the attached context is an Activity, and the rest of the
        // class casts it back to Activity.
        if (activity instanceof Activity){
            mContext =(Activity) activity;
        }
    }
    long intentTime;
    TextView accountType,email,totalcredits,caloriesGoal;
    TextView username;
    ViewPager pager;
    LoginAuthenticator authentication;
    MyPagerAdapter pagerAdapter;
    boolean connectionStatus=false;
    TextView id_shop_now,etEditProfile,goal_type,redeem_setup;
    private MevoBlogManager blogManager;
    CardView change_goal_card;
    RelativeLayout changeGoal,profile_setup,logout;
    RecyclerView menuItems;
    AppSharedData sharedData;
    IABManager iabManager;
    FitSharedPrefreces fitSharedData;
    AppPreference appPreference;
    ArrayList<String> listDataHeader;
    DashBoardMenuAdapterNew adapter;
    private MeUserSDKMevo meUserSDKMevo;
    SettingSharedData settingSharedData;
    public NewDashboardMe() {
        // Required empty public constructor
    }
    String  initialFrom;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.dashboard_diaryme_new, container, false);

        // Published here, rather than in the constructor, so getInstance only returns a fragment
        // whose views have been found.
        instance=this;
        accountType=(TextView) view.findViewById(R.id.accountType);
        totalcredits=(TextView) view.findViewById(R.id.totalcredits);
        change_goal_card=(CardView) view.findViewById(R.id.change_goal_card);
        changeGoal=(RelativeLayout) view.findViewById(R.id.changeGoal);
        profile_setup=(RelativeLayout) view.findViewById(R.id.profile_setup);
        etEditProfile=(TextView) view.findViewById(R.id.etEditProfile);
        goal_type=(TextView) view.findViewById(R.id.goal_type);
        redeem_setup=(TextView) view.findViewById(R.id.redeem_setup);
        logout=(RelativeLayout)view.findViewById(R.id.logout);
        blogManager = new MevoBlogManager(getActivity());
        SettingSharedData settingSharedData = new SettingSharedData(mContext);
        // Anonymous users see "REGISTER" on the profile button, and registered users see "EDIT
        // PROFILE". The profile_setup handler below repeats the same check on each click.
        if (settingSharedData.isAnonymous())
            etEditProfile.setText("REGISTER");
        else

        etEditProfile.setText("EDIT PROFILE");
        id_shop_now=(TextView) view.findViewById(R.id.id_shop_now_more);
        // Tapping the credit count opens the wallet screen through an explicit Intent.
        totalcredits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(mContext, DashBoardCreditsWalletFragment.class);
                startActivity(intent);
            }
        });
        id_shop_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.hitToShop(mContext);
            }
        });

        profile_setup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingSharedData settingSharedData = new SettingSharedData(mContext);
                // The anonymous flag is re-read on every click, so a user who registers after this
                // view was built goes straight to the analysis screen.
                if (settingSharedData.isAnonymous()) {
                    Intent intent =new Intent(mContext,ProfileInfo.class);
                    startActivity(intent);
                }else {
                    MegoUserEventLogger.initializeEvent(getActivity(), "Profile Setup");
                    startActivity(new Intent((Activity) mContext, AnalysisGraphActivity.class));
                }
            }
        });

        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog opens 100 ms after the tap rather than immediately.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A valid stored email selects the generic two-button dialog, and any
                            // other value selects the logout-specific prompt. Both use request
                            // code 12345, so onActivityResult sends either confirmation to
                            // onLogoutClick.
                            if (Utils.isValidEmail(UserDetailEntity.getInstance(mContext).getEmail())) {
                                Intent i1 = new Intent(mContext, TwoButtonDialog.class);
                                i1.putExtra("promptTypes", TwoButtonDialog.promptTypes.TwoButton);
                                i1.putExtra("title", "Alert!");
                                i1.putExtra("message", "Do you want to logout from the app?");
                                i1.putExtra("buttonOne", "Yes");
                                i1.putExtra("buttonTwo", "No");
                                startActivityForResult(i1, 12345);
                            } else {
                                Intent i1 = new Intent(mContext, ChallengesTwoButtonPromptLogout.class);
                                i1.putExtra("promptType", 110);
                                i1.putExtra("title", "Alert!");
                                startActivityForResult(i1, 12345);
                            }
                        } catch (Exception e) {
                            // Failures while building the dialog are only logged, so the tap then
                            // has no visible effect.
                            MyLogger.println("check<<<<logout<<function" +e.toString());
                        }
                    }
                },100);

            }
        });
        // The redeem entry is always hidden on this screen.
        redeem_setup.setVisibility(View.GONE);
        sharedData=new AppSharedData(((Activity) mContext ));
        // Must run after view is inflated, because it finds the menu RecyclerView inside view.
        // initialize likewise needs view and the RelativeLayouts found above.
        setMenuDataHere();
        initialize();
        // username is found inside initialize, so it can only be filled after that call. onResume
        // then replaces this raw name with the capitalised form.
        if (username!=null)
            username.setText(UserDetailEntity.getInstance(((Activity) mContext )).getName());

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Shows the cached credit count straight away. A later totalCoins callback updates the
        // cache and the label.
        refreshCoin();
        String name=UserDetailEntity.getInstance(((Activity) mContext )).getName();
        // Each space-separated word is passed through getCamelString and followed by a space. For
        // example "mary ann" becomes "Mary Ann " with a trailing space. A name without spaces only
        // has its first letter upper-cased.
        if (name.contains(" ")){
            String[] splits=name.split(" ");
            name="";
            for (int index=0;index<splits.length;index++){
                name = name+getCamelString(splits[index])+" ";
            }
        }else {
            name = getCamelString(name);
        }

        MyLogger.println("<<<< setting name 1111 : "+name);
        if (username!=null)
            username.setText(name);

        if ((Activity) mContext !=null && isAdded()) {
            // Only the goal type "loss" (any case) changes the label. For other goal types the
            // label keeps whatever the layout set.
            if ( UserDetailEntity.getInstance(((Activity) mContext )).getGoalType().equalsIgnoreCase("loss")){
                goal_type.setText(((Activity) mContext ).getResources().getString(R.string.weight_loss));
            }
        }

        setCaloriesData();

    }

    ImageLoader loader;
    public void initialize(){
        caloriesGoal=(TextView) view.findViewById(R.id.caloriesGoal);
        // The username view is looked up with the resource ID class of the mig.mebase.handler
        // package, not this app's R.
        username=(TextView) view.findViewById(mig.mebase.handler.R.id.username);

        authentication =new LoginAuthenticator((Activity) mContext );
        pager = (ViewPager) view.findViewById(R.id.vp_me);
        progress_uploadimage= (ProgressBar) view.findViewById(R.id.progress_uploadimage);


        changeGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The gesture detector is created only while the fragment is attached. The touch listener
        // below relies on it to recognise taps.
        if ((Activity) mContext !=null && isAdded())
        gestureDetector = new GestureDetector(((Activity) mContext ), new SingleTapConfirm());
        // getChildFragmentManager is only called while the fragment is attached. The adapter pages
        // come from the fragments list.
        if (isAdded()) {
            pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
            pager.setAdapter(pagerAdapter);
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {

                // Each selected page is passed back to setCurrentItem.
                pager.setCurrentItem(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        client = new VolleyClient((Activity) mContext , this);
        iabManager = new IABManager((Activity) mContext );
        loader = new ImageLoader((Activity) mContext );

        profilePic=(CircularImageView) view.findViewById(R.id.profilePic);
        camera_indicator=(CircularImageView) view.findViewById(R.id.camera_indicator);
        // The listener returns true for every event, so the picture consumes all touches. A
        // completed single tap (the detector reports true on its ACTION_UP) opens the picture
        // prompt. Down, up and cancel events that are not part of a tap switch the camera
        // indicator's selected state for press feedback.
        profilePic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                System.out.println("<<<< action performed : "+event.getAction());
                if (gestureDetector.onTouchEvent(event)) {
                    System.out.println("<<<< profile click : ");
                    MegoUserEventLogger.initializeEvent(getActivity(), "ImagePickPrompt");
                    Intent i1 = new Intent((Activity) mContext, ProfileInfoPrompt.class);
                    i1.putExtra("from", "profile");
                    startActivityForResult(i1, PIC);
                    return true;
                } else {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            camera_indicator.setSelected(true);
                            return true;
                        case MotionEvent.ACTION_UP:
                            camera_indicator.setSelected(false);
                            return true;

                        case MotionEvent.ACTION_CANCEL:
                            camera_indicator.setSelected(false);
                            return true;
                    }
                }
                return true;
            }
        });
        // The tag holds the current picture path, and updateProImage updates it whenever a new
        // path is saved.
        profilePic.setTag(UserDetailEntity.getInstance(((Activity) mContext )).getPic_path());
        loader.DisplayImage(UserDetailEntity.getInstance(((Activity) mContext )).getPic_path(),((Activity) mContext ),profilePic,"THUMB",R.drawable.profile,true);

        // A valid email shows the account's address, though the view is hidden. An invalid
        // address, or one containing the built-in placeholder address, is labelled "Guest
        // Account".
        if (Utils.isValidEmail(UserDetailEntity.getInstance(((Activity) mContext )).getEmail())&& !
                UserDetailEntity.getInstance(((Activity) mContext )).getEmail().contains("default@default.com")) {
            caloriesGoal.setVisibility(View.GONE);
            caloriesGoal.setText(UserDetailEntity.getInstance(((Activity) mContext )).getEmail());
            MyLogger.println("newdashboardme>>>>>>>"+UserDetailEntity.getInstance(((Activity) mContext )).getEmail());

        }else {
            caloriesGoal.setText("Guest Account");
        }

        meUserSDKMevo = MeUserSDKMevo.getInstance((Activity)mContext, new MeUserSDKMevo.IResponseHandler() {
            @Override
            public void onResponse(MeUserSDKMevo.MegoUserType megoUserType, MegoUserException e, ProfileDetailsResponse profileDetailsResponse) {
                MyLogger.println("profileDetailsResponse ==== "+"null=="+profileDetailsResponse);
                if (profileDetailsResponse!=null) {
                    Gson gson = new Gson();
                    String responseData = gson.toJson(profileDetailsResponse);
                    MyLogger.println("profileDetailsResponse ==== " + responseData);
                }

                // Only a successful PROFILE_UPDATE is acted on. The response is serialised into
                // AppSharedData and then parsed back from there into UserDetailEntity, so both
                // hold the same JSON. The user is marked logged in and the hosting Activity is
                // finished.
                if (e==null && megoUserType==MeUserSDKMevo.MegoUserType.PROFILE_UPDATE){

                    new AppSharedData((((Activity)mContext))).
                            setMeUserDetail(new Gson().toJson(profileDetailsResponse), "EditprofilemainNew");
                    if (loader != null)
                    MyLogger.println("<<<<< updated user is hello : "+
                            new AppSharedData((((Activity)mContext))).getMeUserDetail()+" ==== "+
                            UserDetailEntity.getInstance(((Activity)mContext)).getPic_path());
                    ;


                    UserDetailEntity.getInstance(((Activity)mContext)).setUserDetailData(new Gson().
                            fromJson(new AppSharedData((((Activity)mContext))).getMeUserDetail(),
                                    ProfileDetailsResponse.class),"editprofilemainnew");

                    MevoMegoUserSync mySync = new MevoMegoUserSync(((Activity) mContext));
                    if ((Activity) mContext !=null && isAdded())
                        Utils.showToast(((Activity) mContext), getResources().getString(R.string.profile_updated));
                    new AppSharedData((((Activity)mContext))).setLoggedIn(true);
                    ((Activity)mContext).finish();
                }
                // Any SDK error, whatever the response type, is shown as a short toast with its
                // message.
                if (e!=null){
                    Toast.makeText(((Activity) mContext ),e.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        });
        setCaloriesData();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The prompt returns the chosen image as the "bitmap" extra. It is written to a file named
        // Cropped.png, shown at once in profilePic, and then uploaded.
        if (requestCode == PIC && resultCode == Activity.RESULT_OK) {
            bmp = data.getParcelableExtra("bitmap");
            FileReadWrite fileReadWrite=new FileReadWrite((Activity) mContext);
            fileReadWrite.writeImageFile(((Activity)mContext),Utils.getCommunityImage(bmp),"ScreenShot","Cropped.png");
            System.out.println("<<<< get user file path : "+fileReadWrite.getParentPath());
            profilePic.setImageBitmap(bmp);
            updateProImage(bmp);
        }else {
            MyLogger.println("onActivityResult onActivityResult == "+resultCode+"==="+requestCode);
        }

        // RESULT_OK from either logout dialog starts logout. Any exception it throws is only
        // logged, so the user stays on this screen.
        if (requestCode == 12345 && resultCode == Activity.RESULT_OK) {
            try {
                MyLogger.println("Inside Logout clicked");
                onLogoutClick();
            } catch (Exception e) {
                MyLogger.println("Exception at logout == "+e.getMessage());
            }
        }
    }
    public ImageView getProfilePic(){
        return profilePic;
    }
    /**
     * Shows the upload spinner, encodes the bitmap with Utils.getCommunityImage and sends it
     * through the profile SDK, which must already have been created in initialize. The callback
     * hides the spinner in both outcomes.
     */
    public void updateProImage(Bitmap bmp){
        if(progress_uploadimage!=null)
        progress_uploadimage.setVisibility(View.VISIBLE);
        String imgStringe=Utils.getCommunityImage(bmp);
        meUserSDKMevo.updateProfilePicture(imgStringe, new MeUserSDKMevo.IUpdateImage() {
            @Override
            public void onDone(MegoUserException e, String o) {
                MyLogger.println("<<<checking upload image 0000 : "+e+" "+o);
                progress_uploadimage.setVisibility(View.GONE);
                // On success the reply is JSON whose "profilepic" value is the new path. It is
                // saved to UserDetailEntity first, so the tag, the forum picture and the image
                // load below all use the new path. The stored profile JSON is then updated to
                // match.
                if (e==null){
                    try {
                        JSONObject jsonObject=new JSONObject(o.toString());
                        String profilepic=jsonObject.getString("profilepic");
                        MyLogger.println("<<<checking upload image 1100 : "+profilepic);
                        UserDetailEntity.getInstance((((Activity)mContext))).setPic_path(profilepic,"editprofilemainnew");
                        ForumDetailRecycler.getInstance().setProfilePic();
                        MyLogger.println("<<<checking upload image 1111 : "+
                                UserDetailEntity.getInstance((((Activity)mContext))).getPic_path());
                        profilePic.setTag(UserDetailEntity.getInstance((((Activity)mContext))).getPic_path());
                        ProfileDetailsResponse pro=new Gson().
                                fromJson(new AppSharedData((((Activity)mContext))).getMeUserDetail(), ProfileDetailsResponse.class);
                        pro.profilepic=profilepic;
                          loader.DisplayImage(UserDetailEntity.getInstance((((Activity)mContext))).getPic_path(),((Activity) mContext),profilePic,"THUMB",R.drawable.dummy_icon_new);
                        new AppSharedData((((Activity)mContext))).setMeUserDetail(new Gson().toJson(pro), "EditprofilemainNew1234s");
                    } catch (JSONException e1) {
                        MyLogger.println("<<<checking upload image 2222 : "+e1);
                    }
                } else {
                    // On failure the error is toasted and the previously stored picture is
                    // reloaded, replacing the bitmap shown optimistically in onActivityResult.
                    Toast.makeText(((Activity) mContext ),e.getMessage(),Toast.LENGTH_SHORT).show();
                    loader.DisplayImage(UserDetailEntity.getInstance((((Activity)mContext))).getPic_path(),((Activity) mContext),profilePic,"THUMB",R.drawable.profile,true);
                }
            }
        });
    }
    /**
     * Reports true only when a single tap ends, which is how the profilePic touch listener tells a
     * tap apart from other touches.
     */
    private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener{
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return true;
        }
    }
    /**
     * Upper-cases only the first character and copies the rest unchanged, so "jOHN" becomes "JOHN"
     * and "" is returned as is.
     */
    private String getCamelString(String s) {
        char[] c = s.toCharArray();
        if (c != null && c.length > 0) {
            s = (c[0] + "").toUpperCase();
            for (int i = 1; i < c.length; i++) {
                s = s + c[i];
            }
        }
        return s;
    }
    /**
     * Reports at most two pages, and never more than fragments holds. Tab titles follow the same
     * positions: 0 is Personal, 1 is Stats.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        final int PAGE_COUNT = 2;
        Context context;
        private String[] tabmaintitles = { "Personal", "Stats"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);

        }
        @Override
        public Fragment getItem(int position) {
            // Positions come straight from the shared fragments list, so getCount must stay no
            // larger than fragments.size().
            return fragments.get(position);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return tabmaintitles[position];
        }
        @Override
        public int getCount() {
            // For example, three fragments give 2 pages, one fragment gives 1, and an empty list
            // gives none.
            return Math.min(PAGE_COUNT, fragments.size());
        }
    }

    /**
     * Builds a request body with the keys email, followerEmail, index and type. If JSONObject
     * throws while putting them, the empty string is returned instead.
     */
    private String getForumProfile(String email,String followerEmail,int index,String type){
        JSONObject jsonObject = new JSONObject();
        String result="";
        try {
            jsonObject.put("email",email);
            jsonObject.put("followerEmail",followerEmail);
            jsonObject.put("index",index);
            jsonObject.put("type",type);
            result=jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Sends the request through the VolleyClient created in initialize with this fragment as
     * responder, so replies arrive in onServerResponseSuccess or onServerResponseError. It shows
     * the fetching label in a circle prompt.
     */
    private void makeRequest(String email,String params,String requestType,boolean isShow) {
        System.out.println("Param for community forum = " + email+" params "+params);
        client.makeRequest(email, params, requestType, isShow, VolleyClient.PromptTypes.CircleWithMesz, AppConstants.LABEL_FETCHING);
    }

    @Override
    public void totalCoins(int coins) {
        sharedData.setTotalCoins(coins);
        System.out.println("<<<< new me response coins : "+coins);
        totalcredits.setText("Mevo credits: " + coins);
    }

    @Override
    public void fetchError(String s, String s1) {
        System.out.println("<<<< new me response coins error : "+s);
    }
    /**
     * Guarded because onResume can run before the credits label is found, for example if
     * onCreateView has not yet set it.
     */
    public void refreshCoin() {
        if(totalcredits!=null){
            totalcredits.setText("Mevo credits: " + sharedData.getTotalCoins());
        }
    }

    @Override
    public void onServerResponseSuccess(String requestType, String response) throws Exception {
        // The parser reads only fields marked with Gson's @Expose annotation. The three counts are
        // only logged, and only when the reply has posts.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        CommunityProfileEntity communityProfileEntity = gson.fromJson(response,CommunityProfileEntity.class);
        System.out.println("<<<< new me response 0000 : "+response);

        if (communityProfileEntity!=null && communityProfileEntity.getPosts()!=null){
            int totalImages = communityProfileEntity.getTotalPosts();
            int totalFollow = communityProfileEntity.getTotalFollower();
            int totalFollowing = communityProfileEntity.getTotalFollowing();

            System.out.println("<<<< new me response 1111 : "+totalImages+" : "+totalFollow+" : "+totalFollowing);
        }
    }

    @Override
    public void onServerResponseError(String requestType, String errorMessage) {
        System.out.println("<<<< new me response error  : "+errorMessage);
    }
    private void setMenuDataHere() {
        menuItems = (RecyclerView) view.findViewById(R.id.menu);
        listDataHeader = new ArrayList<>();
        // The order of these three labels must match the cases in the click handler: 0 blogs, 1
        // more apps, 2 rate us.
        String items[] = {
                getActivity().getResources().getString(R.string.menu_blog),
                getActivity().getResources().getString(R.string.app_download),
                getActivity().getResources().getString(R.string.menu_rateus)};
        final ArrayList<String> lables = new ArrayList<String>(Arrays.asList(items));
        listDataHeader.addAll(lables);


        adapter = new DashBoardMenuAdapterNew(getActivity(), listDataHeader);
        appPreference = AppPreference.getInstance(getActivity());
        fitSharedData = new FitSharedPrefreces(getActivity());
        settingSharedData = new SettingSharedData(getActivity());

        menuItems.addOnItemTouchListener(new NewDashMenuRecyclerClick(getActivity(), menuItems, new NewDashMenuRecyclerClick.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    case 0://blogs

                        // After opening the blogs, the hosting Activity is finished with a
                        // slide-left/fade transition, so Back does not return here.
                        blogManager.callMevoBlogs();
                        ((Activity)mContext).overridePendingTransition(R.anim.push_left_activity,R.anim.fade_out_1000);
                        ((Activity)mContext).finish();
                        break;

                    case 1://other app in play store

                        Intent playStoreIntent = new Intent(getActivity(), MoreAppFromPLaystore.class);
                        startActivity(playStoreIntent);

                        break;


                    case 2://rate us
                        // Opens the app's Play Store listing through ACTION_VIEW, leaving the
                        // choice of handler to the system.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "fitness.evnomex.fitnesstracker.bestfitnessbands.fitnesstrackerforwalkingandjogging")));
                        break;
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        menuItems.setLayoutManager(mLayoutManager);
        menuItems.setAdapter(adapter);
    }
    private void setCaloriesData(){
    }

    /**
     * Shows a spinner that cannot be cancelled, then deletes the database and clears preferences
     * before talking to the band or the server. Local data is therefore gone even if the SDK
     * logout fails later.
     */
    private void onLogoutClick() {
        final ProgressDialog progressBar = new ProgressDialog(mContext);
        progressBar.setCancelable(false);
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.setMessage("Please wait..");
        progressBar.show();

        DaoHandler.getInstance(mContext).deleteDatabase(); // delete database on logout
        AppPreference.getInstance(mContext).clearPrefrences();


        try {


            releaseLastDevice();

            // The callback ignores status and error, so the user is always sent to the welcome
            // screen. NEW_TASK together with CLEAR_TASK empties the back stack. The cached user
            // entity is then cleared and the band service is disconnected and unbound.
            MeUserSDKMevo.logout(getActivity(), new SDK_.ILogout() {
                @Override
                public void onDone(boolean status, String error) {
                    progressBar.dismiss();
                    getActivity().finish();
                    // Sets the saved band type to -1.
                    PrefUtil.save(mContext, "band_type", -1);
                    Intent intent = new Intent(mContext, WelcomeScreenNew.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    UserDetailEntity.setUserDetailEntity(null);

                    getActivity().finish();
                    BandConnectionStatusImpl.disConnect();
                    BandConnectionStatusImpl.unbind();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releaseLastDevice() {
        BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
        try {
            // The saved device address is read through BluetoothUtil's context. An empty value
            // means no band was paired, so nothing is unpaired. An IllegalStateException from the
            // adapter is swallowed so logout continues.
            if (!PrefUtil.getString(BluetoothUtil.context, "com.zeroner.app.ACTION_DEVICE_ADDRESS").isEmpty())
                unpairDevice(ba.getRemoteDevice(PrefUtil.getString(BluetoothUtil.context, "com.zeroner.app.ACTION_DEVICE_ADDRESS")));
        }catch (IllegalStateException illegalStateException){

        }
        // The saved name and address are blanked regardless of the unpair outcome, so no later
        // code sees the old band.
        PrefUtil.save(mContext, "com.zeroner.app.ACTION_DEVICE_NAME", "");
        PrefUtil.save(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS", "");

        // A bold-type band is also told not to reconnect, so it does not pair again automatically
        // during logout.
        if (fitSharedData.isBoldDevice()){
            BluetoothUtil.disconnect(false);
            BluetoothUtil.setNeedReconnect(false);
        }


        BluetoothUtil.unbindDevice(false);
        BluetoothUtil.disconnect();



        // Each device-type flag and heart-rate support is reset, so the next login starts as if no
        // band had been chosen.
        fitSharedData.setMevoBandConnected(false);
        fitSharedData.setDontHaveDevice(false);
        settingSharedData.setHeartRateEnable(false);
        fitSharedData.setDriveDevice(false);
        fitSharedData.setSlimDevice(false);
        fitSharedData.setSlimHRDevice(false);
        fitSharedData.setBoldDevice(false);
        appPreference.clearPrefrences();

    }

    // removeBond is hidden API, so it is called through reflection
    private void unpairDevice(BluetoothDevice device) {
        // Any reflection failure, such as the method being absent, is logged and swallowed so the
        // rest of releaseLastDevice still runs.
        try {
            Method m = device.getClass()
                    .getMethod("removeBond", (Class[]) null);
            m.invoke(device, (Object[]) null);

        } catch (Exception e) {
            Log.e("test", String.valueOf(e.getMessage()));
        }
    }
    public void refreshDashboardImage() {
        try {
            // Works on profilePicimg and imageLoader, not on profilePic and loader. It does
            // nothing unless profilePicimg is set and the stored path is not "na" (any case).
            // Errors are only logged.
            if(profilePicimg!=null && !UserDetailEntity.getInstance( getActivity()).getPic_path().equalsIgnoreCase("na")){
                profilePicimg.setTag(UserDetailEntity.getInstance( getActivity()).getPic_path());
                MyLogger.println("<<<< pic link is : "+UserDetailEntity.getInstance( getActivity()).getPic_path());
                imageLoader.DisplayImage(UserDetailEntity.getInstance( getActivity()).getPic_path(), getActivity(), profilePicimg, "THUMB", 0, true);
            }
        }catch (Exception e){
            MyLogger.println("Exception at dashboarddemo == "+e.getMessage());
        }
    }
    ImageLoader imageLoader;
    ImageView profilePicimg;
    /**
     * Marks the band as connected and starts the floating view service. MainWristActivity is
     * launched at most once every 2000 ms: intentTime starts at 0, so the first call launches, and
     * a second call 1500 ms later is skipped because intentTime only changes when a launch
     * happens.
     */
    private void onConnected() {
        MyLogger.println("<<<checking DeviceCallBack MainWristActivity onConnected ");
        setConnectionStatus(true,"onconnected");
        FloatingViewService.startService(getActivity(), "15");
        if (System.currentTimeMillis() - intentTime > 2000) {
            System.out.println("<<<checking DeviceCallBack.connectStatue initial connected launched");
            intentTime = System.currentTimeMillis();
            MegoUserEventLogger.initializeEvent(getActivity(), "EvnoMex Drive");
            Intent intent = new Intent(getActivity(), MainWristActivity.class);
            startActivity(intent);
        }
    }
    private BroadcastReceiver connectionReceiver =new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MyLogger.println("<<<checking DeviceCallBack.connectStatue initial onrecieve ");
            // Only the connection action is handled, and its "connectionstatus" extra defaults to
            // false when absent.
            if (intent.getAction().equals("COM.ACTION.CONNECTION")){
                boolean connectionstatus = intent.getBooleanExtra("connectionstatus", false);
                setConnectionStatus(connectionstatus,"broadcast");
                if (!connectionstatus){
                    int currentapiVersion = Build.VERSION.SDK_INT;
                }
            }
        }
    };



    /**
     * The name argument only labels the log line. The stored flag is what getConnectionStatus
     * returns, and it is false until the first update.
     */
    public void setConnectionStatus(boolean status,String name){

        System.out.println("ConnectionService>>>>>>>>>>>>>>>>>>>="+
                "setConnectionStatus "+name+" ==== "+ status);
        this.connectionStatus=status;
    }
    public boolean getConnectionStatus(){
        return connectionStatus;
    }
    private void disConnect() {
    }

    @Override
    public void onStart() {
        super.onStart();
        MyLogger.println("<<<checking DeviceCallBack.connectStatue menufragment initial onstart");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("COM.ACTION.CONNECTION");
        // Registered here and unregistered in onStop, so connection broadcasts only update this
        // fragment while it is started and each registration has one matching removal.
        getActivity().registerReceiver(connectionReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        int currentapiVersion = Build.VERSION.SDK_INT;
        MyLogger.println("<<<checking DeviceCallBack.connectStatue menufragment initial onstop");
        getActivity().unregisterReceiver(connectionReceiver);
    }
}
