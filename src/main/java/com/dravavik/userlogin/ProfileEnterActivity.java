/*
 * Collects name, email and password for either sign-up or sign-in, chosen by the "from" intent
 * extra, and hands them to MeUserSDKMevo, which reports back through onResponse. For "Sign Up" all
 * three fields are required and the stored name and gender go into a registration call; otherwise
 * the name row is hidden and only email and password are sent as a login. On success the profile
 * is saved to shared preferences, UserDetailEntity and the local user table, a MevoMegoUserSync is
 * started, and this screen is replaced by band setup or the main screen. The SDK object follows
 * this activity's lifecycle through the forwarded callbacks.
 */
package com.dravavik.userlogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.activities.MeUserSDKMevo;
import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.beans.BasicSetupMevo;
import com.syrofen.beans.ProfileCustomField;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.sdkinterfaces.IUpdateAccount;
import com.syrofen.megouser.sdkinterfaces.IUserDetail;
import com.syrofen.megouser.sdkinterfaces.UserDetails;
import com.dravavik.bledemo.data.viewData.ViewData;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.dao.UserDaoImpl;
import com.dravavik.userlogin.devices.NewBandDevices;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

public class ProfileEnterActivity extends AppCompatActivity implements
		ActionBarClicks,View.OnClickListener, MeUserSDKMevo.IResponseHandler {
		
	ShadowActionBar actionBar;
	
	private EditText etName, etEmail, etPassword;
	/**
	 * Underlines for the name, email and password fields: yellow while focused, separator color
	 * otherwise, red when left empty on submit.
	 */
	private View view1, view2, view3;
	
	private Context mContext;
	
	AppSharedData sharedData ;
	/**
	 * Obtained in onCreate with this activity as response handler; onStart, onStop, onDestroy and
	 * onActivityResult all forward to it.
	 */
	MeUserSDKMevo meUser ;
	
	UserDaoImpl userDB;

	/**
	 * Not set in onCreate; it is created only when a response or activity result needs it.
	 */
	SettingSharedData settingSharedData ;
	FitSharedPrefreces fitSharedData;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profilesignup);
		
		actionBar = new ShadowActionBar(ProfileEnterActivity.this,ProfileEnterActivity.this, getResources().getString(R.string.profileInfo), false, false, false, false);
		
		mContext = ProfileEnterActivity.this;
		
		// Registering this as IResponseHandler is what routes the results of initialize to
		// onResponse.
		meUser = MeUserSDKMevo.getInstance(ProfileEnterActivity.this, this);
		
		sharedData = new AppSharedData(ProfileEnterActivity.this);
		fitSharedData = new FitSharedPrefreces(ProfileEnterActivity.this);

		userDB = new UserDaoImpl(ProfileEnterActivity.this);
		
		// Must run after setContentView, since it looks up views in the inflated layout.
		initView();
	}

	private void initView()
	{
		// Labels, rows and underlines use ids from mig.mebase.handler.R, while the edit fields and
		// Done button use the app's own R; all must exist in the inflated layout.
		TextView tvName = (TextView) findViewById(mig.mebase.handler.R.id.tvName);
		TextView tvEmail = (TextView) findViewById(mig.mebase.handler.R.id.tvEmail);
		TextView tvPassword = (TextView) findViewById(mig.mebase.handler.R.id.tvPassword);

		TextView tvDone = (TextView) findViewById(R.id.tvDone);
		
		TextView tvForgotPassword = (TextView) findViewById(mig.mebase.handler.R.id.tvForgotPassword);
		
		LinearLayout llName = (LinearLayout) findViewById(mig.mebase.handler.R.id.llName);
		LinearLayout llEmail = (LinearLayout) findViewById(mig.mebase.handler.R.id.llEmail);
		LinearLayout llPassword = (LinearLayout) findViewById(mig.mebase.handler.R.id.llPassword);
		
		etName = (EditText) findViewById(R.id.etName);
		etEmail = (EditText) findViewById(R.id.etEmail);
		etPassword = (EditText) findViewById(R.id.etPassword);
		
		view1 = findViewById(mig.mebase.handler.R.id.view1);
		view2 = findViewById(mig.mebase.handler.R.id.view2);
		view3 = findViewById(mig.mebase.handler.R.id.view3);
		
		tvName.setText(mig.mebase.handler.R.string.name);
		tvEmail.setText(R.string.email);
		tvPassword.setText(mig.mebase.handler.R.string.password);
		tvDone.setText(R.string.done);
		tvForgotPassword.setText(R.string.forgotPassword);
				
		// The intent must carry a "from" extra; any value other than "Sign Up" puts the screen in
		// sign-in mode, hiding the name row and showing the forgot-password link.
		if (!getIntent().getExtras().get("from").equals("Sign Up"))
		{
			llName.setVisibility(View.GONE);
			view1.setVisibility(View.GONE);
			tvForgotPassword.setVisibility(View.VISIBLE);
		}

		// Each field's focus listener recolors only its own underline, giving focus feedback
		// without validation.
		etName.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					view1.setBackgroundColor(ContextCompat.getColor(ProfileEnterActivity.this, mig.mebase.handler.R.color.yellowbackground));
				} else {
					view1.setBackgroundColor(ContextCompat.getColor(ProfileEnterActivity.this, mig.mebase.handler.R.color.separatorline));
				}
			}
		});

		etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					view2.setBackgroundColor(ContextCompat.getColor(ProfileEnterActivity.this, mig.mebase.handler.R.color.yellowbackground));
				} else {
					view2.setBackgroundColor(ContextCompat.getColor(ProfileEnterActivity.this, mig.mebase.handler.R.color.separatorline));
				}
			}
		});

		etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					view3.setBackgroundColor(ContextCompat.getColor(ProfileEnterActivity.this, mig.mebase.handler.R.color.yellowbackground));
				} else {
					view3.setBackgroundColor(ContextCompat.getColor(ProfileEnterActivity.this, mig.mebase.handler.R.color.separatorline));
				}
			}
		});

		tvForgotPassword.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ProfileEnterActivity.this, ForgotPasswordActivity.class);
				startActivity(intent);
			}
		});

		tvDone.setOnClickListener(this);

		// Each row container shares onClick with Done; tapping a row moves focus to its field, so
		// the whole row acts as a touch target.
		llEmail.setOnClickListener(this);
		llName.setOnClickListener(this);
		llPassword.setOnClickListener(this);
	}
	
	
	
	@Override
	public void onBackClick() {
		finish();
	}

	@Override
	public void onSearchClick() {
		
	}

	@Override
	public void onPremiumClick() {
		
	}

	@Override
	public void onFilterClick() {
		
	}

	@Override
	public void onTurbleshootClick() {
		
	}

	@Override
	public void onBackHeadClick() {
		
	}

	@Override
	public void onCrossIconClick() {
		
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case mig.mebase.handler.R.id.llName:
			etName.requestFocus();
			break;

		case mig.mebase.handler.R.id.llEmail:
			etEmail.requestFocus();
			break;

		case mig.mebase.handler.R.id.llPassword:
			etPassword.requestFocus();
			break;

		case R.id.tvDone:
			done();
			break;
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each lifecycle callback calls super first and then the SDK's matching method.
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
	
	
	
	private void done() {
		Utils.hideKeyboard(ProfileEnterActivity.this);
		// In sign-up mode the typed name is written to UserDetailEntity before validation, so even
		// an empty name is stored.
		if (getIntent().getExtras().get("from").equals("Sign Up")) {
            UserDetailEntity.getInstance(ProfileEnterActivity.this).setName(etName.getText().toString());
			// The check is length only; all three fields must be non-empty, with no email format
			// check.
			if (etEmail.getText().length() > 0 && etPassword.getText().length() > 0 && etName.getText().length() > 0) {
				view1.setBackgroundColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.separatorline));
				view2.setBackgroundColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.separatorline));
				view3.setBackgroundColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.separatorline));

				try
                {
                    // Gender comes from UserDetailEntity, not from this screen, so it must already
                    // be set before Done is tapped.
                    meUser.getUserObject().setGender(UserDetailEntity.getInstance(ProfileEnterActivity.this).getGender());
                    
                    BasicSetupMevo basicSetupMevo = new BasicSetupMevo();
                    basicSetupMevo.email = etEmail.getText().toString();
                    // lastname is fixed to "NA", and firstname is read back from UserDetailEntity,
                    // which holds the name set just above.
                    basicSetupMevo.lastname = "NA";
                    basicSetupMevo.firstname = UserDetailEntity.getInstance(ProfileEnterActivity.this).getName();
                    basicSetupMevo.gender = UserDetailEntity.getInstance(ProfileEnterActivity.this).getGender();
                    basicSetupMevo.password = etPassword.getText().toString();
					// Registration finishes asynchronously in onResponse; a MegoUserException
					// thrown at once is shown in a Snackbar and the user stays here.
					meUser.initialize(Utils.makePRofileCustom(UserDetailEntity.getInstance(ProfileEnterActivity.this)), MeUserSDKMevo.MegoUserType.EMAIL_REG, basicSetupMevo);
				}
                catch (MegoUserException e) {
					Snackbar.make(findViewById(R.id.mainLayout), e.getMessage(), Snackbar.LENGTH_LONG).show();
					e.printStackTrace();
				}
			} else {

				// Each empty field gets a red underline and each filled one is reset, so after a
				// failed submit the colors show which fields are missing.
				if (etName.getText().length() == 0) {
					view1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.rederror));
				} else {
					view1.setBackgroundColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.separatorline));
				}

				if (etEmail.getText().length() == 0) {
					view2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.rederror));
				} else {
					view2.setBackgroundColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.separatorline));
				}

				if (etPassword.getText().length() == 0) {
					view3.setBackgroundColor(ContextCompat.getColor(mContext, R.color.rederror));
				} else {
					view3.setBackgroundColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.separatorline));
				}
				Snackbar.make(findViewById(R.id.mainLayout), R.string.completeDetails, Snackbar.LENGTH_LONG).show();
			}

		} else {
            // The name row is hidden in this mode, so the stored name is kept unless etName holds
            // text.
            if (etName.getText().length() > 0)
                UserDetailEntity.getInstance(ProfileEnterActivity.this).setName(etName.getText().toString());
			if (etEmail.getText().length() > 0 && etPassword.getText().length() > 0) {
				view2.setBackgroundColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.separatorline));
				view3.setBackgroundColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.separatorline));
				
				try {
					meUser.initialize(MeUserSDKMevo.MegoUserType.EMAIL_LOGIN, etEmail.getText().toString(), etPassword.getText().toString());
				} catch (MegoUserException e) {
					Snackbar.make(findViewById(R.id.mainLayout), e.getMessage(), Snackbar.LENGTH_LONG).show();
					e.printStackTrace();
				}
			} else {
				// Only empty fields are recolored here; filled fields keep whatever underline
				// color they had.
				if (etEmail.getText().length() == 0) {
					view2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.rederror));
				}

				if (etPassword.getText().length() == 0) {
					view3.setBackgroundColor(ContextCompat.getColor(mContext, R.color.rederror));
				}
				Snackbar.make(findViewById(R.id.mainLayout), R.string.completeDetails, Snackbar.LENGTH_LONG).show();
			}
		}
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Every result is forwarded to the SDK first, before the request code is checked.
		meUser.onActivityResult(requestCode, resultCode, data);
		
		 // A resultCode of -1 is Activity.RESULT_OK; data is read without a null check, so it must
		 // be present for this request code.
		 if(requestCode == 304 &&  resultCode == -1 )
         {
             String name = data.getStringExtra("name");
             if(name != null)
             {
                 settingSharedData = new SettingSharedData(ProfileEnterActivity.this);
                 settingSharedData.setIsAnonymous(false);
                 UserDetailEntity.getInstance(ProfileEnterActivity.this).setName(name);

                 // The stored user name is taken from the email field, not from the returned name.
                 new FitSharedPrefreces(ProfileEnterActivity.this).setUserName(etEmail.getText().toString());
                 
                 // Once the anonymous MegoUser account is set up, the profile is updated with
                 // custom fields, first name and gender; the exception passed to onComplete is not
                 // checked, so the update is sent in every case.
                 MegoUser.getInstance(this).initializeAnonymous(new IUpdateAccount() {
                     
                     @Override
                     public void onComplete(MegoUserException exception) {
                 
                         meUser.updateProfileDetails(
                                 meUser.getUserObject().setCustom(Utils.makePRofileCustom(UserDetailEntity.getInstance(ProfileEnterActivity.this))).
                                 setFirstname(UserDetailEntity.getInstance(ProfileEnterActivity.this).getName())
                                 .setGender(UserDetailEntity.getInstance(ProfileEnterActivity.this).getGender()+""), true);
                         
                     }
                 });
             }
         }
	}



	
	@Override
	public void onResponse(MeUserSDKMevo.MegoUserType type, MegoUserException exception, ProfileDetailsResponse profileDetailsResponse) {

		// profileDetailsResponse is read here before the exception check, so it is expected to be
		// non-null even on failure.
		MyLogger.println("MeUser Mevolif registration REsponse 1234 =  "+type +"=="+  exception + "=====" + profileDetailsResponse.email);
		// On failure the error message is shown, and the user stays on this screen.
		if(exception == null)
		{
			settingSharedData = new SettingSharedData(ProfileEnterActivity.this);
			settingSharedData.setIsAnonymous(false);

			// The whole response is saved as JSON under the "signin" tag before any branching, for
			// every login type.
			sharedData.setMeUserDetail(new Gson().toJson(profileDetailsResponse),"signin");


			// Only for these social types are the login type, name and email taken from the
			// response; for email types the name set earlier in done() is kept.
			if(type == MeUserSDKMevo.MegoUserType.FACEBOOK_LOGIN ||type == MeUserSDKMevo.MegoUserType.FACEBOOK_REG){
				MyLogger.println("inside facebook login type set ="+profileDetailsResponse.firstname);
                UserDetailEntity.getInstance(ProfileEnterActivity.this).setLoginType("facebook");
				UserDetailEntity.getInstance(ProfileEnterActivity.this).setName(profileDetailsResponse.firstname);
				new FitSharedPrefreces(ProfileEnterActivity.this).setUserName(profileDetailsResponse.email);
			}else if(type == MeUserSDKMevo.MegoUserType.GOOGLE_LOGIN || type == MeUserSDKMevo.MegoUserType.GOOGLE_REG){
				MyLogger.println("inside GOOGLE login type set ="+profileDetailsResponse.firstname);
                UserDetailEntity.getInstance(ProfileEnterActivity.this).setLoginType("google");
				UserDetailEntity.getInstance(ProfileEnterActivity.this).setName(profileDetailsResponse.firstname);
				new FitSharedPrefreces(ProfileEnterActivity.this).setUserName(profileDetailsResponse.email);

			}
			// A picture path already stored is kept; only a null or "NA" path is replaced with the
			// response's picture.
			if(UserDetailEntity.getInstance(ProfileEnterActivity.this).getPic_path() == null ||
					UserDetailEntity.getInstance(ProfileEnterActivity.this).getPic_path().equalsIgnoreCase("NA"))
			{
				UserDetailEntity.getInstance(ProfileEnterActivity.this).setPic_path(profileDetailsResponse.profilepic,"signin");
			}
			UserDetailEntity.getInstance(ProfileEnterActivity.this).setEmail(profileDetailsResponse.email,"signin 1");

			ArrayList<ProfileCustomField> customFieldsList = profileDetailsResponse.custom;

			UserDetailEntity.getInstance(ProfileEnterActivity.this).setEmail(profileDetailsResponse.email,"signin 2");

			// When the response carries custom fields, the local profile is filled from it and
			// saved; when the list is null or empty, the local profile is instead pushed to the
			// server through updateProfileDetails.
			if(customFieldsList != null && customFieldsList.size() != 0)
			{
				
				// Both branches set the same static flags on SignUpActivity, so they are true
				// after any successful response.
				SignUpActivity.isNewReg = true;
				SignUpActivity.showwelcomedialog = true;
				sharedData.setMeUserDetail(new Gson().toJson(profileDetailsResponse),"SignUpDetail");

				UserDetailEntity userDetailEntity = UserDetailEntity.getInstance(ProfileEnterActivity.this);
				
				userDetailEntity.setUserDetailData(profileDetailsResponse, "signin");
				
				MyLogger.println("profileDetailsResponse 1111 new ==== "+sharedData.getMeUserDetail());
				userDB.updateUserDetail(userDetailEntity);

				// Only this branch sets the logged-in flag.
				new AppSharedData(ProfileEnterActivity.this).setLoggedIn(true);

				// Building MevoMegoUserSync starts its network requests at once; the instance is
				// not kept.
				new MevoMegoUserSync(ProfileEnterActivity.this);

			}
			else
			{
				SignUpActivity.isNewReg = true;
				SignUpActivity.showwelcomedialog = true;
				
				// Pushes the locally held custom fields, gender, first name and picture path into
				// the SDK's user object and sends it as a profile update.
				meUser.updateProfileDetails(
						meUser.getUserObject().setCustom(Utils.makePRofileCustom(UserDetailEntity.getInstance(ProfileEnterActivity.this)))
						.setGender(UserDetailEntity.getInstance(ProfileEnterActivity.this).getGender()+"")
						.setFirstname(UserDetailEntity.getInstance(ProfileEnterActivity.this).getName()).setProfilepic(UserDetailEntity.getInstance(ProfileEnterActivity.this).getPic_path()), false);

				userDB.updateUserDetail(UserDetailEntity.getInstance(ProfileEnterActivity.this));

				new MevoMegoUserSync(ProfileEnterActivity.this);
			}

			// Band setup opens only when the local device status is not "Connect" and the
			// preferences record neither a connected band nor "no device"; for example status
			// "Disconnect" with both flags false goes to NewBandDevices, while either flag true
			// goes to MainWristActivity.
			if(!ViewData.getDeviceDataLocal(ProfileEnterActivity.this).getDeviceStatue().equalsIgnoreCase("Connect") &&
					(!fitSharedData.isMevoBandConnected() && !fitSharedData.isDontHaveDevice()))
			{
				Intent intent = new Intent(ProfileEnterActivity.this, NewBandDevices.class);
				// Any band connection is dropped and unbound before device setup opens.
				BandConnectionStatusImpl.disConnect();
				BandConnectionStatusImpl.forceUnbind();
				// These flags clear the task, so neither this screen nor earlier ones remain on
				// the back stack.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				finish();
			}
			else
			{
				Intent intent = new Intent(ProfileEnterActivity.this, MainWristActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				finish();
			}

			// Runs after finish() has been requested; the callback only writes the returned email
			// to FitSharedPrefreces.
			MegoUser.getInstance(this).getUserDetails(new IUserDetail() {
				
				@Override
				public void onDone(UserDetails details) {
					
					new FitSharedPrefreces(ProfileEnterActivity.this).setUserName(details.getEmail());
				}
			});
		}
		else
		{
			Snackbar.make(findViewById(R.id.mainLayout), exception.getMessage(), Snackbar.LENGTH_LONG).show();
		}
	}

}
