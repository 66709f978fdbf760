/*
 * Turns band button actions into media key presses that the system routes to the app playing
 * media. One lazily created shared instance holds the AudioManager, and each public action sends
 * one key code as a full press.
 */
package com.dravavik.bledemo;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

/**
 * Controls the phone's music player from band buttons by sending media key events.
 */
public class MusicPlaybackControl {
    private static MusicPlaybackControl instance;
    private final AudioManager audioManager;

    private MusicPlaybackControl(Context context) {
        // Uses the application context, so the shared instance holds no screen.
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static synchronized MusicPlaybackControl getInstance(Context context) {
        if (instance == null) {
            instance = new MusicPlaybackControl(context);
        }
        return instance;
    }

    private void press(int keyCode) {
        if (audioManager == null) {
            return;
        }
        // One tap is sent as a down event followed by an up event, the pair a media key receiver
        // expects.
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    public void playPauseMusic() {
        press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
    }

    public void lastMusic() {
        press(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

    public void nextMusic() {
        press(KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    public void closeMusic() {
        press(KeyEvent.KEYCODE_MEDIA_STOP);
    }
}
