/*
 * Static helpers load a remote image into an ImageView with Picasso, optionally resized, passed
 * through a RoundedTransformationNew, or both. Every overload follows the same two steps. First it
 * reads only from Picasso's disk cache and skips the memory cache; if that fails, it fetches from
 * the network without reading the disk cache and shows defaultImage if that also fails. After each
 * successful load, the URL's memory-cache entry is invalidated. URLs rejected by
 * BlogUtility.isValid leave the view untouched.
 */
package com.fenririx.app.imageutil;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.fenririx.app.blogutil.BlogUtility;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class ImageUtility {

	private final static String TAG = "Picasso";
	/**
	 * Created lazily on the first getInstance call and returned unchanged afterwards. The request
	 * methods are static and do not need it.
	 */
	private static ImageUtility imageUtility;
	public static ImageUtility getInstance() {
		
		if (imageUtility == null){
			imageUtility = new ImageUtility();
		}
		
		return imageUtility;
	}
	/**
	 * resize here has no onlyScaleDown, so the output is always exactly width x height pixels, and
	 * smaller images are scaled up to fit.
	 */
	public static void makeImageRequest(final Context cnt, final ImageView imageView, 
			final int defaultImage, final String imageUrl, final int width, final int height) {
		
		if (BlogUtility.isValid(imageUrl)) {
				Picasso.with(cnt.getApplicationContext())
						.load(imageUrl).resize(width, height).memoryPolicy(MemoryPolicy.NO_CACHE)
						.networkPolicy(NetworkPolicy.OFFLINE)
						.stableKey(imageUrl)
						.into(imageView, new Callback() {

							@Override
							public void onSuccess() {
								// Invalidating drops the decoded bitmap from the memory cache
								// after display.
								Picasso.with(cnt.getApplicationContext())
								.invalidate(imageUrl);
								Log.v(TAG, "fetch image success in first time.");
							}

							@Override
							public void onError() {
								// The first attempt sets no error drawable, so its failure only
								// triggers this retry. defaultImage appears only if the network
								// attempt fails as well.
								Log.v(TAG, "Could not fetch image in first time...");
								Picasso.with(cnt)
										.load(imageUrl)
										.stableKey(imageUrl).resize(width, height)
										.memoryPolicy(MemoryPolicy.NO_CACHE)
										.networkPolicy(NetworkPolicy.NO_CACHE)
										.error(defaultImage)
										.into(imageView, new Callback() {
												@Override
												public void onSuccess() {
													Picasso.with(cnt.getApplicationContext())
													.invalidate(imageUrl);
													Log.v(TAG, "fetch image success in try again.");
												}

												@Override
												public void onError() {
													// A second failure leaves defaultImage showing, and
													// no further retry is made.
													Log.v(TAG, "Could not fetch image again...");
												}
										});
							}

						});
			
		}
	}
	/**
	 * Uses the same flow as the resized variant, with the transformation applied in both attempts
	 * as well as the resize.
	 */
	public static void makeImageRequest(final Context cnt, final ImageView imageView, 
			final int defaultImage, final String imageUrl, final int width, 
			final int height, final RoundedTransformationNew roundedTransformationNew) {
		
		if (BlogUtility.isValid(imageUrl)) {
				Picasso.with(cnt.getApplicationContext())
						.load(imageUrl).resize(width, height).transform(roundedTransformationNew)
						.memoryPolicy(MemoryPolicy.NO_CACHE)
						.networkPolicy(NetworkPolicy.OFFLINE)
						.stableKey(imageUrl)
						.into(imageView, new Callback() {

							@Override
							public void onSuccess() {
								Picasso.with(cnt.getApplicationContext())
								.invalidate(imageUrl);
								Log.v(TAG, "fetch image success in first time.");
							}

							@Override
							public void onError() {
								Log.v(TAG, "Could not fetch image in first time...");
								// The retry builds a new request, so the transformation and resize
								// must be repeated here for the fallback image to match.
								Picasso.with(cnt)
										.load(imageUrl)
										.stableKey(imageUrl).transform(roundedTransformationNew).resize(width, height)
										.memoryPolicy(MemoryPolicy.NO_CACHE)
										.networkPolicy(NetworkPolicy.NO_CACHE)
										.error(defaultImage)
										.into(imageView, new Callback() {
												@Override
												public void onSuccess() {
													Picasso.with(cnt.getApplicationContext())
													.invalidate(imageUrl);
													Log.v(TAG, "fetch image success in try again.");
												}

												@Override
												public void onError() {
													Log.v(TAG, "Could not fetch image again...");
												}
										});
							}

						});
			
		}
	}
	
	/**
	 * Keeps the image at its decoded size and applies only the transformation.
	 */
	public static void makeImageRequest(final Context cnt, final ImageView imageView, 
			final int defaultImage, final String imageUrl, final RoundedTransformationNew roundedTransformationNew) {
		
		if (BlogUtility.isValid(imageUrl)) {
				Picasso.with(cnt.getApplicationContext())
						.load(imageUrl).transform(roundedTransformationNew)
						.memoryPolicy(MemoryPolicy.NO_CACHE)
						.networkPolicy(NetworkPolicy.OFFLINE)
						.stableKey(imageUrl)
						.into(imageView, new Callback() {

							@Override
							public void onSuccess() {
								Picasso.with(cnt.getApplicationContext())
								.invalidate(imageUrl);
								Log.v(TAG, "fetch image success in first time.");
							}

							@Override
							public void onError() {
								Log.v(TAG, "Could not fetch image in first time...");
								// The network retry repeats the transformation and sets
								// defaultImage as the error drawable for a final failure.
								Picasso.with(cnt)
										.load(imageUrl)
										.stableKey(imageUrl).transform(roundedTransformationNew)
										.memoryPolicy(MemoryPolicy.NO_CACHE)
										.networkPolicy(NetworkPolicy.NO_CACHE)
										.error(defaultImage)
										.into(imageView, new Callback() {
												@Override
												public void onSuccess() {
													Picasso.with(cnt.getApplicationContext())
													.invalidate(imageUrl);
													Log.v(TAG, "fetch image success in try again.");
												}

												@Override
												public void onError() {
													Log.v(TAG, "Could not fetch image again...");
												}
										});
							}

						});
			
		}
	}
	
	/**
	 * This plain variant has no resize or transformation, but it uses the same offline-first, then
	 * network, order.
	 */
	public static void makeImageRequest(final Context cnt, final ImageView imageView, 
			final int defaultImage, final String imageUrl) {
		
		if (BlogUtility.isValid(imageUrl)) {
				Picasso.with(cnt.getApplicationContext())
						.load(imageUrl).memoryPolicy(MemoryPolicy.NO_CACHE)
						.networkPolicy(NetworkPolicy.OFFLINE)
						.stableKey(imageUrl)
						.into(imageView, new Callback() {

							@Override
							public void onSuccess() {
								Picasso.with(cnt.getApplicationContext())
								.invalidate(imageUrl);
								Log.v(TAG, "fetch image success in first time.");
							}

							@Override
							public void onError() {
								Log.v(TAG, "Could not fetch image in first time...");
								// The network retry bypasses both caches and shows defaultImage if
								// it fails.
								Picasso.with(cnt)
										.load(imageUrl)
										.stableKey(imageUrl)
										.memoryPolicy(MemoryPolicy.NO_CACHE)
										.networkPolicy(NetworkPolicy.NO_CACHE)
										.error(defaultImage)
										.into(imageView, new Callback() {
												@Override
												public void onSuccess() {
													Picasso.with(cnt.getApplicationContext())
													.invalidate(imageUrl);
													Log.v(TAG, "fetch image success in try again.");
												}

												@Override
												public void onError() {
													// Nothing further is tried after this, so the view
													// keeps defaultImage.
													Log.v(TAG, "Could not fetch image again...");
												}
										});
							}

						});
			
		}
	}
}
