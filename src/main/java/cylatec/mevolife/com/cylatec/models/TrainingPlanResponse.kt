/*
 * Describes one plan by name, id and a nullable list of time strings.
 */
package cylatec.mevolife.com.cylatec.models

class TrainingPlanResponse {
    var planName: String? = null

    var planId: String? = null

    var times: ArrayList<String>? = null
}
