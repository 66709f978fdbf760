package com.dravavik.newsocial;

import java.io.Serializable;

/**
 * Detail of a training plan as the plan-detail answer carries it (TrainingPlanDetailMain.response).
 * No screen reads its fields yet.
 */
public class PlanDetailModel implements Serializable {
}
