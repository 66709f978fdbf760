package com.dravavik.bledemo.bean.data;

/**
 * One sport session as the band screens show it: type, name and display texts for start, end,
 * steps, distance, calories and the
 * repetition count of counted sports.
 */
public class SportDetail {
    private int sportType;
    private String sportName;
    private String startTime;
    private String endTime;
    private String steps;
    private String distance;
    private String calorie;
    private String count;

    public int getSportType() { return sportType; }

    public void setSportType(int sportType) { this.sportType = sportType; }

    public String getSportName() { return sportName; }

    public void setSportName(String sportName) { this.sportName = sportName; }

    public String getStartTime() { return startTime; }

    public void setStartTime(String startTime) { this.startTime = startTime; }

    public String getEndTime() { return endTime; }

    public void setEndTime(String endTime) { this.endTime = endTime; }

    public String getSteps() { return steps; }

    public void setSteps(String steps) { this.steps = steps; }

    public String getDistance() { return distance; }

    public void setDistance(String distance) { this.distance = distance; }

    public String getCalorie() { return calorie; }

    public void setCalorie(String calorie) { this.calorie = calorie; }

    public String getCount() { return count; }

    public void setCount(String count) { this.count = count; }
}
