/*
 * A bottom-sheet activity that lets the user pick a new profile image from the camera or the
 * gallery, crop it with the CropImage library, and push the result to other screens. It can also
 * view or remove the current profile picture. A tap leads to an optional runtime permission
 * request, then to openCamera or openGallery, both under request code 700. The 700 result starts
 * CropImage, and the crop result is decoded and either compressed in CompressImage or handed to
 * DownloadImage. The where field, read from the "from" extra, decides whether the view and remove
 * rows appear and whether a "Recipepost" caller skips the profile updates.
 */
package com.dravavik.more;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.syrofen.activities.MeUserSDKMevo;
import com.syrofen.activities.MegoUserEventLogger;
import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.megouser.MegoUserException;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.FileReadWrite;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.social.ForumDetail;
import com.dravavik.social.FullImage;
import com.dravavik.tabView.NavigationFragment;
import com.dravavik.userlogin.ProfileInfo;
import com.dravavik.userlogin.UserDetailEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import permission.auron.com.marshmallowpermissionhelper.ActivityManagePermission;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

/**
 * The IResponseHandler onResponse below is empty; removeProfilePic passes its own handler to
 * MeUserSDKMevo.getInstance instead.
 */
public class ProfileInfoPrompt extends ActivityManagePermission implements MeUserSDKMevo.IResponseHandler {

