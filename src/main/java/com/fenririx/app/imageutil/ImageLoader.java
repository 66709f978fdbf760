/*
 * Loads a remote image into an ImageView with Picasso in two attempts. The first is served only
 * from Picasso's disk cache; if it fails, the image is fetched from the network without reading
 * the disk cache. Each DisplayImage overload sets the shared from field and then calls the
 * four-argument makeImageRequest, while the six-argument variant adds a downscale-only resize.
 * After a successful load, the URL's memory-cache entry is invalidated. Nothing is requested when
 * BlogUtility.isValid rejects the URL.
 */
package com.fenririx.app.imageutil;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.megoblogs.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class ImageLoader {
	Context mcontext;
	/**
	 * This is the default drawable for the three-argument DisplayImage, and the five-argument
	 * DisplayImage replaces it for later calls.
	 */
	int thumbnail_default = R.drawable.ic_launcher;
	int img_defalut = R.drawable.ic_launcher;
	/**
	 * This is the size label compared in the four-argument makeImageRequest; it stays null until a
	 * DisplayImage overload sets it.
	 */
	String from;
	/**
	 * The screen width in pixels is captured once at construction.
	 */
	int deviceWidth;
	private final static String TAG = "Picasso";

	public ImageLoader(Context context) {
		mcontext = context;
		deviceWidth = mcontext.getResources().getDisplayMetrics().widthPixels;
	}

	public void DisplayImage(String url, Context cnt, ImageView imageView) {
		// Tags the view with the URL it was last asked to show.
		imageView.setTag(url);
		from = "MEDIUM";
		makeImageRequest(imageView, url, cnt, thumbnail_default);
	}

	/**
	 * Precondition: from must be non-null, because equalsIgnoreCase is called on it before any
	 * request. Calling this directly on a fresh instance throws a NullPointerException.
	 */
	public void makeImageRequest(final ImageView content_image,
			final String imageUrl, final Context cnt, final int defimage) {
		if (BlogUtility.isValid(imageUrl)) {
			if (from.equalsIgnoreCase("THUMB")) {

			} else if (from.equalsIgnoreCase("MEDIUM")) {

			} else if (from.equalsIgnoreCase("EXTRALARGE")) {
				int width = deviceWidth;
			}

			// Try the offline cache first, then fall back to the network
			Picasso.with(cnt.getApplicationContext()).load(imageUrl)
					.placeholder(R.drawable.userdefault_social)
					.error(R.drawable.userdefault_social).stableKey(imageUrl)
					.networkPolicy(NetworkPolicy.OFFLINE)
					.into(content_image, new Callback() {

						// Invalidating after a successful display drops the bitmap from Picasso's
						// memory cache, so a later request for this URL does not reuse the
						// in-memory copy.
						@Override
						public void onSuccess() {
							Log.v(TAG, "fetch image success in first time.");
							Picasso.with(cnt.getApplicationContext())
									.invalidate(imageUrl);
						}

						@Override
						public void onError() {
							// Second attempt: NetworkPolicy.NO_CACHE skips reading the disk cache,
							// so the image comes from the network. With a nonzero defimage, that
							// resource is also given as the placeholder.
							Log.v(TAG, "Could not fetch image in first time...");
							if (defimage != 0) {
								Picasso.with(cnt.getApplicationContext())
										.load(imageUrl)
										.placeholder(
												R.drawable.userdefault_social)
										.error(R.drawable.userdefault_social)
										.networkPolicy(NetworkPolicy.NO_CACHE)
										.placeholder(defimage)
										.stableKey(imageUrl)
										.into(content_image, new Callback() {

											@Override
											public void onSuccess() {
												Log.v(TAG,
														"fetch image success in try again.");
												Picasso.with(
														cnt.getApplicationContext())
														.invalidate(imageUrl);
											}

											@Override
											public void onError() {
												// After this second failure, the userdefault_social
												// error drawable stays shown, and no further retry
												// is made.
												Log.v(TAG,
														"Could not fetch image again...");
											}
										});
							} else {
								// With defimage of zero, only the fixed userdefault_social
								// placeholder and error drawables are used.
								Picasso.with(cnt.getApplicationContext())
										.load(imageUrl)
										.placeholder(
												R.drawable.userdefault_social)
										.error(R.drawable.userdefault_social)
										.networkPolicy(NetworkPolicy.NO_CACHE)
										.stableKey(imageUrl)
										.into(content_image, new Callback() {

											@Override
											public void onSuccess() {
												Log.v(TAG,
														"fetch image success in try again.");
												Picasso.with(
														cnt.getApplicationContext())
														.invalidate(imageUrl);
											}

											@Override
											public void onError() {
												Log.v(TAG,
														"Could not fetch image again...");
											}
										});
							}
						}

					});
		}
	}

	/**
	 * Both defaults are overwritten here, so later three-argument calls on this same instance also
	 * use defIt as their placeholder.
	 */
	public void DisplayImage(String url, Context cnt, ImageView imageView,
			String from, int defIt) {
		this.from = from;
		imageView.setTag(url);
		thumbnail_default = defIt;
		img_defalut = defIt;
		makeImageRequest(imageView, url, cnt, defIt);
	}

	/**
	 * This variant ignores from and sets no error drawable. resize with onlyScaleDown shrinks
	 * images larger than width x height but leaves smaller ones unscaled. The parameters take
	 * height before width, while resize takes width first.
	 */
	public void makeImageRequest(final ImageView content_image,
			final String imageUrl, final Context cnt, final int defimage,
			final int height, final int width) {
		if (BlogUtility.isValid(imageUrl)) {
			Picasso.with(cnt.getApplicationContext()).load(imageUrl)
					.resize(width, height).onlyScaleDown().stableKey(imageUrl)
					.networkPolicy(NetworkPolicy.OFFLINE)
					.into(content_image, new Callback() {

						@Override
						public void onSuccess() {
							Log.v(TAG, "fetch image success in first time.");
							Picasso.with(cnt.getApplicationContext())
									.invalidate(imageUrl);
						}

						@Override
						public void onError() {
							Log.v(TAG, "Could not fetch image in first time...");
							// The retry also bypasses the memory cache through
							// MemoryPolicy.NO_CACHE, in addition to skipping the disk cache.
							if (defimage != 0) {
								Picasso.with(cnt.getApplicationContext())
										.load(imageUrl).resize(width, height)
										.onlyScaleDown()
										.networkPolicy(NetworkPolicy.NO_CACHE)
										.placeholder(defimage)
										.memoryPolicy(MemoryPolicy.NO_CACHE)
										.stableKey(imageUrl)
										.into(content_image, new Callback() {

											@Override
											public void onSuccess() {
												Log.v(TAG,
														"fetch image success in try again.");
												Picasso.with(
														cnt.getApplicationContext())
														.invalidate(imageUrl);
											}

											@Override
											public void onError() {
												Log.v(TAG,
														"Could not fetch image again...");
											}
										});
							} else {
								// With no default resource, the retry sets no placeholder, so the
								// view keeps its current content while loading.
								Picasso.with(cnt.getApplicationContext())
										.load(imageUrl).resize(width, height)
										.onlyScaleDown()
										.networkPolicy(NetworkPolicy.NO_CACHE)
										.memoryPolicy(MemoryPolicy.NO_CACHE)
										.stableKey(imageUrl)
										.into(content_image, new Callback() {

											@Override
											public void onSuccess() {
												Log.v(TAG,
														"fetch image success in try again.");
												Picasso.with(
														cnt.getApplicationContext())
														.invalidate(imageUrl);
											}

											@Override
											public void onError() {
												Log.v(TAG,
														"Could not fetch image again...");
											}
										});
							}
						}
					});
		}
	}

}
