/*
 * Welcome screen that offers login and registration, or skips itself when a band is already
 * connected. onCreate applies the theme and builds the views. In initView it registers this
 * activity as the user SDK's response handler, and that SDK instance then receives onStart, onStop
 * and onDestroy from this activity. setBandAndAutoSteps may start the floating service and jump
 * straight to MainWristActivity. The two taps open SignUpActivity or ProfileInfo and log an
 * analytics event. A successful onResponse stores the profile JSON and email, then closes the
 * screen.
 */
package com.dravavik.bledemo.dravavik;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.AnalytcsManager;
import com.google.gson.Gson;
import com.syrofen.activities.MeUserSDKMevo;
import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.megouser.MegoUserException;
import com.dravavik.bledemo.animationutil.AnimUtil;
import com.dravavik.bledemo.data.viewData.ViewData;
import com.dravavik.bledemo.utils.PermissionUtils;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.homesynch.FloatingViewService;
import com.dravavik.userlogin.MevoMegoUserSync;
import com.dravavik.userlogin.ProfileInfo;
import com.dravavik.userlogin.SignUpActivity;
import com.dravavik.userlogin.UserDetailEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.LinkedHashMap;

public class WelcomeScreenNew extends AppCompatActivity implements View.OnClickListener,MeUserSDKMevo.IResponseHandler {

	MeUserSDKMevo meUser;
	AppSharedData appSharedData;
    LinearLayout llFooter;
    AnalytcsManager analytcsManager;
    TextView ivGetStart;
    FitSharedPrefreces fitSharedData;
    LinkedHashMap<Integer, Fragment> mFragmentCache = new LinkedHashMap<>();

    /**
     * Each denied entry in the result opens its own explanation dialog, so two denials show two
     * dialogs. Retry asks for READ_CONTACTS again, and failure closes this activity.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The retry below reuses request code 111, so its result comes back through this same
        // branch and can loop until granted or refused.
        if (requestCode == 111) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    PermissionUtils.onCreateDialog(this, "Read Contacts", "Please allow the permission to read your contacts so that the same can be " +
                            "displayed on the band when there is any new notification from them.", new PermissionUtils.Permissioncallback() {
                        @Override
                        public void onFailure() {

                            finish();
                        }

                        @Override
                        public void onRetry() {
                            ActivityCompat.requestPermissions(WelcomeScreenNew.this, new String[]{Manifest.permission.READ_CONTACTS}, 111);
                        }
                    });
                }
            }
        }

    }

    /**
     * Order matters: initView creates appSharedData and meUser, and fitSharedData must exist
     * before setBandAndAutoSteps reads it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this,this);

        setContentView(R.layout.fragment_welcomenew);
        initView();
        fitSharedData = new FitSharedPrefreces(this);
        analytcsManager = new AnalytcsManager();
        analytcsManager.getInstanse(this);
        setBandAndAutoSteps();
        // finish() does not stop this method, so this call still runs even when
        // setBandAndAutoSteps has already moved on to MainWristActivity.
        Utils.showEchoprompt(WelcomeScreenNew.this);
    }

    /**
     * Acts only when the band is recorded as connected and the user is not flagged as having no
     * device. The floating service starts in that case whatever the live status is.
     */
    private void setBandAndAutoSteps() {
        if (fitSharedData.isMevoBandConnected() && !fitSharedData.isDontHaveDevice()) {
            FloatingViewService.startService(WelcomeScreenNew.this, "19");
            String conn_status = ViewData.getDeviceDataLocal(WelcomeScreenNew.this).getDeviceStatue();
            // The status is compared case-insensitively, so "connect" or "CONNECT" also skips the
            // welcome screen. Any other value leaves the user here.
            if (conn_status.equalsIgnoreCase("Connect")) {
                startActivity(new Intent(WelcomeScreenNew.this, MainWristActivity.class));
                finish();
            }
        }
    }

    /**
     * Looks up the views and binds this activity to the SDK singleton. It also picks the
     * background and logo images for the current theme.
     */
    private void initView() {
		appSharedData = new AppSharedData(getApplicationContext());
		 TextView tvLogin = (TextView) findViewById(R.id.tvLogin);
		 TextView tvSignUp = (TextView) findViewById(R.id.tvSignUp);
		 llFooter = (LinearLayout)findViewById(R.id.llFooter);
         ImageView iv_backround_img=(ImageView)findViewById(R.id.iv_backround_image);
        ImageView ivLogo=(ImageView) findViewById(R.id.tvText);


		// Passing this as the IResponseHandler routes SDK results to onResponse below.
		meUser = MeUserSDKMevo.getInstance(this,this);

		 tvLogin.setText(R.string.loginnew);
		 tvSignUp.setText(mig.mebase.handler.R.string.register);



        AnimUtil.ButtonAnimation(this,tvLogin,tvSignUp);
        // The dark theme gets the grey background and icon; every other theme gets the white pair.
        if(Util.isDaskTheme(WelcomeScreenNew.this)){
            iv_backround_img.setImageResource(R.drawable.bg_grey);
            ivLogo.setImageResource(R.drawable.icon_grey);
        }else {
            iv_backround_img.setImageResource(R.drawable.bg_white);
            ivLogo.setImageResource(R.drawable.icon_white);
         }

        LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);

    }

    

	/**
	 * A null exception is the success case; any other outcome is only logged and the screen stays
	 * open.
	 */
	@Override
	public void onResponse(MeUserSDKMevo.MegoUserType megoUserType,
			MegoUserException megoUserException, ProfileDetailsResponse response) {
		MyLogger.println("WelcomeScreenNew=======onResponse>>>>" + megoUserException);

		if (megoUserException==null) {
				
                appSharedData.setisStartAppLaunchEnabled(true);
				Gson gson =new Gson();
				// The whole response is serialized with Gson and stored under the "SignUpDetail"
				// key, so it can be rebuilt later as JSON.
				String str =gson.toJson(response);
		
				appSharedData.setMeUserDetail(str,"SignUpDetail");
		
				
				UserDetailEntity.getInstance(WelcomeScreenNew.this).setEmail(response.email,"signin 1");
				MevoMegoUserSync mevoMegoUserSync =new MevoMegoUserSync(WelcomeScreenNew.this);
				// Closes the welcome screen once the profile and email have been saved.
				finish();
		
		}else {
			MyLogger.println("check>>>>"+megoUserException.toString());
		}
		
	}

	@Override
	public void onClick(View view) {
		// Taps are dispatched by view id; ids other than the two below are ignored.
		switch (view.getId()) {
		case R.id.tvLogin:

            Intent intent = new Intent();
            intent.setClass(WelcomeScreenNew.this, SignUpActivity.class);
            // The "from" extra carries the value Login to SignUpActivity.
            intent.putExtra("from", "Login");
            startActivity(intent);
            // The activity is already started, so a failing analytics call is swallowed and cannot
            // affect navigation.
            try {
                analytcsManager.sentEvent("Registration","EvnoMex Login");
            }catch ( Exception e){

            }
            break;

		case R.id.tvSignUp:

			startActivity(new Intent(WelcomeScreenNew.this,ProfileInfo.class));
            try {
                analytcsManager.sentEvent("Registration","EvnoMex Register");
            }catch ( Exception e){

            }
			break;
		}
		
	}

	/**
	 * Each lifecycle callback is forwarded to the SDK instance after the superclass call.
	 */
	@Override
    protected void onDestroy() {
        super.onDestroy(); 
        meUser.onDestroy();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        meUser.onStart();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        meUser.onStop();
    }

}
