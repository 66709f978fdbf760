package com.ixretra.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Google Fit steps of one month (GoogleFitStepsTable rows grouped by month) and, as the inner
 * {@link GoogleEntity}, one stored day of Google Fit steps with its calories and distance.
 */
public class GoogleFitEntity {

    private String monthName;
    private List<GoogleEntity> googleEntity = new ArrayList<>();

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public void setGoogleEntity(List<GoogleEntity> googleEntity) {
        this.googleEntity = googleEntity;
    }

    /** One day of Google Fit steps as stored in the Google Fit steps table. */
    public class GoogleEntity {

        private long id;
        private String date;
        private int googleStepsNumber;
        private float calories;
        private float distance;
        private String email;
        private long serverId;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getGoogleStepsNumber() {
            return googleStepsNumber;
        }

        public void setGoogleStepsNumber(int googleStepsNumber) {
            this.googleStepsNumber = googleStepsNumber;
        }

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

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public long getServerId() {
            return serverId;
        }

        public void setServerId(long serverId) {
            this.serverId = serverId;
        }
    }
}
