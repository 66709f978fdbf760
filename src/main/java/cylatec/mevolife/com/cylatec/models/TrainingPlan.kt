/*
 * Wraps a nullable list of training plan responses, which stays null until assigned.
 */
package cylatec.mevolife.com.cylatec.models

class TrainingPlan {
    var response: ArrayList<TrainingPlanResponse>? = null
}
