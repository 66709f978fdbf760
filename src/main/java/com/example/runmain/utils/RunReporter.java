package com.example.runmain.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/** Speaks the distance run so far during a tracked run. */
public class RunReporter implements TextToSpeech.OnInitListener {

	private TextToSpeech tts;
	private boolean ready;

	public RunReporter(Context context) {
		tts = new TextToSpeech(context, this);
	}

	@Override
	public void onInit(int status) {
		ready = status == TextToSpeech.SUCCESS;
		if (ready) {
			tts.setLanguage(Locale.getDefault());
		}
	}

	/** Announces the distance (metres) in kilometres with two decimals. */
	public void speak(float distanceMetres) {
		if (!ready || tts == null) {
			return;
		}
		String km = String.format(Locale.US, "%.2f", distanceMetres / 1000f);
		tts.speak("Distance covered " + km + " kilometres", TextToSpeech.QUEUE_FLUSH, null);
	}

	public void destroySpeaker() {
		if (tts != null) {
			tts.stop();
			tts.shutdown();
			tts = null;
		}
		ready = false;
	}
}
