/*
 * Runs email, Facebook and Google registration or sign-in through the MeUserSDKMevo instance, with
 * the mode picked by the "from" intent extra: "Sign Up" means register and any other value means
 * sign in. onCreate builds the shared-preference, database and analytics helpers, then wires the
 * views. The Next text and the social icons call initialize on the SDK, and the SDK answers
 * through onResponse. On success, onResponse writes the profile into shared preferences, the
 * UserDetailEntity singleton and the local database, then opens the next screen based on the band
 * state. The lifecycle callbacks and activity results are passed on to the same SDK instance.
 */
package com.dravavik.userlogin;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.analytics.AnalytcsManager;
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
import com.dravavik.bledemo.animationutil.AnimUtil;
import com.dravavik.bledemo.data.viewData.ViewData;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MainWristActivity;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.utils.PermissionUtils;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.dao.UserDaoImpl;
import com.dravavik.userlogin.devices.NewBandDevices;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

/**
 * Only onBackClick among the action bar callbacks does anything. onClick serves the social icons
 * and the email button, and onResponse receives every SDK result for this screen.
 */
public class SignUpActivity extends AppCompatActivity implements ActionBarClicks,View.OnClickListener,MeUserSDKMevo.IResponseHandler {
	private ImageView ivFace, ivGoogle;
	AnalytcsManager analytcsManager;

	ShadowActionBar actionBar;

	/**
	 * Static, so it outlives this instance. It is set to true on every successful onResponse,
	 * whichever branch runs.
	 */
	public static boolean showwelcomedialog=false;

	/**
	 * Set to true only when a successful response has no custom profile fields, which is the
	 * branch treated as a fresh registration. Nothing in this class resets it.
	 */
	public static boolean isNewReg=false;
	TextView tvNext,tvSignUp;
	EditText etName,etEmail,etPassword;
	private Button btnEmailSignUp;
	MeUserSDKMevo meUser;
	FitSharedPrefreces fitSharedData;
	AppSharedData sharedData;
	/**
	 * Overwritten in initViewDone with the "from" extra. The equals checks in initViewDone and
	 * onClick call methods on it, so the extra must be present.
	 */
	private String from="";
	private Context mContext;
	UserDaoImpl userDB;
	SettingSharedData settingSharedData;
	private ImageView ivTick;
	private RelativeLayout rl;
	private ImageView ivBand,ivfront,ivBack;
	private ScrollView scrollView;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Util.onActivityCreateSetTheme(SignUpActivity.this, this);
		setContentView(R.layout.dummy);
		// Asked on every creation with request code 111. The answer arrives in
		// onRequestPermissionsResult, and the screen keeps building without waiting for it.
		ActivityCompat.requestPermissions(this,
				new String[]{Manifest.permission.READ_CONTACTS},
				111);
		mContext=SignUpActivity.this;

