package com.example.runmain.utils;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Photos taken during runs. Each photo is a file "<time in seconds>.jpg" in the TrackingImages
 * folder of the app folder, so a run's photos are those whose time lies between its start and end.
 */
public class TrackingImages {

	public static final String FOLDER_NAME = "TrackingImages";
	private static final String EXTENSION = ".jpg";

	private final Context mContext;

	public TrackingImages(Context context) {
		this.mContext = context;
	}

	/** The photo folder, made when missing. */
	public File getFolder() {
		File folder = new File(FileReadWrite.getFolderPath(mContext), FOLDER_NAME);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		return folder;
	}

	/** File for a photo taken at the given time (seconds). */
	public File getImageFile(long timeSeconds) {
		return new File(getFolder(), timeSeconds + EXTENSION);
	}

	/** Paths of the photos taken from startTime to endTime (seconds, both included), oldest first. */
	public ArrayList<String> getImagePathList(long startTime, long endTime) {
		ArrayList<String> paths = new ArrayList<>();
		File[] files = getFolder().listFiles();
		if (files == null) {
			return paths;
		}
		ArrayList<Long> times = new ArrayList<>();
		for (File file : files) {
			String name = file.getName();
			if (!name.endsWith(EXTENSION)) {
				continue;
			}
			try {
				long time = Long.parseLong(name.substring(0, name.length() - EXTENSION.length()));
				if (time >= startTime && time <= endTime) {
					times.add(time);
				}
			} catch (NumberFormatException ignored) {
			}
		}
		Collections.sort(times);
		for (long time : times) {
			paths.add(getImageFile(time).getAbsolutePath());
		}
		return paths;
	}
}
