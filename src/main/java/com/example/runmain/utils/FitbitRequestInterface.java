package com.example.runmain.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Posts a finished walk or run to the user's Fitbit activity log when Fitbit is linked
 * (FitSharedPrefreces: Fitbit login set and an access token stored). Nothing is sent otherwise.
 * The reply text goes to the IApiUpdater.
 */
public class FitbitRequestInterface {

	/** Activity logged on Fitbit. */
	public enum ProviderType {
		WALK(90013), RUN(90009);

		final int activityId;

		ProviderType(int activityId) {
			this.activityId = activityId;
		}
	}

	private static final String ACTIVITY_LOG_URL = "https://api.fitbit.com/1/user/-/activities.json";

	private final Context mContext;
	private final IApiUpdater updater;

	public FitbitRequestInterface(Context context, IApiUpdater updater) {
		this.mContext = context;
		this.updater = updater;
	}

	/** Sends the entry in the background; does nothing when Fitbit is not linked. */
	public void PostAutomatic(final AppDataEntity entity) {
		FitSharedPrefreces prefs = new FitSharedPrefreces(mContext);
		final String token = prefs.getAccess_token();
		if (!prefs.getFitbit_login() || token == null || token.length() == 0 || entity.activityName == null) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				String reply = post(entity, token);
				if (updater != null) {
					updater.onReponse(reply);
				}
			}
		}).start();
	}

	private String post(AppDataEntity entity, String token) {
		HttpURLConnection connection = null;
		try {
			// Start and end times are in seconds; distance in metres is posted in kilometres.
			String startTime = new SimpleDateFormat("HH:mm", Locale.US).format(new Date(entity.startTime * 1000L));
			long durationMillis = Math.max(0, entity.endTime - entity.startTime) * 1000L;
			String body = "activityId=" + entity.activityName.activityId
					+ "&manualCalories=" + entity.manualCalories
					+ "&startTime=" + URLEncoder.encode(startTime, "UTF-8")
					+ "&durationMillis=" + durationMillis
					+ "&date=" + URLEncoder.encode(entity.date, "UTF-8")
					+ "&distance=" + (entity.distance / 1000f)
					+ "&distanceUnit=Kilometer";
			connection = (HttpURLConnection) new URL(ACTIVITY_LOG_URL).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setRequestProperty("Authorization", "Bearer " + token);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			int code = connection.getResponseCode();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					code < 400 ? connection.getInputStream() : connection.getErrorStream()));
			StringBuilder reply = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				reply.append(line);
			}
			reader.close();
			return reply.toString();
		} catch (Exception e) {
			MyLogger.println("Fitbit post failed " + e.getMessage());
			return "";
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