    RelativeLayout mainContainer;
    /**
     * Request code for the gallery branch of onActivityResult, which turns a picked content URI
     * into a file path.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * Request code used by crop; its onActivityResult branch reads both a file path and the
     * returned thumbnail bitmap.
     */
    private final int RESULT_CROP = 3;
    LinearLayout viewContainer;
    RelativeLayout rl_camera, rl_gallery, viewProfilePic, removeProfilePic;
    /**
     * Public static fields are shared with other classes and outlive this activity instance;
     * picturePath and file are overwritten on each gallery or crop result.
     */
    public static String from;
    public static String picturePath;
    public static ProfileInfo profileFragment;
    private static final int CAMERA_REQUEST_CODE = 2;
    private ProgressBar progressBar;
    /**
     * Holds the "from" extra; the empty default matches neither "profile" nor "Recipepost", so the
     * profile rows stay hidden and a cropped image still updates the navigation header.
     */
    String where = "";
    private static final int MEDIA_TYPE_VIDEO = 2;
    /**
     * Set by the crop branch from the "data" extra.
     */
    public static Bitmap photo;
    public static File file;
    private MeUserSDKMevo meUserSDKMevo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_info_prompt);
        MegoUserEventLogger.terminateEvent(this, true, "ImagePickPrompt");
        Utils.setstatusBarColor(mig.mebase.handler.R.color.transparent, this);
        initView();
    }

    private void initView() {
        // A new ProfileInfo is created on every launch and kept in the static profileFragment.
        profileFragment = new ProfileInfo();
        viewProfilePic = findViewById(R.id.rl_profilePic);
        removeProfilePic = findViewById(R.id.rl_removeProfilePic);
        // Both profile rows start hidden and are shown only for a "profile" caller whose stored
        // path is longer than five characters; "NA" (length 2) keeps them hidden.
        viewProfilePic.setVisibility(View.GONE);
        removeProfilePic.setVisibility(View.GONE);
        mainContainer = findViewById(R.id.rl_galleryChoice);
        viewContainer = findViewById(R.id.ln_galleryOptionLayout);
        progressBar = findViewById(mig.mebase.handler.R.id.progressBar);
        viewContainer.setVisibility(View.GONE);
        // The same listener is set on both containers; mTouch ignores touches on the option panel
        // itself and finishes on any other view.
        viewContainer.setOnTouchListener(mTouch);
        mainContainer.setOnTouchListener(mTouch);
        rl_camera = findViewById(R.id.rl_camera);
        rl_gallery = findViewById(R.id.rl_gallery);
        rl_camera.setOnClickListener(mClick);
        rl_gallery.setOnClickListener(mClick);
        viewProfilePic.setOnClickListener(mClick);
        removeProfilePic.setOnClickListener(mClick);
        Animation anim = AnimationUtils.loadAnimation(this, org.litepal.R.anim.abc_slide_in_bottom);
        // The panel is made visible before the slide-in animation starts so the animation is
        // drawn.
        viewContainer.setVisibility(View.VISIBLE);
        viewContainer.startAnimation(anim);
        try {
            where = getIntent().getExtras().getString("from");
            if (where.equalsIgnoreCase("profile")) {
                if (UserDetailEntity.getInstance(this).getPic_path() != null && UserDetailEntity.getInstance(this).getPic_path().length() > 5) {
                    viewProfilePic.setVisibility(View.VISIBLE);
                    removeProfilePic.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Logs request code, result code and caller for each result.
            MyLogger.println("On Activity Result === " + requestCode + "===" + resultCode + "==" + where);
            // Only RESULT_OK and a crop error are handled. A cancelled pick, capture or crop leaves
            // the prompt open.
            if (resultCode == RESULT_OK) {

                if (requestCode == CAMERA_REQUEST_CODE) {

                    Utils.getEncodedImage(photo);
                    Uri selectedImage = data.getData();
                    data.putExtra("from", "camera");
                    setResult(RESULT_OK, data);
                    finish();
                } else if (requestCode == RESULT_LOAD_IMAGE) {
                    // Queries the MediaStore DATA column to map the content URI to a file path,
                    // then returns it to the caller as extra "data" with "from" set to "gallery".
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedImage,
                            filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    picturePath = cursor.getString(columnIndex);
                    file = new File(picturePath);
                    cursor.close();
                    data.putExtra("from", "gallery");
                    data.putExtra("data", picturePath);
                    setResult(RESULT_OK, data);
                    finish();
                } else if (requestCode == RESULT_CROP) {
                    MyLogger.println("Activity result inside crop");
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedImage,
                            filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    picturePath = cursor.getString(columnIndex);
                    file = new File(picturePath);

                    cursor.close();
                    photo = (Bitmap) data.getExtras().get("data");
                    MyLogger.println("<<<< photo from crop is == " + photo.getHeight() + " photo width " + photo.getWidth());
                    data.putExtra("data", picturePath);
                    data.putExtra("from", "camera");
                    setResult(RESULT_OK, data);
                    finish();
                } else if (requestCode == 700) {
                    if (resultCode == RESULT_OK) {
                        if (data.getData() != null) {
                            // photo from gallery
                            CropImage.activity(data.getData())
                                    .setGuidelines(CropImageView.Guidelines.ON)
                                    .start(this);
                        } else {
                            // photo from camera
                            Bitmap photo = (Bitmap) data.getExtras().get("data");
                            // The camera bitmap is written to MediaStore first so CropImage gets a
                            // URI it can open.
                            CropImage.activity(getImageUri(getApplicationContext(), photo))
                                    .setGuidelines(CropImageView.Guidelines.ON)
                                    .start(this);
                        }

                    }
                } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                    // The cropped image is decoded at full size from the URI that CropImage
                    // returns.
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);

                    if (resultCode == RESULT_OK) {
                        Uri resultUri = result.getUri();
                        Bitmap decoded = null;
                        try {
                            decoded = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // large images are compressed in the background first
                        if (decoded.getByteCount() > 2048000) {
                            new CompressImage(ProfileInfoPrompt.this).execute(resultUri.toString());
                        } else {
                            // A "Recipepost" caller only closes the prompt. Any other caller
                            // updates the navigation header and, when it exists, the forum detail
                            // picture.
                            if (decoded != null && !(where.equalsIgnoreCase("Recipepost"))) {
                                NavigationFragment.getInstance().updateProImage(decoded);
                                NavigationFragment.getInstance().getProfilePic().setImageBitmap(decoded);
                                // ForumDetail.getInstance() may be null, so that screen is updated
                                // only when an instance is present.
                                if (ForumDetail.getInstance() != null) {
                                    ForumDetail.getInstance().updateProImageForum(decoded);
                                    ForumDetail.getInstance().getProfilePicForamdetail().setImageBitmap(decoded);
                                }
                                // The prompt is not finished here; DownloadImage finishes it after
                                // writing the file.
                                DownloadImage download = new DownloadImage();
                                download.execute(decoded);
                            } else if (decoded != null) {
                                finish();
                            }
                        }
                    }
                }


            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = CropImage.getActivityResult(data).getError();
                // String.valueOf turns a null message into the text "null" instead of throwing.
                Utils.showToast(this, String.valueOf(error.getMessage()));
            }
        } catch (Exception e) {

        }

    }


    /**
     * insertImage stores the bitmap in the shared gallery under the title "Image" and returns its
     * content URI as a string. If the insert fails, Uri.parse gets null and throws, and the catch
     * in onActivityResult swallows it.
     */
    public Uri getImageUri(Context context, Bitmap photo) {
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), photo, "Image", null);
        return Uri.parse(path);
    }

    /**
     * Returning false leaves the touch unconsumed, so views further up still receive it.
     */
    RelativeLayout.OnTouchListener mTouch = new RelativeLayout.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // a touch outside the option panel closes the prompt
            if (!(v.getId() == viewContainer.getId())) {
                // Any touch outside the panel closes the prompt; the background is cleared and a
                // slide-out transition replaces the default one.
                finish();
                mainContainer.setBackgroundResource(mig.mebase.handler.R.drawable.transp);
                overridePendingTransition(0, org.litepal.R.anim.abc_slide_out_bottom);
            }
            return false;
        }
    };

    /**
     * Dispatches on the clicked view's id across the four option rows.
     */
    RelativeLayout.OnClickListener mClick = new RelativeLayout.OnClickListener() {

        public void onClick(View v) {
            {

                if (v.getId() == rl_camera.getId()) {
                    // From API 23 camera access must be granted at run time, so the permission
                    // path runs first; on older versions it was granted at install and the camera
                    // opens directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getCameraPermission();
                    } else
                        openCamera();

                } else if (v.getId() == rl_gallery.getId()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getGalleryPermission();
                    } else
                        openGallery();
                } else if (v.getId() == viewProfilePic.getId()) {
                    String picPath = UserDetailEntity.getInstance(ProfileInfoPrompt.this).getPic_path();
                    // "NA" is the value removeProfilePic stores, so a removed picture shows the
                    // no-picture toast instead of opening FullImage.
                    if (picPath == null || picPath.equalsIgnoreCase("NA") || picPath.length() < 5) {
                        Utils.showToast(ProfileInfoPrompt.this, getResources().getString(R.string.no_profilepic));
                    } else {
                        Intent intent = new Intent(ProfileInfoPrompt.this, FullImage.class);
                        intent.putExtra("image", UserDetailEntity.getInstance(ProfileInfoPrompt.this).getPic_path());
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_up_activity, 0);
                        // The prompt closes once the full-image screen is launched.
                        finish();
                    }
                } else if (v.getId() == removeProfilePic.getId()) {
                    removeProfilePic();
                }
            }
        }
    };

    /**
     * Asks the system crop activity for a 200×200 square (aspect 1:1) returned inline as a bitmap,
     * and reports it under RESULT_CROP.
     */
    private void crop(Uri imagePath) {
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setData(imagePath);
        cropIntent.putExtra("outputX", 200);
        cropIntent.putExtra("outputY", 200);
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("scale", true);
        cropIntent.putExtra("return-data", true);
        startActivityForResult(cropIntent, RESULT_CROP);
    }

    /**
     * Treats the string as a file path, not a URI. It returns null for a null context or path and
     * when decoding throws IOException.
     */
    public static Bitmap uriToBitmap(Context context, String photo) {
        if (context == null || photo == null) {
            return null;
        }
        try {
            return MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.fromFile(new File(photo)));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onResponse(MeUserSDKMevo.MegoUserType userType, MegoUserException e, ProfileDetailsResponse profileDetailsResponse) {

    }

    /**
     * Removal is asynchronous: the prompt closes only from onDone, and only on success.
     */
    private void removeProfilePic() {
        // The handler passed to getInstance is empty; the result of the removal arrives through
        // IRemoveImage instead.
        meUserSDKMevo = MeUserSDKMevo.getInstance(ProfileInfoPrompt.this, new MeUserSDKMevo.IResponseHandler() {
            @Override
            public void onResponse(MeUserSDKMevo.MegoUserType megoUserType, MegoUserException e, ProfileDetailsResponse profileDetailsResponse) {

            }
        });

        try {
            meUserSDKMevo.removeProfilePicture(new MeUserSDKMevo.IRemoveImage() {
                @Override
                public void onDone(MegoUserException megoUserException) {
                    MyLogger.println("Inside Meuser delte == " + megoUserException);
                    // A null exception means the server removal succeeded; on failure the prompt
                    // stays open and local data is unchanged.
                    if (megoUserException == null) {
                        // The local path becomes "NA", which the view check in mClick and the
                        // length test in initView both treat as no picture.
                        UserDetailEntity.getInstance(ProfileInfoPrompt.this).setPic_path("NA", "Remove");
                        UserDetailEntity.getInstance(ProfileInfoPrompt.this);
                        // The cached profile JSON is read, its profilepic set to "NA" and written
                        // back through Gson, so it matches the entity path set above.
                        String data = new AppSharedData(ProfileInfoPrompt.this).getMeUserDetail();
                        ProfileDetailsResponse profileResponse = new Gson().fromJson(data, ProfileDetailsResponse.class);
                        profileResponse.profilepic = "NA";
                        data = new Gson().toJson(profileResponse);
                        new AppSharedData(ProfileInfoPrompt.this).setMeUserDetail(data, "RemoveProfile");
                        ProfileInfoPrompt.this.finish();
                    }
                }
            });
        } catch (MegoUserException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the cropped bitmap into a string with Utils.getCommunityImage off the main thread. It
     * then writes that string to "Cropped.png" under "ScreenShot" and closes the prompt.
     */
    private class DownloadImage extends AsyncTask<Bitmap, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread, so the progress bar can be shown here before
            // the background work starts.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Bitmap... images) {
            // Only the first bitmap is used; execute is always called with exactly one.
            return Utils.getCommunityImage(images[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            FileReadWrite file = new FileReadWrite(ProfileInfoPrompt.this);
            file.writeImageFile(ProfileInfoPrompt.this, result, "ScreenShot", "Cropped" + ".png");
            finish();
        }
    }

    /**
     * Takes the cropped image URI as a string, lets Utils.compressImage produce a smaller file,
     * and decodes that file's path back to a bitmap.
     */
    private class CompressImage extends AsyncTask<String, Void, String> {
        private Context mContext;

        public CompressImage(Context context) {
            // The context is kept for the content resolver used after compression.
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... images) {
            // The returned string is used as a file path in onPostExecute.
            return Utils.compressImage(images[0], ProfileInfoPrompt.this);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            Bitmap bitmap = null;
            try {
                // A failed decode leaves bitmap null; the prompt then stays open with the progress
                // bar hidden.
                bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), Uri.fromFile(new File(result)));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (bitmap != null && !(where.equalsIgnoreCase("Recipepost"))) {
                FileReadWrite file = new FileReadWrite(ProfileInfoPrompt.this);
                // Unlike DownloadImage, the conversion and file write here run on the main thread
                // inside onPostExecute.
                file.writeImageFile(ProfileInfoPrompt.this, Utils.getCommunityImage(bitmap), "ScreenShot", "Cropped" + ".png");
                NavigationFragment.getInstance().updateProImage(bitmap);
                NavigationFragment.getInstance().getProfilePic().setImageBitmap(bitmap);
                if (ForumDetail.getInstance() != null) {
                    ForumDetail.getInstance().updateProImageForum(bitmap);
                    ForumDetail.getInstance().getProfilePicForamdetail().setImageBitmap(bitmap);
                }
            }
            // The prompt closes for any decoded bitmap, including a "Recipepost" caller that
            // skipped the updates above.
            if (bitmap != null) {
                finish();
            }
        }
    }

    /**
     * Requests READ_EXTERNAL_STORAGE under code 100 when it is missing, otherwise opens the
     * gallery at once; onRequestPermissionsResult finishes the granted case.
     */
    private void getGalleryPermission() {

        int permissionState = ActivityCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(READ_EXTERNAL_STORAGE);
        }

        // The array stays null when nothing is missing, which selects the direct openGallery path.
        String[] mPermissionArray = null;
        if (!listPermissionsNeeded.isEmpty()) {
            mPermissionArray = listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]);
        }

        if (mPermissionArray != null && mPermissionArray.length > 0)
            ActivityCompat.requestPermissions(this, mPermissionArray, 100);
        else
            openGallery();

    }

    /**
     * Same pattern for CAMERA under request code 200.
     */
    private void getCameraPermission() {

        int permissionState = ActivityCompat.checkSelfPermission(this, CAMERA);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(CAMERA);
        }

        String[] mPermissionArray = null;
        if (!listPermissionsNeeded.isEmpty()) {
            mPermissionArray = listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]);
        }

        if (mPermissionArray != null && mPermissionArray.length > 0)
            ActivityCompat.requestPermissions(this, mPermissionArray, 200);
        else
            openCamera();

    }

    private void openGallery() {

        // Picks from MediaStore's external-storage images.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The result comes back under 700, the same code openCamera uses; onActivityResult tells
        // them apart by whether getData is set.
        startActivityForResult(photoPickerIntent, 700);
    }

    private void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // No output file is supplied, so the capture result carries only a thumbnail bitmap in
        // extra "data".
        startActivityForResult(cameraIntent, 700);
    }

    /**
     * Maps 100 to the gallery and 200 to the camera. A denial does nothing, so the prompt stays
     * open for another choice.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        switch (requestCode) {
            case 100:
                // grantResults can be empty when the request is interrupted, hence the length
                // check before reading the first entry.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                }
                break;

            case 200:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                }
                break;

        }
    }
}
