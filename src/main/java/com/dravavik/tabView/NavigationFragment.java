/*
 * Builds a side navigation panel that shows the signed-in user's name, email, picture and credit
 * count, and turns taps on its rows into screen launches, a leaderboard popup, a band setup flow
 * or logout. onCreateView inflates the layout, then initViews binds the widgets, initialization
 * loads the user data and registers a profile-update callback, and handleListeners wires the rows
 * to onClick; onResume repeats initialization and refreshes the credit label. A single tap on the
 * picture opens a picker whose result is saved to a file, shown, and uploaded by updateProImage.
 * Logout wipes the local database and preferences, unbonds the stored Bluetooth band, and restarts
 * at a welcome screen once the SDK logout reports back.
 */
package com.dravavik.tabView;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.analytics.AnalytcsManager;
import com.quaneno.DashBoardCreditsWalletFragment;
import com.quaneno.FavouritesActvityNew;
import com.google.gson.Gson;
import com.milatro.NewDashboardMeNewGraphP;
import com.pelnenex.GetPremiumStar;
import com.syrofen.activities.MeUserSDKMevo;
import com.syrofen.activities.MegoUserEventLogger;
import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.activities.SDK_;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.merchandising.transaction.ICoinsInfo;
import com.syrofen.messagecenter.MessageCenterSDK;
import com.dravavik.Utility;
import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.AppPreference;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.CircularImageView;
import com.dravavik.bledemo.dravavik.FileReadWrite;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.dravavik.bledemo.dravavik.MevoCalendar2;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.dravavik.WelcomeScreenNew;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.utils.BluetoothUtil;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.dao.DaoHandler;
import com.dravavik.more.AnalysisGraphActivity;
import com.dravavik.more.ProfileInfoPrompt;
import com.dravavik.social.CacheSharedData;
import com.dravavik.social.ContestActivity;
import com.dravavik.social.ForumDetailRecycler;
import com.dravavik.social.ImageLoader;
import com.dravavik.userlogin.MevoMegoUserSync;
import com.dravavik.userlogin.ProfileInfo;
import com.dravavik.userlogin.UserDetailEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.veltetra.PerformanceOfMonth;
import com.brivirix.GiftActivity;
import com.caltalio.WelcomeBandSetUp;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Method;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object serves as click listener for every row, touch listener for the profile picture, and
 * coins callback through ICoinsInfo, where totalCoins stores the count and writes it into the
 * credit label.
 */
public class NavigationFragment extends Fragment implements View.OnClickListener, ICoinsInfo, View.OnTouchListener {
    /**
     * Assigned in onCreateView, so it stays null until a view has been created and afterwards
     * refers to the most recently created instance.
     */
    public static NavigationFragment instance;
    private Context mContext;
    private LinearLayout llPerminum, llRun, llFavourite, llMessageCenter, llHelp, llReferEarn, llPerformanceAnalysis, llRateUs, ll_setup, llLogout, ll_shop_now, ll_credits_now, ll_performance_of_the_month;
    private TextView tvName, tvEmail, tvCredits, txt_run;
    private CircularImageView ivProfile;
    private ProgressBar progress_uploadimage;
    private ImageLoader loader;
    AppSharedData sharedData;
    private LinearLayout ll_gift;
    private GestureDetector gestureDetector;
    /**
     * Request code for the picture picker; onActivityResult only handles a returned bitmap when
     * this code comes back with RESULT_OK.
     */
    public final int PIC = 300;
    Bitmap bmp = null;
    private CircularImageView camera_indicator;
    private AnalytcsManager analytcsManager;
    private MeUserSDKMevo meUserSDKMevo;
    /**
     * Keeps the confirm dialog after it has turned into a progress spinner, so the asynchronous
     * logout callback can dismiss it; that callback sets it back to null.
     */
    private SweetAlertDialog logoutDialog;

    public NavigationFragment() {
    }

