package com.valnetor;

/**
 * A strength exercise of one body part (getExerciseByParts list), same fields as the
 * exercise list entries.
 */
public class StrengthPart extends ExerciseRecentEntity {

}
