/*
 * Runs the screen where a user writes a community post: body text, an optional picture and an
 * optional check-in place. The required "from" launch extra picks the mode: gallery and camera
 * open a picker at once, Sharing loads a passed image uri, EditPost fills the fields from a
 * serialized entity, and both and story adjust the layout. A picked image goes through a capture
 * or pick intent (request 700), then the crop screen, then encoding, sometimes on a background
 * task, and ends as the tag of commentImg, with "NA" meaning no image; getRequestParam reads that
 * tag. A successful server reply is returned to the caller as the "Object" extra before the screen
 * finishes.
 */
package com.dravavik.social;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.activities.MeUserSDKMevo;
import com.syrofen.activities.MegoUserEventLogger;
import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.megouser.MegoUserException;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.dravavik.TwoButtonDialog;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.userlogin.MevoMegoUserSync;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PostForum extends AppCompatActivity implements ActionBarClicks, IResponseUpdater,
		MeUserSDKMevo.IResponseHandler
{
	CustomPostEditText commentText;
	EditText postTitle;
	public static String picturePath;
	ImageView commentImg, removeImage, removeImage1, back,tick;
	TextView postComment, tvCheckIn, tvName;
	RelativeLayout categoryLayout;
	ImageView dropdownIcon;
	LinearLayout linear1, linear2,linear_image_selection;
	String from;
	ProgressBar progressBar;
	ConstraintLayout clCheckIn;
	ImageView profilePic;
	RelativeLayout RelativeLayout1;
/**
 * Place name from the check-in result (request 300); getRequestParam adds it only when it is
 * non-empty, so the empty default means no check-in.
 */
private String checkIn = "";
	RelativeLayout camera_linear, gallery_linear, checkin_linear, recipe_linear,keyboard_layout;
	ImageLoader loader;
	Gson gson;
	ImageView iv_recipe,iv_checkin,iv_gallery,iv_cameraaa;
CommunityForumEntityNew forumDetailEdit;
	ShadowActionBar actionBar;
	/** Which image view the user clicked, -1 when none. */
	private static int currentClicked = -1;
	public static File file;
	private static final int CAMERA_REQUEST_CODE = 2;
	private static final String IMAGE_DIRECTORY_NAME = "Hello Camera";
	public static final int MEDIA_TYPE_IMAGE = 1;
	private Uri fileUri;
	public static Bitmap photo;
	/**
	 * Request code whose result carries the picked picture as a byte array extra named "bitmap",
	 * decoded by getBitmapFrom.
	 */
	private static final int BOTH = 3;
	/**
	 * One listener is shared by most clickable views and branches on the view id. The camera and
	 * gallery branches set currentClicked to 1. On API 23 and above they go through the permission
	 * helpers, which open the picker at once when the permission is already held; on older
	 * releases they open it directly.
	 */
	View.OnClickListener mClick = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			System.out.println("<<<< post forum click 0000 initial  : gallery " );
			if (v.getId() == commentImg.getId())
			{
				Utils.hideKeyboard(PostForum.this);
				// This branch only records the first image through onFirstImageClick; it starts no
				// picker.
				onFirstImageClick();

			} else if (v.getId() == camera_linear.getId())
			{

				currentClicked = 1;
				if (Build.VERSION.SDK_INT >= 23)
				{
					getCameraPermission();
				}else {
					openCamera();
				}
			} else if (v.getId() == gallery_linear.getId())
			{
				currentClicked = 1;

				if (Build.VERSION.SDK_INT >= 23)
				{
					getGalleryPermission();
				}else{
					openGallery();
				}

			}
			/*
			 * The image buttons in the keyboard bar close the bar and show the
			 * image selection row again before picking.
			 */
			else if(v.getId()==iv_gallery.getId())
			{
				currentClicked = 1;
				Utils.hideKeyboard(PostForum.this);
				if(keyboard_layout.getVisibility()==View.VISIBLE)
				{
					keyboard_layout.setVisibility(View.GONE);
					linear_image_selection.setVisibility(View.VISIBLE);
				}

				if (Build.VERSION.SDK_INT >= 23)
				{
					getGalleryPermission();
				}else{
					openGallery();
				}

			}else if(v.getId()==iv_cameraaa.getId())
			{
				currentClicked = 1;
				Utils.hideKeyboard(PostForum.this);
				if(keyboard_layout.getVisibility()==View.VISIBLE)
				{
					keyboard_layout.setVisibility(View.GONE);
					linear_image_selection.setVisibility(View.VISIBLE);
				}

				if (Build.VERSION.SDK_INT >= 23)
				{
					getCameraPermission();
				}else {
					openCamera();
				}
			}

			else if (v.getId() == postComment.getId())
			{
			}
			else if (v.getId() == removeImage.getId())
			{
				// Resetting the tag to "NA" is what drops the picture from the request, because
				// getRequestParam sends an image only when the tag differs from "NA"; the white
				// drawable then fills the cleared view.
				commentImg.setImageBitmap(null);
				commentImg.setTag("NA");

				removeImage.setVisibility(View.INVISIBLE);
				commentImg.setImageResource(R.drawable.white_deep);
			} else if (v.getId() == iv_recipe.getId())
			{

			}  else if (v.getId() == checkin_linear.getId() || v.getId() == iv_checkin.getId())
			{
				// Each provider is queried on its own and each query is wrapped, so a failing
				// query leaves its flag false. The settings dialog appears only when both flags
				// are false.
				boolean gps_enabled = false;
				boolean network_enabled = false;

				LocationManager lm = (LocationManager)
						getSystemService(Context.LOCATION_SERVICE);

				try {
					gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
				} catch(Exception ex) {}

				try {
					network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
				} catch(Exception ex) {}

				if(!gps_enabled && !network_enabled) {
					// notify user
					AlertDialog.Builder dialog = new AlertDialog.Builder(PostForum.this);
					dialog.setCancelable(false);
					dialog.setTitle(getResources().getString(R.string.locationtitle));
					dialog.setMessage(getResources().getString(R.string.locationservice));
					dialog.setPositiveButton(getResources().getString(mig.mebase.handler.R.string.ok), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface paramDialogInterface, int paramInt) {
							Intent sIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
							startActivity(sIntent);
						}
					});
					dialog.setNegativeButton(getResources().getString(com.payu.payuui.R.string.cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
					dialog.show();

				} else {

					// With location on, fine and coarse location are requested together under code
					// 9000 when either one is missing.
					if (ContextCompat.checkSelfPermission(PostForum.this,
							Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
							|| ContextCompat.checkSelfPermission(PostForum.this,
							Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

						String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
						ActivityCompat.requestPermissions(PostForum.this, perms, 9000);
					}

				}

			}

		}

	};
	VolleyClient client;
	MeUserSDKMevo meUser;

	String type = "na";
	String encodedImage = "NA";
	String encodedImage1 = "NA";

	/**
	 * Binds the views, registers the listeners and then sets up the mode named by the "from"
	 * extra, so getExtras() must be non-null and must hold "from". All steps sit in one try block:
	 * an exception at any step is only logged, and the setup after it is skipped.
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Util.onActivityCreateSetTheme(this, this);
		setContentView(R.layout.communityforumpost);
		MegoUserEventLogger.terminateEvent(this,true,"Community Write Post");
		actionBar = new ShadowActionBar(this, this, getResources().getString(R.string.addpost), false, false, true, R.drawable.wt_done_big);
		try
		{
			eventTrigger=new MevoEventTrigger(this,"PostForum");
			MyLogger.println("Result code on activity is post forumonCreate");
			// currentClicked is static and outlives an instance, so it is reset here; otherwise a
			// value from an earlier screen would steer the BOTH result branch.
			currentClicked = -1;
			gson=new Gson();
			loader=new ImageLoader(PostForum.this);
			mSharedData=new AppSharedData(PostForum.this);

			Utils.setstatusBarColor(R.color.community_header_status, this);
			commentText = (CustomPostEditText) findViewById(R.id.et_chal_comment);
			postTitle=(EditText)findViewById(R.id.et_title);
			postComment = (TextView) findViewById(R.id.tv_postComment);
			commentImg = (ImageView) findViewById(R.id.iv_comment_img);
			progressBar = (ProgressBar)findViewById(mig.mebase.handler.R.id.progressBar);
			removeImage = (ImageView) findViewById(R.id.iv_removeImage);
			removeImage1 = (ImageView) findViewById(R.id.iv_removeImage1);
			categoryLayout = (RelativeLayout) findViewById(R.id.rl_lay);
			dropdownIcon = (ImageView) findViewById(R.id.iv_dropdown);
			tvCheckIn = (TextView) findViewById(R.id.tvCheckIn);
			clCheckIn = (ConstraintLayout) findViewById(R.id.clCheckIn);
			tvName = (TextView) findViewById(mig.mebase.handler.R.id.tvName);
			profilePic = (ImageView) findViewById(R.id.profilePic);
			linear_image_selection=(LinearLayout)findViewById(R.id.linear_image_selection);

			camera_linear = (RelativeLayout) findViewById(R.id.camera_linear);
			gallery_linear = (RelativeLayout) findViewById(R.id.gallery_linear);
			checkin_linear = (RelativeLayout) findViewById(R.id.checkin_linear);
			recipe_linear = (RelativeLayout) findViewById(R.id.recipe_linear);

			keyboard_layout = (RelativeLayout) findViewById(R.id.keyboard_layout);
			iv_gallery=(ImageView)findViewById(R.id.iv_gallery);
			iv_cameraaa=(ImageView)findViewById(R.id.iv_cameraaa);

			iv_recipe=(ImageView)findViewById(R.id.iv_recipe);
			iv_checkin=(ImageView)findViewById(R.id.iv_checkin);

			// This activity is registered as the response handler, so profile updates made through
			// meUser report back to onResponse.
			meUser = MeUserSDKMevo.getInstance(PostForum.this, PostForum.this);

			RelativeLayout1 = (RelativeLayout) findViewById(mig.mebase.handler.R.id.RelativeLayout1);
			RelativeLayout1.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) {
				}
			});
			recipe_linear.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) {
				}
			});

			InputMethodManager imgr = (InputMethodManager) this.getSystemService(
					Context.INPUT_METHOD_SERVICE);
			// Opens the keyboard for the title field.
			imgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

			postTitle.requestFocus();

			linear1 = (LinearLayout) findViewById(R.id.ln1);
			linear2 = (LinearLayout) findViewById(R.id.ln2);
			linear2.setVisibility(View.GONE);
			// "NA" is the no-image marker read by getRequestParam and by the final log in
			// onActivityResult. It must be set before any click or result reads getTag(), since
			// toString() is called on the tag.
			commentImg.setTag("NA");
			// Tapping the body text swaps the image selection row for the keyboard bar;
			// onBackPressed and the keyboard bar's image buttons swap them back.
			commentText.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View arg0)
				{
					keyboard_layout.setVisibility(View.VISIBLE);
					linear_image_selection.setVisibility(View.GONE);

				}
			});
			from = getIntent().getExtras().getString("from");
			// The story mode is set up in the second chain below; this chain acts only for
			// Sharing.
			if (PostForum.this.from.equalsIgnoreCase("story"))
			{


			}
			else if (PostForum.this.from.equalsIgnoreCase("Sharing"))
			{
				categoryLayout.setVisibility(View.GONE);
				Bitmap bitmap=null;

				// The shared picture arrives as a uri string; if reading it throws IOException,
				// the trace is printed and bitmap stays null, so the view is left unchanged.
				String stringURI=getIntent().getExtras().getString("ImageUri");
				Uri imageURI=Uri.parse(stringURI);
				try
				{
					bitmap= MediaStore.Images.Media.getBitmap(getContentResolver(), imageURI);

				}
				catch(IOException e)
				{
					e.printStackTrace();
				}



				MyLogger.println("My Bitmap for img1 is ==Sharing="+bitmap);
				if (bitmap != null)
				{

					commentImg.setImageBitmap(bitmap);
					encodedImage = Utils.getEncodedImage(bitmap);
					commentImg.setTag(encodedImage);

					// A shared picture is fixed: the remove button is hidden and the view is
					// disabled with its listener cleared, so the encoded tag cannot be replaced.
					removeImage.setVisibility(View.GONE);
					commentImg.setEnabled(false);
					commentImg.setOnClickListener(null);

				}

			}
			camera_linear.setOnClickListener(mClick);
			gallery_linear.setOnClickListener(mClick);
			iv_gallery.setOnClickListener(mClick);
			iv_cameraaa.setOnClickListener(mClick);

			iv_recipe.setOnClickListener(mClick);
			removeImage.setOnClickListener(mClick);
			removeImage1.setOnClickListener(mClick);
			checkin_linear.setOnClickListener(mClick);
			iv_checkin.setOnClickListener(mClick);


			back = (ImageView) findViewById(R.id.iv_back_btn);
			tick = (ImageView)findViewById(mig.mebase.handler.R.id.iv_tick);
			// "both" returns before the postComment, back and tick listeners and the VolleyClient
			// are set here; onResume runs after onCreate and binds back, tick and the client for
			// every mode, including this one.
			if (PostForum.this.from.equalsIgnoreCase("gallery"))
			{
				postComment.setText("Post Pic");
				linear1.setVisibility(View.VISIBLE);
				if (Build.VERSION.SDK_INT >= 23)
				{
					getGalleryPermission();
				}else{
					openGallery();
				}
			} else if (PostForum.this.from.equalsIgnoreCase("camera"))
			{
				linear1.setVisibility(View.VISIBLE);
				postComment.setText("Post Pic");
				if (Build.VERSION.SDK_INT >= 23)
				{
					getCameraPermission();
				}else {
					openCamera();
				}

			} else if (PostForum.this.from.equalsIgnoreCase("both"))
			{
				linear1.setVisibility(View.VISIBLE);
				linear1.setPadding(50, 0, 50, 0);
				postComment.setText("Add Post");
				return;
			}
			else if(PostForum.this.from.equalsIgnoreCase("story"))
			{
				linear1.setVisibility(View.VISIBLE);
				linear2.setVisibility(View.VISIBLE);
				commentImg.setVisibility(View.VISIBLE);
				commentImg.setImageResource(R.drawable.white_deep);

			}
			postComment.setOnClickListener(mClick);
			back.setOnClickListener(mClick);
			tick.setOnClickListener(mClick);

			client = new VolleyClient(PostForum.this, PostForum.this);

			if(from.equalsIgnoreCase("EditPost")){
				// The entity is read from the serializable "Object" extra. Only an image whose
				// value contains "http" is shown, and its url becomes the tag, which
				// getRequestParam leaves out of an edit request when it contains "http:".
				forumDetailEdit=(CommunityForumEntityNew)getIntent().getSerializableExtra("Object");


				postTitle.setText(forumDetailEdit.getHeading());
				if(forumDetailEdit.getDescription() instanceof String)
				{

				}
				commentText.setText(forumDetailEdit.getDescription()+"");

				if(forumDetailEdit.getImage() != null)
				{
					if(forumDetailEdit.getImage().contains("http")){
						commentImg.setTag(forumDetailEdit.getImage());
						loader.DisplayImage(forumDetailEdit.getImage(),PostForum.this,commentImg,"Large",0);
						commentImg.setVisibility(View.VISIBLE);
					}

				}


			}
		}
		catch(Exception e)
		{
			MyLogger.println("Exception at post forum 123 = "+e.getMessage());
		}
	}
	/**
	 * The first back press closes the keyboard bar and restores the image row; only when the bar
	 * is hidden does back finish the screen.
	 */
	@Override
	public void onBackPressed() {
		if (keyboard_layout.getVisibility()==View.VISIBLE){
			keyboard_layout.setVisibility(View.GONE);
			linear_image_selection.setVisibility(View.VISIBLE);
		}else {
			finish();
		}
	}

	private void onFirstImageClick()
	{
		// currentClicked is read by the BOTH result branch: a value of 1 means the decoded picture
		// also becomes the commentImg tag.
		currentClicked = 1;
	}

	private void onSecondImageClick()
	{
		currentClicked = 2;
	}

	@Override
	public void onServerResponseSuccess(String tag, String message) {
		MyLogger.println("Post Forum Message = "+message);
		try {
			// The reply is parsed into an entity only as a check. When the result is non-null, the
			// raw message string is passed back with RESULT_OK and the screen closes; a parse
			// exception is logged and the screen stays open.
			CommunityForumEntityNew cfen=gson.fromJson(message, CommunityForumEntityNew.class);
			eventTrigger.sendAction("Complete", "6XA1I3S9Z");
			if(cfen!=null)
			{
				Intent intent=new Intent();
				intent.putExtra("Object", message);
				setResult(RESULT_OK,intent);
				finish();
			}

		}
		catch (Exception e)
		{
			MyLogger.println("Post forum exception = "+e.getMessage());
		}

	}

	@Override
	public void onServerResponseError(String tag, String message) {

	}

	/**
	 * Builds the request body as JSON with desc, email and appName 7, plus checkIn when set. In
	 * EditPost mode it adds feedId and sends an image only for a newly picked picture, meaning a
	 * tag that is neither "NA" nor an "http:" url. Otherwise any non-"NA" tag is sent as the
	 * image. For example, a new post with no picture and no check-in yields only the three base
	 * keys. A JSONException is printed and an empty string is returned.
	 */
	private String getRequestParam()
	{
		String ret = "";
		JSONObject object=new JSONObject();
		try {

			object.put("desc", commentText.getText().toString());
			object.put("email", UserDetailEntity.getInstance(PostForum.this).getEmail());
			object.put("appName", 7);
			if(checkIn.length()>0)
			{
				object.put("checkIn", checkIn);
			}
			if(PostForum.this.from.equalsIgnoreCase("EditPost")){
				object.put("feedId", forumDetailEdit.getFeedId());

				MyLogger.println("Image one tag is == "+ commentImg.getTag());
				if(! commentImg.getTag().toString().equalsIgnoreCase("NA") && ! commentImg.getTag().toString().contains("http:")){
					object.put("image", commentImg.getTag().toString());
				}

			}else {
				// Any exception in this block, such as absent launch extras, is swallowed, so the
				// keys added so far are still returned; type is read here only for the log below.
				try {
					if (!commentImg.getTag().toString().equalsIgnoreCase("NA")) {
						object.put("image", commentImg.getTag().toString());

					}
					type = getIntent().getExtras().getString("type");
				}
				catch (Exception e){

				}
			}

			MyLogger.println("Post Forum Type is == "+type);

			ret = object.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * Results are handled only when resultCode is RESULT_OK, and they branch on requestCode. The
	 * final log calls toString() on the commentImg tag whatever the branch, so the tag must never
	 * be null; onCreate sets it to "NA" first.
	 */
	@Override
	protected void onActivityResult(final int requestCode, int resultCode,
			Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		MyLogger.println("Result code on activity is ==" + resultCode + "==="
				+ requestCode + "===" + currentClicked);
		if (resultCode == RESULT_OK)
		{
			Bitmap bitmap=null;
			if (requestCode == CAMERA_REQUEST_CODE)
			{
				// The capture intent's thumbnail comes back in the "data" extra.
				bitmap = (Bitmap) data.getExtras().get("data");

				commentImg.setVisibility(View.VISIBLE);
				removeImage.setVisibility(View.VISIBLE);
				commentImg.setImageBitmap(bitmap);
				if (bitmap != null)
				{
					commentImg.setImageBitmap(bitmap);
					encodedImage = Utils.getEncodedImage(bitmap);
					commentImg.setTag(encodedImage);
				}
			}
			/*
			 * Image picked from the gallery: its file path is looked up from
			 * the returned uri and the file is decoded scaled down.
			 */
			else if (requestCode == RESULT_LOAD_IMAGE)
			{
				bitmap = picImageFromGallery(data);

				commentImg.setImageBitmap(bitmap);
				commentImg.setVisibility(View.VISIBLE);
				removeImage.setVisibility(View.VISIBLE);
				// The second call takes effect, so in this branch the remove button ends hidden.
				removeImage.setVisibility(View.GONE);
				if (bitmap != null)
				{
					commentImg.setImageBitmap(bitmap);
					encodedImage = Utils.getEncodedImage(bitmap);
					commentImg.setTag(encodedImage);
				}
				MyLogger.println("<<<< bitmap to be loaded : "+bitmap);
				// A copy of the decoded picture is also written to external storage by saveImage.
				if(bitmap != null)
					saveImage(bitmap);
			}
			/*
			 * The bitmap comes back as a byte array extra; when the first image
			 * view was clicked it also becomes the image tag.
			 */
			else if (requestCode == BOTH)
			{
				if (currentClicked == 1)
				{
					Bitmap mybitmap = getBitmapFrom(data.getExtras()
							.getString("from"), data);
					if (mybitmap != null)
					{
						commentImg.setImageBitmap(mybitmap);
						encodedImage = Utils.getEncodedImage(mybitmap);
						commentImg.setTag(encodedImage);

						removeImage.setVisibility(View.VISIBLE);
					}
				} else
				{
					// In this case the picture is shown and the encodedImage field is updated, but
					// the tag keeps its earlier value, so the request body does not change.
					Bitmap mybitmap = getBitmapFrom(data.getExtras()
							.getString("from"), data);
					System.out.println("onActivityResult mybitmap =" + mybitmap);
					if (mybitmap != null)
					{
						commentImg.setVisibility(View.VISIBLE);
						commentImg.setImageBitmap(mybitmap);
						encodedImage = Utils.getEncodedImage(mybitmap);
					}

				}

			}else if(requestCode==700)
			{
				if (resultCode == RESULT_OK)
				{
					if(data.getData()!=null){
						Uri imageURI = data.getData();
						CropImage.activity(imageURI)
								.setGuidelines(CropImageView.Guidelines.ON)
								.start(this);
					}else{
						bitmap = (Bitmap) data.getExtras().get("data");
						Uri imageUri= getImageUri(getApplicationContext(), bitmap);
						CropImage.activity(imageUri)
								.setGuidelines(CropImageView.Guidelines.ON)
								.start(this);
					}

				}
			}

			else if(requestCode==CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)
			{
				// The cropped file is decoded and measured. Above 2,048,000 bytes it is compressed
				// on a background task first: at 4 bytes per pixel, 1000 x 600 gives 2,400,000
				// bytes and takes the compression path, while 800 x 600 gives 1,920,000 bytes and
				// is encoded directly by DownloadImage.
				CropImage.ActivityResult result = CropImage.getActivityResult(data);
				if (resultCode == RESULT_OK)
				{
					Uri resultUri = result.getUri();
					  	Bitmap bitmapCrop=null;
					try
					{
						bitmapCrop= MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);

					}
					catch(IOException e)
					{
						e.printStackTrace();
					}
					if(bitmapCrop != null && bitmapCrop.getByteCount() > 2048 * 1000)
					{
						new CompressImage(PostForum.this).execute(resultUri.toString());
					}
					else
					{
						if (bitmapCrop != null)
						{
							commentImg.setImageBitmap(bitmapCrop);
							new DownloadImage().execute(bitmapCrop);
							removeImage.setVisibility(View.VISIBLE);

						}
					}
				}
				else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE)
				{
					// A crop failure is shown to the user as a toast with the error message.
					Exception error = result.getError();
					Utils.showToast(PostForum.this, String.valueOf(error.getMessage()));
				}
			}else if(requestCode==500)
			{
				if(resultCode== RESULT_OK)
				{
					// Result of the name dialog started for a Guest in onPremiumClick: the entered
					// "name" becomes the profile first name, and then the post is sent when the
					// shared data reports user sync.
					meUser.updateProfileDetails(meUser.getUserObject().
							setCustom(Utils.makePRofileCustom(UserDetailEntity.getInstance(PostForum.this)))
							.setFirstname(data.getStringExtra("name"))
							.setGender(UserDetailEntity.getInstance(PostForum.this).getGender()+""), true);

					if(mSharedData.isMegoUserSync())
						client.makeRequest("https://srv.social.example/api/v3.0/addUserNewsfeed", getRequestParam(), "PostForum", true, VolleyClient.PromptTypes.CircleWithMesz, AppConstants.LABEL_NONE);
					Utils.hideKeyboard(PostForum.this);


				}
			}
			else if(requestCode==300)
			{
				if(resultCode== RESULT_OK){
					// The check-in result supplies the "place" string; the check-in row then shows
					// it together with the user's picture and name.
					checkIn = data.getStringExtra("place");
					clCheckIn.setVisibility(View.VISIBLE);
					tvCheckIn.setText(checkIn);
					profilePic.setTag(UserDetailEntity.getInstance(this).getPic_path());
					Picasso.with(this).load(UserDetailEntity.getInstance(this).getPic_path()).placeholder(R.drawable.dummy_icon).into(profilePic);
					tvName.setText(UserDetailEntity.getInstance(this).getName());
				}

			}

		}

		MyLogger.println("value for image ==1=" + commentImg.getTag().toString());
	}

	/**
	 * Inserts the bitmap into the shared media store under the title "Image" and parses the
	 * returned content uri string, so the crop screen can load a thumbnail that has no uri of its
	 * own.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage)
	{
		String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Image", null);
		return Uri.parse(path);
	}
	@Override
	public void onResponse(MeUserSDKMevo.MegoUserType type, MegoUserException exception, ProfileDetailsResponse response)
	{
		// When the profile call ends without an exception, a MevoMegoUserSync is created for this
		// activity; nothing else is done with it here.
		if(exception==null){
			MevoMegoUserSync sync=new MevoMegoUserSync(PostForum.this);
		}
	}

	private Bitmap getBitmapFrom(String from, Intent data) {
		// Only the "bitmap" byte array extra is decoded. The extra must be present, because its
		// length is read.
		byte[] byteArray = data.getByteArrayExtra("bitmap");
		return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

	}

	/**
	 * Runs after onCreate and on each return to the screen. It rebinds back and tick and makes a
	 * new VolleyClient, which also covers the "both" mode where onCreate returns before doing so.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		tick = (ImageView) findViewById(mig.mebase.handler.R.id.iv_tick);

		back = (ImageView) findViewById(R.id.iv_back_btn);
		back.setOnClickListener(mClick);
		tick.setOnClickListener(mClick);
		client = new VolleyClient(PostForum.this, PostForum.this);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// A touch that no view consumes hides the soft keyboard. getCurrentFocus() must return a
		// view, since its window token is read, and the event is always reported as consumed.
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		return true;
	}

	private Bitmap picImageFromGallery(Intent data) {

		// Looks up the DATA column of the returned uri to get a file path, so the cursor must hold
		// at least one row, and then decodes the file with a target size of 256.
		String[] filePathColumn = {MediaStore.Images.Media._ID,
				MediaStore.Images.Media.DATA};
		Uri imageURI = data.getData();
		Cursor cursor = getContentResolver().query(imageURI, filePathColumn,
				null, null, null);
		cursor.moveToFirst();
		int columnIndex = cursor.getColumnIndex(filePathColumn[1]);
		String imagePath = cursor.getString(columnIndex);
		cursor.close();
		return getBitmap(imagePath,0,0);
	}
	private Bitmap picImageFromCamera(Intent data) {

		// Uses the same path lookup as the gallery helper, but decodes through getBitmapFromCamera
		// at a fixed 1/8 sampling.
		String[] filePathColumn = {MediaStore.Images.Media._ID,
				MediaStore.Images.Media.DATA};
		Uri imageURI = data.getData();
		Cursor cursor = getContentResolver().query(imageURI, filePathColumn,
				null, null, null);
		cursor.moveToFirst();
		int columnIndex = cursor.getColumnIndex(filePathColumn[1]);
		String imagePath = cursor.getString(columnIndex);
		cursor.close();
		return getBitmapFromCamera(imagePath,0,0);

	}


	/**
	 * Decodes the file at the given path scaled down, with its orientation corrected.
	 * The width and height parameters are not used.
	 */
	private Bitmap getBitmap(String path, int maxWidth, int maxHeight) {
			return decodeFile(new File(path),256);
	}
	private Bitmap getBitmapFromCamera(String path, int maxWidth, int maxHeight) {

			File file = new File(path);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 8 keeps one pixel in eight along each side, so a 4000 x 3000 photo
			// decodes to 500 x 375.
			options.inSampleSize = 8;
			return BitmapFactory.decodeFile(file.getPath(), options);

	}
	/**
	 * Deletes and recreates profile.png in the "registration" folder of external storage, then
	 * writes the bitmap as PNG, a lossless format that ignores the quality value of 100. Any
	 * exception is swallowed.
	 */
	private void saveImage(Bitmap finalBitmap) {

		try {
			String root = Environment.getExternalStorageDirectory().toString();
			String path = root + "/registration";
			File myDir = new File(path);
			if (!myDir.exists()) {
				myDir.mkdir();
			}
			File file2 = new File(path,"profile.png");
			if (file2.exists()) file2.delete();
			file2.createNewFile();
			FileOutputStream fos = new FileOutputStream(file2);
			BufferedOutputStream bos;

			bos = new BufferedOutputStream(fos);
			finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		}catch (Exception e)
		{

		}
	}

	/**
	 * Creating file uri to store image/video
	 */
	public Uri getOutputMediaFileUri(int type)
	{
		// Uri.fromFile needs a non-null file, but getOutputMediaFile returns null when the folder
		// cannot be made or the type is not MEDIA_TYPE_IMAGE.
		return Uri.fromFile(getOutputMediaFile(type));
	}

	private static File getOutputMediaFile(int type)
	{

		// External sdcard location
		File mediaStorageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				IMAGE_DIRECTORY_NAME);

		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists())
		{
			if (!mediaStorageDir.mkdirs())
			{
				Log.d(IMAGE_DIRECTORY_NAME,
						"Oops! Failed create " + IMAGE_DIRECTORY_NAME
								+ " directory");
				return null;
			}
		}

		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
				Locale.getDefault()).format(new Date());
		File mediaFile;
		if (type == MEDIA_TYPE_IMAGE)
		{
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "IMG_" + timeStamp + ".jpg");
		} else
		{
			return null;
		}

		return mediaFile;
	}

	/**
	 * Displaying the captured photo on the image view
	 */
	private void previewCapturedImage()
	{
		try
		{
			BitmapFactory.Options options = new BitmapFactory.Options();

			// down sizing image as it throws OutOfMemory Exception for larger
			// images
			options.inSampleSize = 8;

			// fileUri must be set first; a null one raises NullPointerException, which is caught
			// and printed, and the view is left unchanged.
			final Bitmap bitmap = BitmapFactory.decodeFile(fileUri.getPath(),
					options);
			commentImg.setVisibility(View.VISIBLE);

			commentImg.setImageBitmap(bitmap);

		} catch (NullPointerException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The first pass reads only the bounds; the second decodes at the chosen sample size and
	 * corrects the rotation. A missing file returns null silently; an IOException is printed and
	 * an OutOfMemoryError is logged, and both also return null.
	 */
	public static Bitmap decodeFile(File f,int requiredSize)
	{
		try
		{
			// decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			FileInputStream stream1 = new FileInputStream(f);
			BitmapFactory.decodeStream(stream1, null, o);
			stream1.close();

			// Find the correct scale value. It should be the power of 2.

			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			// Halves both sides while each half stays at least requiredSize. For 3000 x 2000 with
			// 256, it halves to 1500 x 1000 and then 750 x 500, giving scale 4, and stops because
			// 500 / 2 is under 256.
			while (true)
			{
				if (width_tmp / 2 < requiredSize
						|| height_tmp / 2 < requiredSize)
					break;
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			// Stepping back one power of two keeps the decoded picture at least about twice the
			// target; in the example, scale 4 becomes 2 and the file decodes near 1500 x 1000.
			if (scale >= 2)
			{
				scale = scale / 2;
			}

			// decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			FileInputStream stream2 = new FileInputStream(f);
			Bitmap bmp = BitmapFactory.decodeStream(stream2, null, o2);
			stream2.close();
			// the decoded image is rotated back to the orientation stored in its exif data
			return setImgOrientation(f.getPath(), bmp, bmp.getWidth(), bmp.getHeight());
		} catch (FileNotFoundException e)
		{
		} catch (IOException e) {
			e.printStackTrace();
		}
		catch (OutOfMemoryError o)
		{
			MyLogger.println("<<<checking RegUtility.decodeFile() " + o);
		}
		return null;
	}

	/*
	 * Rotates the bitmap by the orientation stored in the exif data of the
	 * file at the given path.
	 */
	public static Bitmap setImgOrientation(String path, Bitmap img, int w, int h)
	{
		try
		{
			ExifInterface exif = new ExifInterface(path);
			String orientString = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
			// A missing orientation tag counts as normal. Only the three rotate values give a
			// nonzero angle, so every other value, flips included, leaves the picture unrotated.
			int orientation = orientString != null ? Integer
					.parseInt(orientString) : ExifInterface.ORIENTATION_NORMAL;

			int rotationAngle = 0;
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
				rotationAngle = 90;
			if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
				rotationAngle = 180;
			if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
				rotationAngle = 270;

			Matrix matrix = new Matrix();
			// The rotation is about the bitmap's centre. w and h must fit inside img, which holds
			// because decodeFile passes the bitmap's own size.
			matrix.setRotate(rotationAngle, (float) img.getWidth() / 2,
					(float) img.getHeight() / 2);
			Bitmap rotatedBitmap = Bitmap.createBitmap(img, 0, 0, w, h,
					matrix, true);
			return rotatedBitmap;
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void onBackClick()
	{
		Utils.hideKeyboard(PostForum.this);
		finish();
	}

	@Override
	public void onSearchClick()
	{

	}

	@Override
	public void onBackHeadClick()
	{

	}

	@Override
	public void onCrossIconClick()
	{

	}
	MevoEventTrigger eventTrigger;
	/**
	 * Sends the post for a named user. A user whose name equals "Guest" is sent to the name dialog
	 * under request 500, and onActivityResult posts after the name is saved.
	 */
	@Override
	public void onPremiumClick()
	{
		if(!UserDetailEntity.getInstance(PostForum.this).getName().equals("Guest"))
		{
			Utils.hideKeyboard(PostForum.this);
			// The body must have at least 25 characters; a shorter text shows the minimum-length
			// toast and nothing is sent.
			if(commentText!=null && commentText.getText().toString().length()<25)
			{
				Utils.showToast(PostForum.this,getResources().getString(R.string.minLimit));
			}
			else
			{
				if(mSharedData.isMegoUserSync()){
					client.makeRequest("https://srv.social.example/api/v3.0/addUserNewsfeed", getRequestParam(), "PostForum", true, VolleyClient.PromptTypes.CircleWithMesz, AppConstants.LABEL_NONE);

				}
			}
		}
		else
		{
			Intent mIntent = new Intent(PostForum.this, TwoButtonDialog.class);
			mIntent.putExtra("title", "Enter Name");
			mIntent.putExtra("message", "Enter Name");
			mIntent.putExtra("buttonOne", "Enter Name");
			mIntent.putExtra("promptTypes", TwoButtonDialog.promptTypes.EnterName);
			startActivityForResult(mIntent, 500);
		}

	}

	@Override
	public void onTurbleshootClick() {

	}

	@Override
	public void onFilterClick() {

	}

	/**
	 * Encodes a cropped picture on a background thread through Utils.getCommunityImage and stores
	 * the result in the field and the tag on the UI thread. The progress bar shows meanwhile, and
	 * until onPostExecute runs the tag keeps its earlier value.
	 */
	private class DownloadImage extends AsyncTask<Bitmap, Void, String>
	{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBar.setVisibility(View.VISIBLE);

		}

		@Override
		protected String doInBackground(Bitmap... params) {
			Bitmap bitmap = params[0];
		return	Utils.getCommunityImage(bitmap);

		}

		@Override
		protected void onPostExecute(String encodedImage) {
			super.onPostExecute(encodedImage);
			PostForum.this.encodedImage = encodedImage;
			commentImg.setTag(PostForum.this.encodedImage);
			progressBar.setVisibility(View.GONE);

		}
	}

	/**
	 * Takes a uri string and compresses it on a background thread into a file path. On the UI
	 * thread it reloads that file, encodes it and sets the tag and the remove button. If the
	 * reload fails, only the progress bar is hidden.
	 */
	private class CompressImage extends AsyncTask<String, Void, String>
	{
		private Context mContext;
		public CompressImage(Context context)
		{
			 mContext = context;
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params)
		{
			return Utils.compressImage(params[0],PostForum.this);
		}

		@Override
		protected void onPostExecute(String imgPath)
		{
			super.onPostExecute(imgPath);
			Bitmap bitmap = null;
			try
			{
				bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), Uri.fromFile(new File(imgPath)));

			}
			catch(FileNotFoundException e)
			{
				e.printStackTrace();
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
			if (bitmap != null)
			{
				commentImg.setImageBitmap(bitmap);
				encodedImage = Utils.getCommunityImage(bitmap);
				commentImg.setTag(encodedImage);
				removeImage.setVisibility(View.VISIBLE);
			}
			progressBar.setVisibility(View.GONE);
		}
	}
	AppSharedData mSharedData;
	/**
	 * Request code matched in onActivityResult for a result decoded through picImageFromGallery
	 * and then saved with saveImage.
	 */
	private static int RESULT_LOAD_IMAGE = 1;

	private void getGalleryPermission()
	{
		// Collects the missing permission into a list and, when the list is not empty, requests it
		// under code 100, which onRequestPermissionsResult answers by opening the gallery.
		int READ_EXTERNAL_STORAGE_Check = ActivityCompat.checkSelfPermission(PostForum.this,
				Manifest.permission.READ_EXTERNAL_STORAGE);

		List<String> pList = new ArrayList<String>();

		if (READ_EXTERNAL_STORAGE_Check != PackageManager.PERMISSION_GRANTED)
		{
			pList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
		}

		String[] permission = null;

		if (!pList.isEmpty())
		{
			permission = new String[pList.size()];
			permission = pList.toArray(permission);
		}

		if (permission != null && permission.length > 0)
		{
			ActivityCompat.requestPermissions(PostForum.this, permission, 100);
		}
		else
		{
			// We already have permission, so handle as normal
			openGallery();
		}
	}

	private void getCameraPermission()
	{
		// Works the same way as the gallery helper for the camera permission, under code 200.
		int CAMERA_Check = ActivityCompat.checkSelfPermission(PostForum.this,
				Manifest.permission.CAMERA);

		List<String> pList = new ArrayList<String>();

		if (CAMERA_Check != PackageManager.PERMISSION_GRANTED)
		{
			pList.add(Manifest.permission.CAMERA);
		}

		String[] permission = null;

		if (!pList.isEmpty())
		{
			permission = new String[pList.size()];
			permission = pList.toArray(permission);
		}

		if (permission != null && permission.length > 0)
		{
			ActivityCompat.requestPermissions(PostForum.this, permission, 200);
		}
		else
		{
			// We already have permission, so handle as normal
			openCamera();
		}
	}

	private void openGallery()
	{

		// Uses the same request code as openCamera, so both results take the crop path in
		// onActivityResult.
		Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(gallery, 700);

	}

	private void openCamera()
	{
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(intent, 700);
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// Only codes 100 and 200 reopen a picker, and only when the first result is granted. A
		// denial, an empty result or any other code, 9000 included, leaves the screen as it is.
		switch (requestCode)
		{
			case 100:

				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					openGallery();
				}
				break;
			case 200:

				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					openCamera();
				}
				break;
		}

	}
}
