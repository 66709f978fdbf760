package com.syrofen.megopush.slave.downloader;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.Map;

/** Told when the images (by url) or the sound of a push message have been downloaded. */
public interface IImageDownloader {

    void onImageDownload(Map<String, Bitmap> map);

    void onSoundDownload(Uri soundPath);
}
