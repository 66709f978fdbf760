/*
 * Serializable pair of strings for one set: the rep count, or seconds for planks, and the weight.
 * Both are kept as text and shown exactly as stored.
 */
package com.evrevo;

import java.io.Serializable;

public class Reps implements Serializable {

    private String Reps;
    private String Weight;

    public String getReps() {
        return Reps;
    }

    public void setReps(String reps) {
        Reps = reps;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }
}
