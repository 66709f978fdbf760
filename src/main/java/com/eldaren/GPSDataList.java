package com.eldaren;

/**
 * Holds one recorded session as ten string fields and converts it to and from a single
 * underscore-joined line. toString writes the fields in a fixed order and fromString reads them
 * back into this object in that same order, so the two methods must change together.
 */
public class GPSDataList {
    private String id,distance,stepSport,calories,averagePace,cadence,timeDuration,
            startDate,endDate,sportModel;

    @Override
    public String toString(){

        // No field may contain "_", or the split in fromString shifts every later value into the
        // wrong field. A null field is written as the text "null" and read back as that text.
        return startDate+"_"+endDate+"_"+sportModel+"_"+stepSport+"_"+distance+"_"+calories+"_"+averagePace+"_"+cadence+"_"+timeDuration+"_"+id;
    }

    public GPSDataList fromString(String string){
        // String.split drops trailing empty pieces. A line that yields fewer than ten pieces,
        // including one whose last fields are empty, throws ArrayIndexOutOfBoundsException in the
        // assignments below.
        String strArray[]=string.split("_");
        startDate= strArray[0];
        endDate=strArray[1];
        sportModel=strArray[2];
        stepSport=strArray[3];
        distance=strArray[4];
        calories=strArray[5];
        averagePace=strArray[6];
        cadence=strArray[7];
        timeDuration=strArray[8];
        id=strArray[9];
        // Returning this lets a new instance be filled and used in one expression.
        return this;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getSportModel() {
        return sportModel;
    }

    public void setSportModel(String sportModel) {
        this.sportModel = sportModel;
    }

    public String getStepSport() {
        return stepSport;
    }

    public void setStepSport(String stepSport) {
        this.stepSport = stepSport;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCalories() {
        return calories;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public String getAveragePace() {
        return averagePace;
    }

    public void setAveragePace(String averagePace) {
        this.averagePace = averagePace;
    }

    public String getCadence() {
        return cadence;
    }

    public void setCadence(String cadence) {
        this.cadence = cadence;
    }

    public String getTimeDuration() {
        return timeDuration;
    }

    public void setTimeDuration(String timeDuration) {
        this.timeDuration = timeDuration;
    }
}
