/*
 * Holds one sport setting made of a type, goal, name, detail and repeat value, and is
 * Serializable. toString and parse turn it into and back from one string, with the fields joined
 * by '#' in the order type, goal, name, detail, repeat.
 */
package com.dravavik.bledemo.dravavik;

import java.io.Serializable;

public class Sport implements Serializable {
    public int sportType;

    public String sportName = "Pedometer";

    public int sportGoal;
    public String sportDetail;

    int _repeat;


    public int get_repeat() {
        return _repeat;
    }

    public void set_repeat(int _repeat) {
        this._repeat = _repeat;
    }

    @Override
    public String toString() {
        // Example: type 1, goal 5000, name Pedometer, null detail and repeat 0 give
        // "1#5000#Pedometer##0"; a null detail is written as empty text.
        return "" + sportType +
                "#" + sportGoal +
                "#" + sportName +
                "#" + (sportDetail == null ? "" : sportDetail) +
                "#" + _repeat;
    }

    public String getSportDetail() {
        return sportDetail;
    }

    public void setSportDetail(String sportDetail) {
        this.sportDetail = sportDetail;
    }

    /**
     * Parses a string of the form sportType # sportGoal # sportName # sportDetail # repeat.
     * @param sport
     */
    public void parse(String sport){
        // Null input leaves every field unchanged.
        if(sport != null){
            String[] sports = sport.split("#");
            System.out.println("<<<checking AppPreference.getTotalSports found length check " + sports.length);
            // Exactly five fields are needed; a name or detail containing '#' changes the count
            // and leaves the object unchanged.
            if(sports.length==5){
                System.out.println("<<<checking AppPreference.getTotalSports found length 4 ");
                // A non-numeric field throws NumberFormatException, and fields assigned before it
                // keep their new values.
                this.sportType = Integer.parseInt(sports[0]);
                this.sportGoal = Integer.parseInt(sports[1]);
                this.sportName = sports[2];
                this.sportDetail = sports[3];
                this._repeat = Integer.parseInt(sports[4]);
            }
        }
    }


}
