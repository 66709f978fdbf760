package com.dravavik.autosteps;

import java.util.ArrayList;

/**
 * One month of phone step rows (AutoStepsTable): the month key and its rows. Each row is an inner
 * AutoEntity, created as {@code new AutoStepsEntity().new AutoEntity()}.
 */
public class AutoStepsEntity {

    private String monthName;
    private ArrayList<AutoEntity> waterEntity = new ArrayList<AutoEntity>();

    public String getMonthName() {
        return monthName;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public ArrayList<AutoEntity> getWaterEntity() {
        return waterEntity;
    }

    public void setWaterEntity(ArrayList<AutoEntity> waterEntity) {
        this.waterEntity = waterEntity;
    }

    /**
     * One day's phone step count. Date is epoch seconds as text.
     */
    public class AutoEntity {
        private long id;
        private String date;
        private int autoStepsNumber;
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

        public int getAutoStepsNumber() {
            return autoStepsNumber;
        }

        public void setAutoStepsNumber(int autoStepsNumber) {
            this.autoStepsNumber = autoStepsNumber;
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
