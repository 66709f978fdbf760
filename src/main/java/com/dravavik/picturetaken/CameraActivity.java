/*
 * Ties band camera mode to the device camera. onCreate switches the band into camera mode and
 * onDestroy switches it back, while onResume and onPause open and release the camera around a
 * hidden preview. Band code reaches the live screen through the static instance and calls
 * clickImage, which moves to the UI thread, fires takePicture and hands the JPEG bytes to
 * savePicture. A band connection failure closes the screen.
 */
package com.dravavik.picturetaken;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.presenterinterface.bandconnection.CameraConnectionImp;
import com.dravavik.bledemo.utils.Util;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Remote-shutter screen. While it is open the band is in camera mode; each shutter press on the
 * band arrives as {@link #clickImage()}, which takes a picture with the back camera and stores it
 * as a JPEG in the app's pictures folder.
 */
public class CameraActivity extends Activity {

    /**
     * The most recently created screen, read by band code through getmInstance; null once that
     * screen is destroyed.
     */
    private static CameraActivity mInstance;

    private CameraConnectionImp cameraConnectionImp;
    private Camera camera;
    private SurfaceTexture previewTexture;
    private TextView statusView;
    /**
     * Counts shutter presses, including presses when no camera was open, so it can be higher than
     * the number of files saved.
     */
    private int shotCount;

    public static CameraActivity getmInstance() {
        return mInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInstance = this;
        statusView = new TextView(this);
        statusView.setText("Press the band button to take a picture");
        setContentView(statusView);
        cameraConnectionImp = new CameraConnectionImp(this, new CameraConnectionImp.CameraConnection() {
            @Override
            public void onSuccess() {
                MyLogger.println("CameraActivity.onSuccess picture requested from band");
            }

            @Override
            public void onFailed() {
                finish();
            }
        }, Util.getBandType(this));
        cameraConnectionImp.enterCameraMode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open() opens the first back-facing camera and answers null when the device
            // has none; a camera held elsewhere throws instead, which leaves camera null here.
            camera = Camera.open();
            if (camera != null) {
                // takePicture needs a running preview, so the preview is drawn into an offscreen
                // texture that is never shown.
                previewTexture = new SurfaceTexture(0);
                camera.setPreviewTexture(previewTexture);
                camera.startPreview();
            }
        } catch (Exception e) {
            MyLogger.println("CameraActivity camera not available " + e.getMessage());
            camera = null;
        }
    }

    @Override
    protected void onPause() {
        // The camera is released on every pause so other apps can use it; onResume opens it again.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        cameraConnectionImp.exitCameraMode();
        // A newer instance may already have replaced the static reference, so only this screen's
        // own entry is cleared.
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }

    /** Takes one picture; called when the band's shutter is pressed. */
    public void clickImage() {
        shotCount++;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                statusView.setText("Pictures taken: " + shotCount);
                if (camera == null) {
                    return;
                }
                try {
                    camera.takePicture(null, null, new Camera.PictureCallback() {
                        @Override
                        public void onPictureTaken(byte[] data, Camera cam) {
                            savePicture(data);
                            // Taking a picture stops the preview, so it is restarted for the next
                            // shutter press.
                            cam.startPreview();
                        }
                    });
                } catch (Exception e) {
                    MyLogger.println("CameraActivity takePicture failed " + e.getMessage());
                }
            }
        });
    }

    private void savePicture(byte[] data) {
        if (data == null) {
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir answers null when shared storage is unavailable; the internal files
        // folder is used instead.
        if (dir == null) {
            dir = getFilesDir();
        }
        // One file per picture, named from the current time in milliseconds.
        File file = new File(dir, "band_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
        } catch (Exception e) {
            MyLogger.println("CameraActivity save failed " + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
