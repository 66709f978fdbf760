/*
 * A Parcelable record of one tracked activity. It holds start and end times, distance, calories, a
 * location list kept as one string, a note, the feel, surface and weather ratings, an image URL,
 * the temperature, loop data, the duration and the average pace. The fields are plain get/set
 * pairs. writeToParcel and the Parcel constructor must handle the same fields, in the same order,
 * with the same types, and CREATOR lets Android rebuild an instance from a Parcel. A new field has
 * to be added at the same position in both methods.
 */
package com.example.runmain.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class TrackerEntity implements Parcelable {
    private long id;
    private long serverID;
    private long startTime;
    private long endTime;
    private float distanceCovered;
    private float calories;
    /**
     * The whole location list travels as a single string. writeString accepts null, so an unset
     * list stays null after unparcelling.
     */
    private String locationList;
    private String note;
    /**
     * These three ratings are plain ints and default to 0 when never set.
     */
    private int feel;
    private int surface;
    private int weather;
    private String imageUrl;
    private String temperature;
    private long duration;
    private String loopDistanceInKm;
    private int loopCountValue;
    private String averagepaceValue;


    public String getLoopDistanceInKm() {
        return loopDistanceInKm;
    }

    public void setLoopDistanceInKm(String loopDistanceInKm) {
        this.loopDistanceInKm = loopDistanceInKm;
    }

    public int getLoopCountValue() {
        return loopCountValue;
    }

    public void setLoopCountValue(int loopCountValue) {
        this.loopCountValue = loopCountValue;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public float getDistanceCovered() {
        return distanceCovered;
    }

    public void setDistanceCovered(float distanceCovered) {
        this.distanceCovered = distanceCovered;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public long getServerID() {
        return serverID;
    }

    public void setServerID(long serverID) {
        this.serverID = serverID;
    }

    public String getLocationList() {
        return locationList;
    }

    public void setLocationList(String locationList) {
        this.locationList = locationList;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getFeel() {
        return feel;
    }

    public void setFeel(int feel) {
        this.feel = feel;
    }

    public int getSurface() {
        return surface;
    }

    public void setSurface(int surface) {
        this.surface = surface;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getWeather() {
        return weather;
    }

    public void setWeather(int weather) {
        this.weather = weather;
    }

    public String getAveragepaceValue() {
        return averagepaceValue;
    }

    public void setAveragepaceValue(String averagepaceValue) {
        this.averagepaceValue = averagepaceValue;
    }

    /**
     * Reads each value with the same type and at the same position it was written. serverID comes
     * after locationList, not after id. Reading one value out of order would shift every value
     * after it.
     */
    public TrackerEntity(Parcel in) {
        id = in.readLong();
        startTime = in.readLong();
        endTime = in.readLong();
        distanceCovered = in.readFloat();
        calories = in.readFloat();
        locationList = in.readString();
        serverID = in.readLong();
        note = in.readString();
        weather = in.readInt();
        feel = in.readInt();
        surface = in.readInt();
        imageUrl = in.readString();
        temperature = in.readString();
        // The loop fields, duration and average pace are read last because they are written last.
        loopDistanceInKm=in.readString();
        loopCountValue=in.readInt();
        duration = in.readLong();
        averagepaceValue = in.readString();
    }


    /**
     * Leaves the numbers at 0 and the strings null, which writeToParcel can write as they are.
     */
    public TrackerEntity() {

    }

    /**
     * Android looks up this public static final field named CREATOR to recreate instances from a
     * Parcel.
     */
    public static final Creator<TrackerEntity> CREATOR = new Creator<TrackerEntity>() {
        @Override
        public TrackerEntity createFromParcel(Parcel in) {
            return new TrackerEntity(in);
        }

        @Override
        public TrackerEntity[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new TrackerEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the record holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is ignored. Any change to this sequence must be made to the constructor as well.
        dest.writeLong(id);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeFloat(distanceCovered);
        dest.writeFloat(calories);
        dest.writeString(locationList);
        dest.writeLong(serverID);
        dest.writeString(note);
        dest.writeInt(weather);
        dest.writeInt(feel);
        dest.writeInt(surface);
        dest.writeString(imageUrl);
        dest.writeString(temperature);
        dest.writeString(loopDistanceInKm);
        dest.writeInt(loopCountValue);
        dest.writeLong(duration);
        dest.writeString(averagepaceValue);
    }
}
