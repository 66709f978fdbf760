/*
 * Holds the repetition count and weight of one set as strings, and is serializable so it can be
 * passed between components.
 */
package com.quaneno;

import java.io.Serializable;

public class Reps implements Serializable {
private String Reps;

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

    private String Weight;
}
