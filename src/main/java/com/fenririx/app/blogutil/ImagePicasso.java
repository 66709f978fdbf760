/*
 * Loads a URL into an ImageView with Picasso in two tries: first from the disk cache only, then,
 * on failure, from the network while skipping the disk cache. An optional default image view is
 * hidden while loading, shown when the first try fails, and hidden again if the retry succeeds, so
 * it stays visible only when both tries fail. URLs that BlogUtility.isValid rejects leave both
 * views untouched.
 */
package com.fenririx.app.blogutil;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class ImagePicasso {

    public static void makeImageRequest(final ImageView defaultimg, final ImageView imageView, final String imageUrl, final Context context) {

        if(BlogUtility.isValid(imageUrl)) {

            // Measured size is 0 by 0 before the view's first layout pass. Picasso's resize
            // rejects both dimensions at zero, so that case loads without resizing.
            final int width = imageView.getMeasuredWidth();
            final int height = imageView.getMeasuredHeight();

            if (height == 0 && width == 0) {
                if (defaultimg != null) defaultimg.setVisibility(View.INVISIBLE);

                // MemoryPolicy.NO_CACHE skips the memory cache on both lookup and store, and
                // NetworkPolicy.OFFLINE allows only cached disk data, so this first try needs no
                // network.
                Picasso.with(context.getApplicationContext()).load(imageUrl)
                        .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.OFFLINE)
                        .stableKey(imageUrl)
                        .into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                // Evicts any memory-cache entry for this URL after a successful
                                // load.
                                Picasso.with(context.getApplicationContext()).invalidate(imageUrl);
                                Log.v("Picasso", "fetch image success in first time.");
                            }

                            @Override
                            public void onError() {
                                //try again
                                Log.v("Picasso", "Could not fetch image in first time...");
                                if (defaultimg != null) {
                                    defaultimg.setVisibility(View.VISIBLE);
                                }

                                // NetworkPolicy.NO_CACHE skips the disk cache and fetches from the
                                // network.
                                Picasso.with(context).load(imageUrl)
                                        .stableKey(imageUrl)
                                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                                        .networkPolicy(NetworkPolicy.NO_CACHE)
                                        .into(imageView, new Callback() {
                                            @Override
                                            public void onSuccess() {
                                                Picasso.with(context.getApplicationContext()).invalidate(imageUrl);
                                                Log.v("Picasso", "fetch image success in try again.");
                                                if (defaultimg != null) {
                                                    defaultimg.setVisibility(View.INVISIBLE);
                                                }
                                            }

                                            @Override
                                            public void onError() {
                                                // After this second failure the default image stays
                                                // visible and no further try is made.
                                                Log.v("Picasso", "Could not fetch image again...");
                                            }
                                        });
                            }
                        });
            } else {

                if (defaultimg != null) defaultimg.setVisibility(View.INVISIBLE);

                // resize with onlyScaleDown shrinks larger images to the view but never enlarges
                // them. A 1200 by 800 image for a 300 by 200 view decodes at 300 by 200, while a
                // 100 by 50 image stays as it is. If only one measured side is zero, Picasso
                // scales by the other side and keeps the aspect ratio.
                Picasso.with(context).load(imageUrl).stableKey(imageUrl)
                        .resize(width, height).onlyScaleDown()
                        .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.OFFLINE)
                        .into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                Log.v("Picasso", "fetch image success in first time.");
                                Picasso.with(context.getApplicationContext()).invalidate(imageUrl);


                            }

                            @Override
                            public void onError() {
                                //try again
                                Log.v("Picasso", "Could not fetch image in first time...");
                                if (defaultimg != null) {
                                    defaultimg.setVisibility(View.VISIBLE);
                                }

                                // The retry keeps the same resize, so both tries produce the same
                                // bitmap size.
                                Picasso.with(context).load(imageUrl)
                                        .stableKey(imageUrl)
                                        .resize(width, height).onlyScaleDown()
                                        .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(imageView, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        Log.v("Picasso", "fetch image success in try again.");
                                        Picasso.with(context.getApplicationContext()).invalidate(imageUrl);

                                        if (defaultimg != null) {
                                            defaultimg.setVisibility(View.INVISIBLE);
                                        }

                                    }

                                    @Override
                                    public void onError() {
                                        Log.v("Picasso", "Could not fetch image again...");
                                    }
                                });
                            }
                        });
            }

        }
    }

}
