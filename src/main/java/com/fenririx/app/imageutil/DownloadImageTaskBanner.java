/*
 * Downloads an image on a background thread from the URL given as the first execute argument. On
 * the UI thread it then resizes a given view to fit that image and reports through
 * SetOnTaskCompleted whether a nonzero height was set. The bitmap is used only for its dimensions
 * and is never placed into the view. The context must be an Activity because onPostExecute casts
 * it to read the device size.
 */
package com.fenririx.app.imageutil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;

import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.megoblogs.R;

import java.io.InputStream;
import java.net.URL;

public class DownloadImageTaskBanner extends AsyncTask<String, Void, Bitmap> {
	private Context context;
	private Bitmap bitmap;
	private View view;
	private SetOnTaskCompleted setOnTaskCompleted;

	public DownloadImageTaskBanner(Context context,View view,SetOnTaskCompleted setOnTaskCompleted) {
		super();
		this.context = context;
		this.view = view;
		this.setOnTaskCompleted = setOnTaskCompleted;
	}

	@Override
	protected Bitmap doInBackground(String[] params) {
		// Only the first argument is read; any further URLs are ignored.
		String urldisplay = params[0];
		InputStream in = null;
		try {
			in = new URL(urldisplay).openStream();
			bitmap = BitmapFactory.decodeStream(in);
			
		} catch (Exception exce) {
			bitmap = null;
			System.out.println("DownloadImageTaskBlog.doInBackground exce "
					+ exce);
		} finally {
			// The stream is closed whether decoding succeeded or threw, and a failing close is
			// swallowed so it cannot replace the result.
			if (in != null) {
				try {
					in.close();
				} catch (Exception ignored) {
				}
			}
		}
		return bitmap;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onPostExecute(Bitmap result) {
		
		// A null result leaves the view unsized and reports false through the callback.
		if (result != null) {
			int Width_device = BlogUtility.devicewidth((Activity) context);
			// Device height is only logged; the sizing below depends on device width alone.
			int height_device = BlogUtility.deviceheight((Activity) context);
			int width = result.getWidth();
			int height = result.getHeight();

			System.out
					.println("DownloadImageTask.onPostExecute Width_device -"
							+ Width_device);
			System.out
					.println("DownloadImageTask.onPostExecute height_device -"
							+ height_device);
			System.out.println("DownloadImageTask.onPostExecute width -"
					+ width);
			System.out.println("DownloadImageTask.onPostExecute height -"
					+ height);
			 // The dimension resource comes back in pixels, so the view width is the device width
			 // minus that padding.
			 float defaultpadding = context.getResources().getDimension(R.dimen.mmegoblog_padding_6dp);
			 view.getLayoutParams().width =(int)( Width_device - defaultpadding);
			 System.out.println("DownloadImageTaskBanner.onPostExecute view.getLayoutParams().width  "+view.getLayoutParams().width);
			// Example: a device width of 1080 and a 1200x600 image give a height of 1080 * 600 /
			// 1200 = 540. A zero image width skips the division entirely.
			if(width!=0){
				// Scale the height to keep the image's aspect ratio at device width
				view.getLayoutParams().height = Width_device * height / width;
				System.out.println("DownloadImageTaskBanner.onPostExecute view.getLayoutParams().height "+view.getLayoutParams().height);
			}
			
			// When the image width was zero, the height is whatever the layout params already
			// held, so the outcome depends on that earlier value.
			if(view.getLayoutParams().height != 0){
				System.out.println("DownloadImageTaskBanner.onPostExecute 11111111");
				setOnTaskCompleted.onTaskCompleted(true);
			}else{
				System.out.println("DownloadImageTaskBanner.onPostExecute 2222222");
				setOnTaskCompleted.onTaskCompleted(false);
			}
			
		} else {
			setOnTaskCompleted.onTaskCompleted(false);
		}
	}
	/**
	 * Receives the outcome on the UI thread: true only when a bitmap decoded and the view's layout
	 * height ended up nonzero.
	 */
	public interface SetOnTaskCompleted {
		void onTaskCompleted(boolean isComplete);
	}
	}
