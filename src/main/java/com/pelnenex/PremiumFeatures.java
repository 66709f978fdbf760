/*
 * Holds the six store identifiers for the premium combo, food and workout products. getFeatureList
 * returns them as one list.
 */
package com.pelnenex;

import java.util.ArrayList;
import java.util.List;

public class PremiumFeatures {



    public static final String PREMIUM_FEATURE_ALLAPP_1 = "com.mevofitness.combo1";
    public static final String PREMIUM_FEATURE_ALLAPP_12 = "com.mevofitness.combo12";
    public static final String FOOD_FEATURE_ALLAPP_1 = "com.mevofitness.food1";
    public static final String FOOD_FEATURE_ALLAPP_12 = "com.mevofitness.food12";
    public static final String WORKOUT_FEATURE_ALLAPP_1 = "com.mevofitness.workout1";
    public static final String WORKOUT_FEATURE_ALLAPP_12 = "com.mevofitness.workout12";

    /**
     * Returns a new list on every call, in the order combo, workout, food, with the "12"
     * identifier before the "1" identifier in each pair.
     */
    public static List<String> getFeatureList() {
        List<String> featureList = new ArrayList<>();
        featureList.add(PREMIUM_FEATURE_ALLAPP_12);
        featureList.add(PREMIUM_FEATURE_ALLAPP_1);

        featureList.add(WORKOUT_FEATURE_ALLAPP_12);
        featureList.add(WORKOUT_FEATURE_ALLAPP_1);

        featureList.add(FOOD_FEATURE_ALLAPP_12);
        featureList.add(FOOD_FEATURE_ALLAPP_1);
        return featureList;
    }

}
