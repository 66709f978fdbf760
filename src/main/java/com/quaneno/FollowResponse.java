package com.quaneno;

/**
 * Reply of updateDietFollowStatus as DietPlanAdapter reads it with Gson: the plan with its new
 * follow state in "data".
 */
public class FollowResponse {
    DietPlanModel data;

    public DietPlanModel getData() {
        return data;
    }
}
