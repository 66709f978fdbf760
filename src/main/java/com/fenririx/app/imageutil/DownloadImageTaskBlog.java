/*
 * Downloads an image on a background thread and then, on the UI thread, shows it in an ImageView
 * sized against the device width. If the download or decoding fails, it shows a default drawable
 * instead. Images narrower than the screen keep their natural pixel size, while wider ones are
 * scaled down in proportion and stretched to the parent width. The context must be an Activity
 * because the device size is read through a cast.
 */
package com.fenririx.app.imageutil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.megoblogs.R;

import java.io.InputStream;
import java.net.URL;

public class DownloadImageTaskBlog extends AsyncTask<String, Void, Bitmap> {
	/**
	 * The Width and height passed to the constructor are overwritten by the bitmap's dimensions in
	 * onPostExecute before they are read.
	 */
	int Width, height,result_width,Width_device,height_device;
	private ImageView imageView;
	private Bitmap image;
	Context context;

	public DownloadImageTaskBlog(int Width, int height, ImageView imageView,Context context) {
		this.Width = Width;
		this.height = height;
		this.imageView = imageView;
		this.context = context;
	}

	@Override
	protected Bitmap doInBackground(String[] params) {
		String imagename = params[0];
		try {
			InputStream in = new URL(imagename).openStream();
			// The inner finally closes the stream even if decoding throws, and the outer catch
			// turns any failure into null.
			try {
				image = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception exce) {
			image = null;
			System.out.println("DownloadImageTaskBlog.doInBackground exce "
					+ exce);
		}
		return image;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onPostExecute(Bitmap result) {
		
		if (result != null) {
			
			Width_device = BlogUtility.devicewidth((Activity) context);
			height_device = BlogUtility.deviceheight((Activity) context);
			// These replace the constructor values, so only the downloaded image's size drives the
			// layout below.
			Width = result.getWidth();
			 height = result.getHeight();
			
			
			
			System.out
					.println("DownloadImageTask.onPostExecute Width_device -" + Width_device);
			System.out
					.println("DownloadImageTask.onPostExecute height_device -" + height_device);
			System.out.println("DownloadImageTask.onPostExecute width -" + Width);
			System.out.println("DownloadImageTask.onPostExecute height -" + height);

			// Ratio of image width to device width; images narrower than the device keep their size
			double x = (double) Width / Width_device;
			// Example: a 540-pixel-wide image on a 1080 device gives x = 0.5, so it keeps its own
			// size. A 2160x1000 image gives x = 2 and takes the else branch.
			if (x < 1) {
				imageView.setImageBitmap(result);
				ViewGroup.LayoutParams params = imageView.getLayoutParams();
				params.height = height;
				params.width = Width;
			} else {
				System.out
						.println("DownloadImageTask.onPostExecute  Width / Width_device --"
								+ (Width / Width_device));
				System.out.println("DownloadImageTask.onPostExecute x --" + x);
				// Width1 is only logged, because the real width becomes MATCH_PARENT. For x = 2
				// and a height of 1000, height1 becomes 500.
				double Width1 = Width / x;
				System.out.println("DownloadImageTask.onPostExecute Width1 --"
						+ Width1);
				double height1 = height;
				height1 = height1 / x;
				System.out.println("DownloadImageTask.onPostExecute height1 --"
						+ height1);
				imageView.setImageBitmap(result);
				// FIT_XY stretches the bitmap to the view bounds, so the computed height and the
				// parent width decide the shown proportions.
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				ViewGroup.LayoutParams params = imageView.getLayoutParams();
				params.height = (int) (height1);
				params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			}

		}else{
			imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.blog_default));
		}
	}
}