		// Passing this as the second argument makes this activity the SDK's response handler, so
		// results from initialize come back to onResponse.
		meUser = MeUserSDKMevo.getInstance(this, this);
		sharedData = new AppSharedData(SignUpActivity.this);
		userDB = new UserDaoImpl(SignUpActivity.this);
		settingSharedData = new SettingSharedData(SignUpActivity.this);
		fitSharedData = new FitSharedPrefreces(SignUpActivity.this);
		analytcsManager = new AnalytcsManager();
		analytcsManager.getInstanse(mContext);
		// initViewDone must run first, because it assigns from, which onClick reads. initView then
		// adds the form fields and theme images.
		initViewDone();
		initView();
	}

	/**
	 * Only request code 111 is handled. A denied entry opens an explanation dialog with a retry
	 * option and a give-up option.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   @NonNull String permissions[], @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 111:
				// One dialog is shown for each denied entry in the result arrays. Only
				// READ_CONTACTS is requested, so this means at most one dialog.
				for (int i = 0; i < permissions.length; i++) {
					if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
						PermissionUtils.onCreateDialog(this, "Read Contacts", "Please allow the permission to read your contacts so that the same can be displayed on the band when there is any new notification from them.", new PermissionUtils.Permissioncallback() {
							@Override
							public void onRetry() {
								// Retrying uses the same code 111, so the result comes back to
								// this method. The dialog can appear again until the permission is
								// granted or the user gives up.
								ActivityCompat.requestPermissions(SignUpActivity.this,
										new String[]{Manifest.permission.READ_CONTACTS},
									111);
							}

							@Override
							public void onFailure() {
								// Giving up closes the whole sign-up screen, not just the dialog.
								finish();
							}
						});
					}
				}
		}
	}
	/**
	 * Initialization of the Views
	 */
	private void initViewDone() {
		ivFace = (ImageView) findViewById(R.id.iv_facebook);
		ivGoogle = (ImageView) findViewById(R.id.iv_google);
		tvNext=(TextView)findViewById(R.id.tv_next);
		tvSignUp=(TextView)findViewById(R.id.tv_call_from);
		btnEmailSignUp=(Button)findViewById(R.id.btn_EmailSignUp);
		AnimUtil.ButtonAnimation(this,ivFace,ivGoogle,btnEmailSignUp);
		scrollView=(ScrollView)findViewById(R.id.scrollView);
		from =getIntent().getStringExtra("from");
		// Each mode labels the email button with the other mode's action, and the button in
		// onClick switches to that other mode.
		if (from.equals("Sign Up")){
			btnEmailSignUp.setText("Sign In");
			tvSignUp.setText("Register");
		}else{
			btnEmailSignUp.setText("Register");
			tvSignUp.setText("Sign In");
		}
	}

	/**
	 * Binds the form rows and the live email check, hides the name row when not registering,
	 * applies the light or dark artwork, and makes the Next text submit through done().
	 */
	private void initView() {
		TextView tvName=(TextView)findViewById(R.id.tvName);
		TextView tvEmail=(TextView)findViewById(R.id.tvEmail);
		TextView tvPassword=(TextView)findViewById(R.id.tvPassword);
		TextView tvForgotPassword=(TextView)findViewById(R.id.tv_forget_password);
		LinearLayout llName=(LinearLayout)findViewById(R.id.llName);
		//Editext
		etName=(EditText)findViewById(R.id.etName);
		etEmail=(EditText)findViewById(R.id.etEmail);
		etPassword=(EditText)findViewById(R.id.etPassword);
		ivTick=(ImageView) findViewById(R.id.iv_tick);
		rl=(RelativeLayout)findViewById(R.id.rl);


		// Opens the password recovery screen on top of this one without finishing it, so Back
		// returns to this form.
		tvForgotPassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intnt = new Intent();
				intnt.setClass(SignUpActivity.this, ForgotPasswordActivity.class);
				startActivity(intnt);
			}
		});


		etName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});
		etEmail.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				if (Patterns.EMAIL_ADDRESS.matcher(etEmail.getText().toString()).matches()) {
					ivTick.setVisibility(View.VISIBLE);
					ivTick.setImageResource(R.drawable.right);
				}else{
					ivTick.setVisibility(View.VISIBLE);
					ivTick.setImageResource(R.drawable.wrong);
				}
			}
		});
		etPassword.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});
		ivBand=(ImageView)findViewById(R.id.iv_band);
		ivfront=(ImageView)findViewById(R.id.iv_front);
		ivBack=(ImageView)findViewById(R.id.iv_back);

		tvName.setText(R.string.name);
		tvEmail.setText(R.string.email);
		tvPassword.setText(R.string.password);
		// The name row is hidden outside registration mode, where the name goes into
		// UserDetailEntity only when etName holds text.
		if (!getIntent().getExtras().get("from").equals("Sign Up")){
			llName.setVisibility(View.GONE);
		}
		// Util.isDaskTheme picks between the two sets of band, front, back and background
		// drawables.
		if(Util.isDaskTheme(this)) {
			ivBand.setImageResource(R.drawable.icon_grey_register);
			ivfront.setImageResource(R.drawable.bg_front);
			ivBack.setImageResource(R.drawable.bg_back);
			// setBackground only exists from API 16 on, so older devices use the deprecated
			// setBackgroundDrawable with the same drawable.
			if (Build.VERSION.SDK_INT < 16) {
				rl.setBackgroundDrawable(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.back_sign_black));
			} else {
				rl.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.back_sign_black));
			}
		}else{
			ivBand.setImageResource(R.drawable.icon_white_register);
			ivfront.setImageResource(R.drawable.white_front);
			ivBack.setImageResource(R.drawable.white_back1);
			if (Build.VERSION.SDK_INT < 16) {
				rl.setBackgroundDrawable(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.back_sign));
			} else {
				rl.setBackground(ContextCompat.getDrawable(SignUpActivity.this, R.drawable.back_sign));
			}
		}
		tvNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				done();
			}
		});
	}

	/**
	 * Checks the form for the current mode and starts the matching email flow on the SDK. Empty
	 * fields show the completeDetails snackbar and nothing is sent. The outcome arrives later in
	 * onResponse.
	 */
	private void done() {
		// mContext is this activity, so the cast always holds.
		Utils.hideKeyboard((Activity) mContext);
		if (getIntent().getExtras().get("from").equals("Sign Up")){
			// Stored before the field check, so a name typed into an incomplete form is still kept
			// in the singleton.
			UserDetailEntity.getInstance(this).setName(etName.getText().toString());
			// Email SignUp, update profile in megouser
			if(etEmail.getText().length()>0 && etPassword.getText().length()>0 && etName.getText().length()>0) {
				try {
					// Gender comes from the UserDetailEntity singleton, not from this form, so it
					// must already be set there before registering.
					meUser.getUserObject().setGender(UserDetailEntity.getInstance(this).getGender());
					BasicSetupMevo basicSetupMevo = new BasicSetupMevo();
					basicSetupMevo.email = etEmail.getText().toString();
					// The form has no last-name field, so the placeholder "NA" is sent. The first
					// name is the value stored from etName just above.
					basicSetupMevo.lastname = "NA";
					basicSetupMevo.firstname = UserDetailEntity.getInstance(this).getName();
					basicSetupMevo.gender = UserDetailEntity.getInstance(this).getGender();
					basicSetupMevo.password = etPassword.getText().toString();
					// Utils.makePRofileCustom turns the local profile into the SDK's custom
					// fields, which are sent together with the basic email registration data.
					meUser.initialize(Utils.makePRofileCustom(UserDetailEntity.getInstance(this)), MeUserSDKMevo.MegoUserType.EMAIL_REG, basicSetupMevo);
				} catch (MegoUserException e) {
					// Only exceptions thrown by the initialize call itself reach here. Failures
					// reported later come through onResponse.
					Snackbar.make(findViewById(R.id.mainLayout), e.getMessage(), Snackbar.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}
			else
			{
				Snackbar.make(findViewById(R.id.mainLayout), R.string.completeDetails, Snackbar.LENGTH_LONG).show();
			}
		}else {
			// The analytics events, like the sign-in below, need only email and password.
			// Analytics exceptions are swallowed so they never block sign-in.
			if(etEmail.getText().length()>0 && etPassword.getText().length()>0){
				try {
					analytcsManager.sentEvent("Profile_Register", "EvnoMex Name");
					analytcsManager.sentEvent("Profile_Register", "EvnoMex Email");
					analytcsManager.sentEvent("Profile_Register", "EvnoMex Password");
					analytcsManager.sentEvent("Profile_Register", "EvnoMex Next");

				} catch (Exception e) {
				}
			}
			// sign in the user using email and password
			if(etName.getText().length()>0)
				UserDetailEntity.getInstance(this).setName(etName.getText().toString());
			// In sign-in mode only email and password are required. The name field is hidden here,
			// so etName is normally empty.
			if(etEmail.getText().length()>0 && etPassword.getText().length()>0) {
				try {
					meUser.initialize(MeUserSDKMevo.MegoUserType.EMAIL_LOGIN, etEmail.getText().toString(), etPassword.getText().toString());
				} catch (MegoUserException e) {
					Snackbar.make(findViewById(R.id.mainLayout), e.getMessage(), Snackbar.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}
			else
			{
				Snackbar.make(findViewById(R.id.mainLayout), R.string.completeDetails, Snackbar.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onFilterClick() {
	}

	@Override
	public void onTurbleshootClick() {
	}

	@Override
	public void onSearchClick() {

	}

	@Override
	public void onPremiumClick() {

	}

	/**
	 * The action bar back button simply closes this screen.
	 */
	@Override
	public void onBackClick() {
		finish();
	}

	@Override
	public void onBackHeadClick() {

	}

	@Override
	public void onCrossIconClick() {

	}

	/**
	 * makes the SDK call using MeUser
	 */
	private void makeSDKCall(MeUserSDKMevo.MegoUserType type, String pass) {
		// Maps a social login or registration type to an SDK initialize call. For these providers
		// the SDK gets "NA" as both credentials. Exceptions are only printed, so the user sees
		// nothing until onResponse. Email types fall through to default and do nothing.
		switch (type) {

			case FACEBOOK_LOGIN:
				try {
					meUser.initialize(MeUserSDKMevo.MegoUserType.FACEBOOK_LOGIN, "NA", "NA");
				} catch (MegoUserException e) {
					e.printStackTrace();
				}
				break;
			case FACEBOOK_REG:
				try {
					meUser.initialize(MeUserSDKMevo.MegoUserType.FACEBOOK_REG, "NA", "NA");
				} catch (MegoUserException e) {
					e.printStackTrace();
				}
				break;
			case GOOGLE_LOGIN:
				try {
					meUser.initialize(MeUserSDKMevo.MegoUserType.GOOGLE_LOGIN, "NA", "NA");
				} catch (MegoUserException e) {
					e.printStackTrace();
				}
				break;
			case GOOGLE_REG:
				try {
					meUser.initialize(MeUserSDKMevo.MegoUserType.GOOGLE_REG, "NA", "NA");
				} catch (MegoUserException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		// In registration mode the icons start the REG flows, and in sign-in mode the LOGIN flows.
		// The analytics call after each one is wrapped so a tracking failure cannot stop the
		// click.
		switch (v.getId()) {
			case R.id.iv_facebook:
				if (from.equals("Sign Up")){
					makeSDKCall(MeUserSDKMevo.MegoUserType.FACEBOOK_REG, "NA");
					try {
						analytcsManager.sentEvent("LOGIN", "EvnoMex Facebook");
					} catch (Exception e) {
					}

				}else {
					makeSDKCall(MeUserSDKMevo.MegoUserType.FACEBOOK_LOGIN, "NA");
					try {
						analytcsManager.sentEvent("Profile_Register", "EvnoMex Facebook");
					} catch (Exception e) {
					}
				}
				break;
			case R.id.iv_google:
				if (from.equals("Sign Up")){
					makeSDKCall(MeUserSDKMevo.MegoUserType.GOOGLE_REG, "NA");
					try {
						analytcsManager.sentEvent("LOGIN", "EvnoMex Google +");
					} catch (Exception e) {
					}
				}else {
					makeSDKCall(MeUserSDKMevo.MegoUserType.GOOGLE_LOGIN, "NA");
					try {
						analytcsManager.sentEvent("Profile_Register","EvnoMex Google +");
					} catch (Exception e) {
					}
				}
				break;
			case R.id.btn_EmailSignUp:
				// In registration mode this opens a new copy of this activity in sign-in mode
				// ("Login") on top of the current one. In sign-in mode it opens ProfileInfo.
				if (from.equals("Sign Up")){
					Intent intent=new Intent(mContext, SignUpActivity.class);
					intent.putExtra("from","Login");
					startActivity(intent);
				}else{
					Intent intent1=new Intent(this, ProfileInfo.class);
					startActivity(intent1);
				}
				break;
		}
	}


	/**
	 * We get the LoginType, Email and FullName of the user after a successful login of EvnoMex
	 */
	@Override
	public void onResponse(MeUserSDKMevo.MegoUserType megoUserType, MegoUserException megoUserException, ProfileDetailsResponse profileDetailsResponse) {
		// Builds the log line before anything else, so profileDetailsResponse is dereferenced even
		// when an exception is reported.
		MyLogger.println("MeUser Mevolif registration REsponse 1234 =  "+megoUserType+"=="+megoUserException+"====="+ profileDetailsResponse.toString());
		// The success path acts here. When an exception is reported, its message is shown to the
		// user.
		if(megoUserException==null)
		{
			// Recreated here, and every later settings write in this method goes through this new
			// instance.
			settingSharedData=new SettingSharedData(SignUpActivity.this);
			settingSharedData.setIsAnonymous(false);
			// The whole response is saved as JSON with the tag "signin". It is saved again with
			// "SignUpDetail" when the server already holds custom fields.
			sharedData.setMeUserDetail(new Gson().toJson(profileDetailsResponse),"signin");
			// For social logins the provider's first name replaces the local name, and the
			// response email becomes the stored user name. Email logins keep the name taken from
			// the form in done().
			if(megoUserType==MeUserSDKMevo.MegoUserType.FACEBOOK_LOGIN||megoUserType==MeUserSDKMevo.MegoUserType.FACEBOOK_REG)
			{
				MyLogger.println("inside facebook login type set ="+profileDetailsResponse.firstname);
				UserDetailEntity.getInstance(SignUpActivity.this).setLoginType("facebook");
				UserDetailEntity.getInstance(SignUpActivity.this).setName(profileDetailsResponse.firstname);
				new FitSharedPrefreces(SignUpActivity.this).setUserName(profileDetailsResponse.email);
			}
			else if(megoUserType==MeUserSDKMevo.MegoUserType.GOOGLE_LOGIN||megoUserType==MeUserSDKMevo.MegoUserType.GOOGLE_REG)
			{
				MyLogger.println("inside GOOGLE login type set ="+profileDetailsResponse.firstname);
				UserDetailEntity.getInstance(SignUpActivity.this).setLoginType("google");
				UserDetailEntity.getInstance(SignUpActivity.this).setName(profileDetailsResponse.firstname);
				new FitSharedPrefreces(SignUpActivity.this).setUserName(profileDetailsResponse.email);
			}

			// A picture from the server is only taken when no local picture is set, meaning null
			// or "NA". A picture chosen on the device is never replaced here.
			if (UserDetailEntity.getInstance(SignUpActivity.this).getPic_path()==null ||
					UserDetailEntity.getInstance(SignUpActivity.this).getPic_path().equalsIgnoreCase("NA"))
				UserDetailEntity.getInstance(SignUpActivity.this).
						setPic_path(profileDetailsResponse.profilepic,"signin");

			// The email is written twice with different tags. Both calls store the same response
			// email.
			UserDetailEntity.getInstance(SignUpActivity.this).setEmail(profileDetailsResponse.email,"signin 1");
			ArrayList<ProfileCustomField> custom = profileDetailsResponse.custom;
			UserDetailEntity.getInstance(SignUpActivity.this).setEmail(profileDetailsResponse.email,"signin 2");
			MyLogger.println("check>>>>>>signupdetail22222>>>>>>"+from+"==="+isNewReg);
			// A non-empty custom list means the server already holds a profile. It is copied into
			// the local entity and database, and the user is marked logged in. An empty list means
			// a new account, so the local profile is pushed up instead.
			if (custom!=null && custom.size()!=0) {
				settingSharedData.setAppRegisterFirst(true);
				MyLogger.println("check>>>>>>signupdetail22222>>>else>>>"+settingSharedData.isAppRegisterFirst());
				showwelcomedialog=true;
				sharedData.setMeUserDetail(new Gson().toJson(profileDetailsResponse), "SignUpDetail");
				UserDetailEntity.getInstance(SignUpActivity.this).setUserDetailData(profileDetailsResponse,"signin");
				MyLogger.println("profileDetailsResponse 1111 new ==== " + sharedData.getMeUserDetail());
				userDB.updateUserDetail(UserDetailEntity.getInstance(SignUpActivity.this));
				new AppSharedData(SignUpActivity.this).setLoggedIn(true);
				// The sync helper is created in both branches and nothing keeps the reference, so
				// whatever it does starts in its constructor.
				new MevoMegoUserSync(SignUpActivity.this);
			}else{
				isNewReg = true;
				settingSharedData.setAppRegisterFirst(true);
				MyLogger.println("check>>>>>>signupdetail22222>>>if>>>"+settingSharedData.isAppRegisterFirst());
				showwelcomedialog=true;
				// Sends the local custom fields, gender as a string, name and picture to the
				// server. The false flag differs from the true used after the anonymous flow in
				// onActivityResult.
				meUser.updateProfileDetails(meUser.getUserObject().setCustom(Utils.makePRofileCustom(UserDetailEntity.getInstance(SignUpActivity.this))).
						setGender(UserDetailEntity.getInstance(SignUpActivity.this).getGender()+"").
						setFirstname(UserDetailEntity.getInstance(SignUpActivity.this).getName()).
						setProfilepic(UserDetailEntity.getInstance(SignUpActivity.this).getPic_path()), false);
				// setLoggedIn(true) is called only in the branch above, so this branch updates the
				// local database without that flag.
				userDB.updateUserDetail(UserDetailEntity.getInstance(SignUpActivity.this));
				new MevoMegoUserSync(SignUpActivity.this);
			}
			MyLogger.println("check>>>>>>signupdetail33333>>>>>>"+from+"==="+isNewReg);
			// When the stored device status is not "Connect", ignoring case, the next screen
			// depends on the band state. Otherwise the user goes straight to the main screen.
			if (!(ViewData.getDeviceDataLocal(this).getDeviceStatue().equalsIgnoreCase("Connect"))){
				// A connected band, or a user who has chosen to have no device, goes to the main
				// screen. Everyone else goes to CongratsActivity after registering, or to
				// NewBandDevices after signing in.
				if(fitSharedData.isMevoBandConnected()||fitSharedData.isDontHaveDevice()){
					Intent in=new Intent(SignUpActivity.this,MainWristActivity.class);
					// These flags clear the task, so Back from the next screen does not return to
					// the login flow.
					in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(in);
					// finish() does not return from this method, so the user-details request below
					// still runs after the navigation.
					finish();
				}else{
					if(getIntent().getExtras().get("from").equals("Sign Up")){
						Intent intent=new Intent(getApplicationContext(),CongratsActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(intent);
					}else{
						Intent in=new Intent(SignUpActivity.this,NewBandDevices.class);
						in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(in);
					}
					finish();
				}
			}else{
				Intent in=new Intent(SignUpActivity.this,MainWristActivity.class);
				in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(in);
				finish();
			}

			getIntent().getExtras().get("from").equals("Sign Up");

			// Asks the user SDK for its stored details, then overwrites the saved user name with
			// the email it returns. This later value replaces any email set earlier in this
			// method.
			MegoUser.getInstance(SignUpActivity.this).getUserDetails(new IUserDetail() {
				@Override
				public void onDone(UserDetails userDetails) {
					new FitSharedPrefreces(SignUpActivity.this).setUserName(userDetails.getEmail());
				}
			});
			setRequest();
		}
		else
		{
			// The exception's message is shown as-is. Nothing is stored and no screen change
			// happens.
			Snackbar.make(findViewById(R.id.mainLayout), megoUserException.getMessage(), Snackbar.LENGTH_LONG).show();
		}
	}

	private void setRequest() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The SDK instance follows this activity's lifecycle: start, stop and destroy are each
		// passed on right after the framework call.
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is handed to the SDK before the request code is checked, so results for the
		// SDK's own requests reach it too.
		meUser.onActivityResult(requestCode, resultCode, data);
		// For code 304, a successful result with a non-null "name" extra makes the user
		// non-anonymous, stores the name, and sets up an anonymous SDK account. The local profile
		// is then pushed to that account.
		if (requestCode == 304) {
			if (resultCode == Activity.RESULT_OK) {
				String name = data.getStringExtra("name");
				if (name != null) {
					settingSharedData.setIsAnonymous(false);
					UserDetailEntity.getInstance(SignUpActivity.this).setName(name);
					// The profile update is sent from inside onComplete, so it only goes out after
					// the anonymous setup has called back.
					MegoUser.getInstance(SignUpActivity.this).initializeAnonymous(new IUpdateAccount() {
						@Override
						public void onComplete(MegoUserException e) {
							meUser.updateProfileDetails(meUser.getUserObject()
									.setCustom(Utils.makePRofileCustom(UserDetailEntity.getInstance(SignUpActivity.this))).
											setFirstname(UserDetailEntity.getInstance(SignUpActivity.this).getName()).
											setGender(UserDetailEntity.getInstance(SignUpActivity.this).getGender() + ""), true);
						}
					});
				}
			}
		}
	}

}
