package com.example.runmain.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Takes a photo during a run with the camera app and keeps it in the run photo folder
 * (TrackingImages), named by the time it was taken, so the run summary shows it.
 */
public class CameraHandler {

	/** Request code of the capture; the activity hands this result back to onActivityResult. */
	public static final int CAMERA_REQUEST = 1;

	private final Activity mActivity;

	public CameraHandler(Activity activity) {
		this.mActivity = activity;
	}

	public void captureImage() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
			Toast.makeText(mActivity, "No camera app found", Toast.LENGTH_SHORT).show();
			return;
		}
		mActivity.startActivityForResult(intent, CAMERA_REQUEST);
	}

	/** Saves the photo the camera returned; returns its path, or null when none was taken. */
	public String onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != CAMERA_REQUEST || resultCode != Activity.RESULT_OK || data == null) {
			return null;
		}
		Bundle extras = data.getExtras();
		Object image = extras == null ? null : extras.get("data");
		if (!(image instanceof Bitmap)) {
			return null;
		}
		File file = new TrackingImages(mActivity).getImageFile(System.currentTimeMillis() / 1000);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			((Bitmap) image).compress(Bitmap.CompressFormat.JPEG, 90, out);
			return file.getAbsolutePath();
		} catch (Exception e) {
			MyLogger.println("Unable to save run photo " + e.getMessage());
			return null;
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
