/*
 * Pairs a month label with the list of that month's sessions, and describes one session as plain
 * fields for times, steps, duration, calories, distance, two JSON texts, and tracking type and
 * provider. PedoLogsDetail is an inner, non-static class, so each detail has to be made from an
 * existing PedoLogsEntity, for example month.new PedoLogsDetail().
 */
package com.example.runmain.models;

import java.util.ArrayList;

/**
 * Run/walk log grouped by month (PedometerTable rows of one pedomonth). Each row is a
 * {@link PedoLogsDetail}.
 */
public class PedoLogsEntity {

	private String monthName;
	/**
	 * Starts as an empty list, so a new entity reports no sessions instead of null.
	 * getPedoLogsDetail hands out this same list, so adding to the returned list changes the
	 * entity.
	 */
	private ArrayList<PedoLogsDetail> pedoLogsDetail = new ArrayList<PedoLogsDetail>();

	public String getMonthName() {
		return monthName;
	}

	public void setMonthName(String monthName) {
		this.monthName = monthName;
	}

	public ArrayList<PedoLogsDetail> getPedoLogsDetail() {
		return pedoLogsDetail;
	}

	public void setPedoLogsDetail(ArrayList<PedoLogsDetail> pedoLogsDetail) {
		this.pedoLogsDetail = pedoLogsDetail;
	}

	/** One PedometerTable row: a tracked run/walk session. */
	public class PedoLogsDetail {

		private long id;
		private long serverId;
		private long startTime;
		private long stopTime;
		private int steps;
		private long duration;
		private float calories;
		private float distance;
		private String locationJson;
		private String stepDeetailJson;
		private int trackingType;
		private String trackingProvider;

		public long getId() {
			return id;
		}

		public void setId(long id) {
			this.id = id;
		}

		public long getServerId() {
			return serverId;
		}

		public void setServerId(long serverId) {
			this.serverId = serverId;
		}

		public long getStartTime() {
			return startTime;
		}

		public void setStartTime(long startTime) {
			this.startTime = startTime;
		}

		/**
		 * The calorie log reads this as the session's end time in seconds and files its row under
		 * the month and day derived from it.
		 */
		public long getStopTime() {
			return stopTime;
		}

		public void setStopTime(long stopTime) {
			this.stopTime = stopTime;
		}

		public int getSteps() {
			return steps;
		}

		public void setSteps(int steps) {
			this.steps = steps;
		}

		public long getDuration() {
			return duration;
		}

		public void setDuration(long duration) {
			this.duration = duration;
		}

		/**
		 * The calorie log stores this value as text through String.valueOf, so 12.5 is written as
		 * "12.5".
		 */
		public float getCalories() {
			return calories;
		}

		public void setCalories(float calories) {
			this.calories = calories;
		}

		public float getDistance() {
			return distance;
		}

		public void setDistance(float distance) {
			this.distance = distance;
		}

		public String getLocationJson() {
			return locationJson;
		}

		public void setLocationJson(String locationJson) {
			this.locationJson = locationJson;
		}

		public String getStepDeetailJson() {
			return stepDeetailJson;
		}

		public void setStepDeetailJson(String stepDeetailJson) {
			this.stepDeetailJson = stepDeetailJson;
		}

		public int getTrackingType() {
			return trackingType;
		}

		public void setTrackingType(int trackingType) {
			this.trackingType = trackingType;
		}

		public String getTrackingProvider() {
			return trackingProvider;
		}

		public void setTrackingProvider(String trackingProvider) {
			this.trackingProvider = trackingProvider;
		}
	}
}
