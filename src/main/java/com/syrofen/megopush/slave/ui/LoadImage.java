/*
 * Takes one url or a list, downloads each image in an AsyncTask background pass, and delivers the
 * url-to-bitmap map to onImageDownload on the main thread; the map may be empty but is never null.
 */
package com.syrofen.megopush.slave.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.dravavik.bledemo.utils.ServerConfig;
import com.syrofen.megopush.slave.downloader.IImageDownloader;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads the images of a push message in the background and hands them, by url, to the
 * downloader callback on the main thread. Urls that are empty, "NA" or fail to load are left out.
 */
public class LoadImage {

    private final Context context;
    private final ArrayList<String> urls;
    private final IImageDownloader callback;

    public LoadImage(Context context, String url, IImageDownloader callback) {
        this.context = context;
        this.urls = new ArrayList<>();
        // A single url is wrapped in a list even when it is null; a null url is skipped later.
        this.urls.add(url);
        this.callback = callback;
    }

    public LoadImage(Context context, ArrayList<String> urls, IImageDownloader callback) {
        this.context = context;
        this.urls = urls;
        this.callback = callback;
    }

    public void downloadImage() {
        new AsyncTask<Void, Void, Map<String, Bitmap>>() {
            @Override
            protected Map<String, Bitmap> doInBackground(Void... voids) {
                Map<String, Bitmap> map = new HashMap<>();
                for (String url : urls) {
                    // A url already in the map is skipped; a repeated url that failed before is
                    // tried again, because only successes are stored.
                    if (url == null || url.length() == 0 || url.equalsIgnoreCase("NA") || map.containsKey(url)) {
                        continue;
                    }
                    Bitmap bitmap = load(url);
                    // A null bitmap means the stream could not be decoded, so the url is left out.
                    if (bitmap != null) {
                        map.put(url, bitmap);
                    }
                }
                return map;
            }

            @Override
            protected void onPostExecute(Map<String, Bitmap> map) {
                callback.onImageDownload(map);
            }
        }.execute();
    }

    private static Bitmap load(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(ServerConfig.rewrite(url)).openConnection();
            // Each attempt waits up to 15 seconds to connect and up to 15 seconds for each read.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Any failure, such as a bad url, a timeout or an HTTP error status, is logged and
            // turns into null.
            e.printStackTrace();
            return null;
        } finally {
            // Disconnect runs on success and on failure alike.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
