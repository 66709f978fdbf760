package com.dravavik.water;

import java.util.ArrayList;

/**
 * One month of water logs: the month key (start of month, epoch seconds as text) and the entries
 * logged in it. Each entry is an inner WaterEntity, created as {@code logs.new WaterEntity()}.
 */
public class WaterLogsEntity {

    private String monthName;
    private ArrayList<WaterEntity> waterEntity = new ArrayList<WaterEntity>();

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public String getMonthName() {
        return monthName;
    }

    public void setWaterEntity(ArrayList<WaterEntity> waterEntity) {
        this.waterEntity = waterEntity;
    }

    public ArrayList<WaterEntity> getWaterEntity() {
        return waterEntity;
    }

    /**
     * One water row. Date is epoch seconds as text, volumes are numbers as text, time is the
     * logging time in milliseconds as text, position is the clicked glass as text. Volumes read
     * "0" until set (a day with no row).
     */
    public class WaterEntity {
        private long id;
        private String date;
        private String waterVolume = "0";
        private int glassNumber;
        private String glassVolume = "0";
        private String email;
        private long serverId;
        private String position;
        private String time;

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

        public String getWaterVolume() {
            return waterVolume;
        }

        public void setWaterVolume(String waterVolume) {
            this.waterVolume = waterVolume;
        }

        public int getGlassNumber() {
            return glassNumber;
        }

        public void setGlassNumber(int glassNumber) {
            this.glassNumber = glassNumber;
        }

        public String getGlassVolume() {
            return glassVolume;
        }

        public void setGlassVolume(String glassVolume) {
            this.glassVolume = glassVolume;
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

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        @Override
        public String toString() {
            return "WaterEntity{id=" + id + ", date=" + date + ", waterVolume=" + waterVolume + ", glassNumber=" + glassNumber
                    + ", glassVolume=" + glassVolume + ", position=" + position + ", time=" + time + ", serverId=" + serverId + "}";
        }
    }
}
