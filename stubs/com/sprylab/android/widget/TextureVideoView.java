/*
 * Stand-in for the TextureVideoView widget: a VideoView-like player on a TextureView. It plays
 * a path or URI with MediaPlayer once the surface is there, honours start/pause as soon as the
 * video is prepared, and can be driven by a MediaController.
 */
package com.sprylab.android.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.MediaController;

import java.io.IOException;

public class TextureVideoView extends TextureView
        implements TextureView.SurfaceTextureListener, MediaController.MediaPlayerControl {

    private Uri uri;
    private MediaPlayer player;
    private Surface surface;
    private boolean prepared;
    private boolean playWhenReady;
    private MediaController mediaController;

    public TextureVideoView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSurfaceTextureListener(this);
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        playWhenReady = false;
        open();
    }

    public void setMediaController(MediaController controller) {
        if (mediaController != null) mediaController.hide();
        mediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
            controller.setEnabled(prepared);
        }
    }

    private MediaPlayer.OnInfoListener infoListener;
    private MediaPlayer.OnCompletionListener completionListener;

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        infoListener = listener;
        if (player != null) player.setOnInfoListener(listener);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
        if (player != null) player.setOnCompletionListener(listener);
    }

    private void open() {
        release();
        if (uri == null || surface == null) return;
        player = new MediaPlayer();
        try {
            player.setDataSource(getContext(), uri);
            player.setSurface(surface);
            player.setOnInfoListener(infoListener);
            player.setOnCompletionListener(completionListener);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;
                    if (mediaController != null) mediaController.setEnabled(true);
                    if (playWhenReady) mp.start();
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    prepared = false;
                    return true;
                }
            });
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            release();
        }
    }

    private void release() {
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void start() {
        playWhenReady = true;
        if (prepared && player != null) player.start();
    }

    @Override
    public void pause() {
        playWhenReady = false;
        if (prepared && player != null && player.isPlaying()) player.pause();
    }

    @Override
    public boolean isPlaying() {
        return prepared && player != null && player.isPlaying();
    }

    @Override
    public int getDuration() {
        return prepared && player != null ? player.getDuration() : -1;
    }

    @Override
    public int getCurrentPosition() {
        return prepared && player != null ? player.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int msec) {
        if (prepared && player != null) player.seekTo(msec);
    }

    /**
     * This stub reports 100 once prepared and 0 before. The library's view, like VideoView,
     * reports the percentage it gets from MediaPlayer's buffering updates.
     */
    @Override
    public int getBufferPercentage() {
        return prepared ? 100 : 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return player != null ? player.getAudioSessionId() : 0;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        open();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        release();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
