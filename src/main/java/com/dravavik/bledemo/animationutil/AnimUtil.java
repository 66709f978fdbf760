package com.dravavik.bledemo.animationutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.dravavik.bledemo.utils.ServerConfig;

/**
 * Small view effects shared by the screens: a press bounce on buttons and image loading behind a
 * progress placeholder.
 */
public class AnimUtil {

    private static RequestQueue imageQueue;

    /**
     * Makes each of views call listener when clicked, with a short shrink-and-back bounce on the
     * clicked view.
     */
    public static void ButtonAnimation(final View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view == null) {
                continue;
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    v.animate().cancel();
                    v.setScaleX(0.9f);
                    v.setScaleY(0.9f);
                    v.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
                    listener.onClick(v);
                }
            });
        }
    }

    /**
     * Loads the image at url into imageView. progress is shown while loading and hidden when the
     * image arrives or the load fails; an empty url only hides it.
     */
    public static void makeImageRequestSpinKit(final ImageView imageView, final LinearLayout progress, String url, Context context) {
        if (url == null || url.trim().length() == 0) {
            if (progress != null) {
                progress.setVisibility(View.GONE);
            }
            return;
        }
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
        ImageRequest request = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                if (imageView != null) {
                    imageView.setImageBitmap(bitmap);
                }
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
            }
        }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
            }
        });
        queue(context).add(request);
    }

    private static synchronized RequestQueue queue(Context context) {
        if (imageQueue == null) {
            imageQueue = Volley.newRequestQueue(context.getApplicationContext(), ServerConfig.hurlStack());
        }
        return imageQueue;
    }
}