    public static synchronized NavigationFragment getInstance() {
        return instance;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // mContext is only set when the host is an Activity; the logout dialog, shop, credits,
        // setup and leaderboard rows rely on it.
        if (activity instanceof Activity) {
            mContext = (Activity) activity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.navigation_fragment, container, false);
        instance = this;
        // initViews must run first, because initialization and handleListeners both dereference
        // the widget fields it fills.
        initViews(view);
        initialization();
        handleListeners();
        return view;
    }

    public ImageView getProfilePic() {
        return ivProfile;
    }

    private void handleListeners() {
        tvName.setOnClickListener(this);
        tvEmail.setOnClickListener(this);
        ivProfile.setOnTouchListener(this);
        llPerminum.setOnClickListener(this);
        llRun.setOnClickListener(this);
        llFavourite.setOnClickListener(this);
        llMessageCenter.setOnClickListener(this);
        llHelp.setOnClickListener(this);
        llReferEarn.setOnClickListener(this);
        llPerformanceAnalysis.setOnClickListener(this);
        llRateUs.setOnClickListener(this);
        llLogout.setOnClickListener(this);
        ll_shop_now.setOnClickListener(this);
        ll_credits_now.setOnClickListener(this);
        ll_setup.setOnClickListener(this);
        ll_performance_of_the_month.setOnClickListener(this);
        // The gift row is forced visible here whatever the layout declares.
        ll_gift.setVisibility(View.VISIBLE);
        ll_gift.setOnClickListener(this);

    }


    private void initialization() {

        sharedData = new AppSharedData(getActivity());
        analytcsManager = new AnalytcsManager();
        analytcsManager.getInstanse(getActivity());
        loader = new ImageLoader(getActivity());
        // The detector is only created while attached to an activity; onTouch calls it without a
        // null check, so touches depend on this having run.
        if (getActivity() != null && isAdded())
            gestureDetector = new GestureDetector(getActivity(), new SingleTapConfirm());
        // Any exception while reading user details or loading the picture is swallowed, so the
        // panel still appears with whatever was set before the failure.
        try {
            tvName.setText(UserDetailEntity.getInstance(getActivity()).getName());
            MyLogger.println("NavigationFragment.onDone2----" + UserDetailEntity.getInstance(getActivity()).getName());
            tvEmail.setText(UserDetailEntity.getInstance(getActivity()).getEmail());
            MyLogger.println("NavigationFragment.onDone3----" + UserDetailEntity.getInstance(getActivity()).getPic_path());

            // "NA", compared without case, marks a user with no picture; then the else branch
            // draws a circle from the user's name in the primary colour instead of loading a URL.
            if (!UserDetailEntity.getInstance(getActivity()).getPic_path().equalsIgnoreCase("NA")) {
                Picasso.with(getActivity()).load(UserDetailEntity.getInstance(getActivity()).getPic_path()).into(ivProfile);

                if (ivProfile != null && !UserDetailEntity.getInstance(getActivity()).getPic_path().equalsIgnoreCase("na")) {
                    Picasso.with(getActivity()).load(UserDetailEntity.getInstance(getActivity()).getPic_path()).into(ivProfile);
                }

            } else {
                Util.generateCircleBitmap(getResources().getColor(com.payu.payuui.R.color.colorPrimary), UserDetailEntity.getInstance(getActivity()).getName(), ivProfile);
            }
        } catch (Exception e) {

        }
        // The tag records the path currently shown; updateProImage sets it again after an upload
        // so it follows the new path.
        ivProfile.setTag(UserDetailEntity.getInstance(getActivity()).getPic_path());
        // The shared image loader shows the thumbnail, falling back to the profile drawable.
        loader.DisplayImage(UserDetailEntity.getInstance(getActivity()).getPic_path(), getActivity(), ivProfile, "THUMB", R.drawable.profile, true);

        // On a PROFILE_UPDATE response with no error, the response is stored as JSON, the user
        // entity is rebuilt from it, a sync object is created, a toast is shown, the user is
        // marked logged in and the host activity finishes. Any error, for any type, is shown as a
        // toast.
        meUserSDKMevo = MeUserSDKMevo.getInstance(getActivity(), new MeUserSDKMevo.IResponseHandler() {
            @Override
            public void onResponse(MeUserSDKMevo.MegoUserType type, MegoUserException e, ProfileDetailsResponse profileDetailsResponse) {

                MyLogger.println("profileDetailsResponse ==== null==" + profileDetailsResponse);
                if (profileDetailsResponse != null) MyLogger.println("profileDetailsResponse ==== " + new Gson().toJson(profileDetailsResponse));
                if (e == null && type == MeUserSDKMevo.MegoUserType.PROFILE_UPDATE) {

                    new AppSharedData(getActivity()).setMeUserDetail(new Gson().toJson(profileDetailsResponse), "EditprofilemainNew");
                    if (loader != null) {
                        MyLogger.println("<<<<< updated user is hello : " + new AppSharedData(getActivity()).getMeUserDetail() + " ==== " + UserDetailEntity.getInstance(getActivity()).getPic_path());
                    }
                    UserDetailEntity.getInstance(getActivity());
                    // The entity is rebuilt from the JSON just written rather than from the
                    // response object, so the in-memory user matches what is stored.
                    UserDetailEntity.setUserDetailData(new Gson().fromJson(new AppSharedData(getActivity()).getMeUserDetail(), ProfileDetailsResponse.class), "editprofilemainnew");
                    new MevoMegoUserSync(getActivity());
                    if (getActivity() != null && isAdded())
                        Utils.showToast(getActivity(), getResources().getString(R.string.profile_updated));
                    new AppSharedData(getActivity()).setLoggedIn(true);
                    getActivity().finish();
                }


                if (e != null) {
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-running initialization on each resume makes name, email and picture reflect edits
        // made on other screens; it also creates a fresh loader, analytics manager and SDK
        // callback each time.
        initialization();

        refreshCoin();
    }

    public void refreshCoin() {

        // tvCredits is null before the view exists; the text comes from the stored coin total,
        // which totalCoins keeps current.
        if (tvCredits != null)
            tvCredits.setText("Mevo credits: " + sharedData.getTotalCoins());
    }

    private void initViews(View view) {
        ivProfile = (CircularImageView) view.findViewById(R.id.iv_profile);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvEmail = (TextView) view.findViewById(R.id.tv_email);
        tvCredits = (TextView) view.findViewById(R.id.tv_credits);
        llPerminum = (LinearLayout) view.findViewById(R.id.ll_perminum);
        llRun = (LinearLayout) view.findViewById(R.id.ll_run);
        llFavourite = (LinearLayout) view.findViewById(R.id.ll_favourite);
        llMessageCenter = (LinearLayout) view.findViewById(R.id.ll_message_center);
        llHelp = (LinearLayout) view.findViewById(R.id.ll_help);
        llReferEarn = (LinearLayout) view.findViewById(R.id.ll_refer_earn);
        llPerformanceAnalysis = (LinearLayout) view.findViewById(R.id.ll_performance_analysis);
        llRateUs = (LinearLayout) view.findViewById(R.id.ll_rate_us);
        ll_setup = (LinearLayout) view.findViewById(R.id.ll_setup);
        ll_gift = (LinearLayout) view.findViewById(R.id.ll_gift);
        llLogout = (LinearLayout) view.findViewById(R.id.ll_logout);
        ll_shop_now = (LinearLayout) view.findViewById(R.id.ll_shop_now);
        ll_credits_now = (LinearLayout) view.findViewById(R.id.ll_credits_now);
        txt_run = (TextView) view.findViewById(R.id.txt_run);
        progress_uploadimage = (ProgressBar) view.findViewById(R.id.progress_uploadimage);
        camera_indicator = (CircularImageView) view.findViewById(R.id.camera_indicator);
        ll_performance_of_the_month = (LinearLayout) view.findViewById(R.id.ll_performance_of_the_month);
    }

    @Override
    public void onClick(View v) {

        // The panel is closed through TabListFragment before any tap is handled, so every row
        // dismisses the menu first.
        TabListFragment.getInstance().closeView();

        switch (v.getId()) {
            case R.id.tv_name:
                // Anonymous users are sent to ProfileInfo to complete their profile; everyone else
                // gets a logged "Profile Setup" event and AnalysisGraphActivity. The email row
                // behaves the same.
                if (new SettingSharedData(getActivity()).isAnonymous()) {
                    startActivity(new Intent(getActivity(), ProfileInfo.class));
                } else {
                    MegoUserEventLogger.initializeEvent(getActivity(), "Profile Setup");
                    startActivity(new Intent(getActivity(), AnalysisGraphActivity.class));
                }
                break;
            case R.id.tv_email:
                if (new SettingSharedData(getActivity()).isAnonymous()) {
                    startActivity(new Intent(getActivity(), ProfileInfo.class));
                } else {
                    MegoUserEventLogger.initializeEvent(getActivity(), "Profile Setup");
                    startActivity(new Intent(getActivity(), AnalysisGraphActivity.class));
                }
                break;

            case R.id.ll_favourite:
                // The "from" extra tells the favourites screen which list to open, here "Recipe".
                Intent i = new Intent(getActivity(), FavouritesActvityNew.class);
                i.putExtra("from", "Recipe");
                startActivity(i);
                analytcsManager.sentEvent("Top_Menu", "Favorites");

                break;

            case R.id.ll_message_center:
                MessageCenterSDK.startMessageCenterUser(getActivity(), true);
                analytcsManager.sentEvent("Top_Menu", "Message center");
                break;

            case R.id.ll_refer_earn:
                Intent challangeiIntent = new Intent(getActivity(), ContestActivity.class);
                challangeiIntent.putExtra("from", "challenge");
                startActivity(challangeiIntent);
                analytcsManager.sentEvent("Top_Menu", "Refer & Earn");
                break;

            case R.id.ll_performance_analysis:
                Intent intent = new Intent(getActivity(), NewDashboardMeNewGraphP.class);
                intent.putExtra("frominitail", "NA");
                startActivity(intent);
                analytcsManager.sentEvent("Top_Menu", "Performance Analysis");
                break;

            case R.id.ll_perminum:
                Intent premiumIntent = new Intent(getActivity(), GetPremiumStar.class);
                premiumIntent.putExtra("receipePurchase_module", "19");
                startActivity(premiumIntent);
                analytcsManager.sentEvent("Top_Menu", "Premium");
                break;

            case R.id.ll_rate_us:
                // Opens the app's store page through an ACTION_VIEW intent, letting the system
                // pick the handler.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.fitnesstracker")));
                analytcsManager.sentEvent("Top_Menu", "Rate us");
                break;

            case R.id.ll_logout:

                // Logout is two-step: a warning dialog asks first, and only its confirm button
                // starts the work in onLogoutClick.
                new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Logout")
                        .setContentText("Are you sure you want to logout now?")
                        .setConfirmText("Yes, Logout!")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                            @Override
                            public void onClick(SweetAlertDialog sDialog) {

                                // The same dialog is reused as a non-cancelable spinner so the
                                // user cannot back out while the logout is in flight.
                                sDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                                sDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                                sDialog.setTitleText("Hold on");
                                sDialog.setCancelable(false);
                                sDialog.show();
                                logoutDialog = sDialog;
                                onLogoutClick();
                                analytcsManager.sentEvent("Top_Menu", "Logout");
                            }
                        })
                        .show();


                break;

            case R.id.ll_gift:
                startActivity(new Intent(getActivity(), GiftActivity.class));
                break;

            case R.id.ll_shop_now:
                Utility.hitToShop(mContext);
                break;

            case R.id.ll_credits_now:

                startActivity(new Intent(mContext, DashBoardCreditsWalletFragment.class));
                analytcsManager.sentEvent("Top_Menu", "Credits");
                break;

            case R.id.ll_performance_of_the_month:
                CacheSharedData cacheSharedData = new CacheSharedData(mContext);
                Gson gson = new Gson();
                // This is the previous month as a zero-based index. In March, MONTH is 2 and the
                // index is 1 (February). In January, MONTH is 0, so -1 wraps to 11 (December).
                int month_index = Calendar.getInstance().get(Calendar.MONTH) - 1;
                if (month_index < 0) {
                    month_index = 11;
                }
                MyLogger.println("check>>>>performanceoftheyear>>>>>" + cacheSharedData.getEarnUserPerMonth());
                // A cached result other than "NA" is parsed and shown right away; otherwise
                // MainWristActivity is asked to fetch it, tagged "NaviFrag", and no popup opens on
                // this tap.
                if (!cacheSharedData.getEarnUserPerMonth().equalsIgnoreCase("NA")) {
                    PerformanceOfMonth performanceOfMonth = gson.fromJson(cacheSharedData.getEarnUserPerMonth(), PerformanceOfMonth.class);

                    // The popup shows the top earner's name and coins under the previous month's
                    // name, computed above.
                    Utility.openLederboardpopup(mContext, "NA", performanceOfMonth.getTopEarnUser().getUsername(), MevoCalendar2.getMonthName(month_index), performanceOfMonth.getTopEarnUser().getCoins(), Utility.setRedeemPoints(performanceOfMonth));
                } else {
                    MainWristActivity.getInstance().hitForPerformanceOfYear("NaviFrag");

                }
                break;
            case R.id.ll_setup:
                Intent intent_setup = new Intent(mContext, WelcomeBandSetUp.class);
                intent_setup.putExtra("by_from", "navigate");
                startActivity(intent_setup);
                analytcsManager.sentEvent("Top_Menu", "Device Setup");
                break;
        }
    }

    private void onLogoutClick() {
        // The local database and preferences are cleared and the band released before the
        // asynchronous SDK logout; the ONCE_A_DAY reset below runs right away rather than waiting
        // for that callback.
        DaoHandler.getInstance(getActivity()).deleteDatabase();
        AppPreference.getInstance(getActivity()).clearPrefrences();
        try {
            releaseLastDevice();
            // An exception thrown while releasing the device or starting the SDK logout is printed
            // and the method goes on to reset ONCE_A_DAY.
            MeUserSDKMevo.logout(getActivity(), new SDK_.ILogout() {
                @Override
                public void onDone(boolean b, String s) {
                    // The spinner is dismissed only if it is still on screen, then the reference
                    // is dropped.
                    if (logoutDialog != null && logoutDialog.isShowing()) {
                        logoutDialog.dismiss();
                    }
                    logoutDialog = null;
                    getActivity().finish();
                    PrefUtil.save(getActivity(), "band_type", -1);
                    // NEW_TASK with CLEAR_TASK starts the welcome screen in a fresh task with the
                    // old back stack removed, so Back cannot return to signed-in screens.
                    Intent intent = new Intent(getActivity(), WelcomeScreenNew.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    // Clearing the cached entity means the next UserDetailEntity.getInstance
                    // starts without the old user's data.
                    UserDetailEntity.setUserDetailEntity(null);
                    getActivity().finish();
                    // The band connection is dropped and unbound only after the user-facing
                    // restart has been launched.
                    BandConnectionStatusImpl.disConnect();
                    BandConnectionStatusImpl.unbind();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferences pref = getActivity().getSharedPreferences(AppConstants.GENERAL_SHP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // ONCE_A_DAY is reset to 0; commit writes synchronously, so the log line reads back 0.
        editor.putLong(AppConstants.ONCE_A_DAY, 0);
        editor.commit();
        MyLogger.println("NavigationFragment>>>logoutTime>" + pref.getLong(AppConstants.ONCE_A_DAY, 0));
    }

    private void releaseLastDevice() {
        FitSharedPrefreces fitSharedPrefreces = new FitSharedPrefreces(getActivity());
        AppPreference prefrences = AppPreference.getInstance(getActivity());
        SettingSharedData settingSharedData = new SettingSharedData(getActivity());
        BluetoothAdapter mAdapter = BluetoothAdapter
                .getDefaultAdapter();
        //for remove bond Device
        try {
            // An empty stored address means no band was paired, so unbonding is skipped; an
            // IllegalStateException from the adapter is ignored and the cleanup continues.
            if (!PrefUtil.getString(BluetoothUtil.context, "com.zeroner.app.ACTION_DEVICE_ADDRESS").isEmpty())
                unpairDevice(mAdapter.getRemoteDevice(PrefUtil.getString(BluetoothUtil.context, "com.zeroner.app.ACTION_DEVICE_ADDRESS")));
        } catch (IllegalStateException e) {

        }
        // The stored band name and address are blanked so no later code can find the old device.
        PrefUtil.save(getActivity(), "com.zeroner.app.ACTION_DEVICE_NAME", "");
        PrefUtil.save(getActivity(), "com.zeroner.app.ACTION_DEVICE_ADDRESS", "");
        // For this device type, reconnection is turned off as well as the link being dropped,
        // before the general unbind below.
        if (fitSharedPrefreces.isBoldDevice()) {
            BluetoothUtil.disconnect(false);
            BluetoothUtil.setNeedReconnect(false);
        }

        // Unbinding and disconnecting run for every device type, whether or not the branch above
        // ran.
        BluetoothUtil.unbindDevice(false);
        BluetoothUtil.disconnect();


        // Every device-type flag is reset to false, so after logout no band type counts as
        // selected or connected.
        fitSharedPrefreces.setMevoBandConnected(false);
        fitSharedPrefreces.setDontHaveDevice(false);
        settingSharedData.setHeartRateEnable(false);
        fitSharedPrefreces.setDriveDevice(false);
        fitSharedPrefreces.setSlimDevice(false);
        fitSharedPrefreces.setSlimHRDevice(false);
        fitSharedPrefreces.setBoldDevice(false);
        prefrences.clearPrefrences();
    }

    // removeBond is a hidden BluetoothDevice method, so it is called through reflection
    private void unpairDevice(BluetoothDevice device) {
        try {
            Method m = device.getClass()
                    .getMethod("removeBond", (Class[]) null);
            m.invoke(device, (Object[]) null);
        } catch (Exception e) {
            Log.e("test", String.valueOf(e.getMessage()));
        }
    }


    /**
     * A failed coin fetch is ignored, leaving the credit label at its previous value.
     */
    @Override
    public void fetchError(String api_name, String error_msg) {

    }

    @Override
    public void totalCoins(int coins) {

        // The count is stored before display so a later refreshCoin shows the same number.
        sharedData.setTotalCoins(coins);
        System.out.println("<<<< new me response coins : " + coins);
        tvCredits.setText("Mevo credits: " + coins);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        System.out.println("<<<< action performed : " + event.getAction());
        // With SingleTapConfirm, onTouchEvent returns true only when a tap is confirmed at finger
        // lift; that opens ProfileInfoPrompt for a result under the PIC request code.
        if (gestureDetector.onTouchEvent(event)) {
            System.out.println("<<<< profile click : ");
            MegoUserEventLogger.initializeEvent(getActivity(), "ImagePickPrompt");
            Intent iProfile = new Intent(getActivity(), ProfileInfoPrompt.class);
            iProfile.putExtra("from", "profile");
            startActivityForResult(iProfile, PIC);
            return true;

        } else {
            // Without a tap, the camera indicator is highlighted while the finger is down and
            // cleared on release or cancel.
            switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                    camera_indicator.setSelected(false);
                    break;
                case MotionEvent.ACTION_DOWN:
                    camera_indicator.setSelected(true);
                    break;
                case MotionEvent.ACTION_UP:
                    camera_indicator.setSelected(false);
                    break;
            }
        }
        // Returning true for every event keeps the view receiving the rest of the gesture, which
        // the detector needs to recognise the lift.
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picked bitmap arrives in the "bitmap" extra; it is saved as Cropped.png under
        // "ScreenShot", shown at once, then uploaded by updateProImage.
        if (requestCode == PIC && resultCode == Activity.RESULT_OK) {
            bmp = data.getParcelableExtra("bitmap");
            FileReadWrite m = new FileReadWrite(getActivity());
            m.writeImageFile(getActivity(), Utils.getCommunityImage(bmp), "ScreenShot", "Cropped.png");
            System.out.println("<<<< get user file path : " + m.getParentPath());
            ivProfile.setImageBitmap(bmp);
            updateProImage(bmp);
        } else {
            MyLogger.println("onActivityResult onActivityResult == " + resultCode + "===" + requestCode);
        }

        // This check is independent of the PIC check above: an OK result for request 12345 runs
        // the logout without the confirm dialog, and any exception is only logged.
        if (requestCode == 12345 && resultCode == Activity.RESULT_OK) {
            try {
                MyLogger.println("Inside Logout clicked");
                onLogoutClick();
            } catch (Exception e) {
                MyLogger.println("Exception at logout == " + e.getMessage());
            }

        }

    }


    public void updateProImage(Bitmap bitmap) {
        // The progress bar stays visible until the upload callback hides it.
        if (progress_uploadimage != null) {
            progress_uploadimage.setVisibility(View.VISIBLE);
        }

        // The bitmap is converted to the string form that the SDK's updateProfilePicture takes.
        String imageStr = Utils.getCommunityImage(bitmap);
        meUserSDKMevo.updateProfilePicture(imageStr, new MeUserSDKMevo.IUpdateImage() {
            @Override
            public void onDone(MegoUserException e, String profile_picture) {
                MyLogger.println("<<<checking upload image 0000 : " + e + " " + profile_picture);
                progress_uploadimage.setVisibility(View.GONE);
                if (e == null) {
                    try {
                        // A successful reply is parsed as JSON whose "profilepic" field holds the
                        // new picture URL, which then goes to the user entity, the forum view, the
                        // view tag and the stored profile.
                        JSONObject jsonObj = new JSONObject(profile_picture.toString());
                        String profileUrl = jsonObj.getString("profilepic");

                        MyLogger.println("<<<checking upload image 1100 : " + profileUrl);
                        UserDetailEntity.getInstance(getActivity()).setPic_path(profileUrl, "editprofilemainnew");
                        ForumDetailRecycler.getInstance().setProfilePic();
                        MyLogger.println("<<<checking upload image 1111 : " + UserDetailEntity.getInstance(getActivity()).getPic_path());
                        ivProfile.setTag(UserDetailEntity.getInstance(getActivity()).getPic_path());

                        // The stored profile JSON is parsed, its profilepic replaced and written
                        // back, so later reads of the stored details carry the new URL.
                        ProfileDetailsResponse details = new Gson().fromJson(new AppSharedData(getActivity()).getMeUserDetail(), ProfileDetailsResponse.class);
                        details.profilepic = profileUrl;
                        loader.DisplayImage(UserDetailEntity.getInstance(getActivity()).getPic_path(), getActivity(), ivProfile, "THUMB", R.drawable.dummy_icon_new);
                        new AppSharedData(getActivity()).setMeUserDetail(new Gson().toJson(details), "EditprofilemainNew1234s");

                    } catch (JSONException ex) {
                        MyLogger.println("<<<checking upload image 2222 : " + ex);
                    }
                } else {
                    // On an upload error the message is toasted and the view goes back to the
                    // stored path, replacing the bitmap that was shown optimistically.
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    loader.DisplayImage(UserDetailEntity.getInstance(getActivity()).getPic_path(), getActivity(), ivProfile, "THUMB", R.drawable.profile, true);
                }
            }
        });

    }


    @Override
    public void onStop() {
        // Nothing is released here; only the superclass runs.
        super.onStop();
    }

    /**
     * Only onSingleTapUp returns true, so the detector reports a tap at finger lift, and other
     * gestures, such as long presses, fall back to the indicator handling in onTouch.
     */
    private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return true;
        }
    }


}
