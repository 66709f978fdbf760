/*
 * Wraps one nullable PlanDetailModel under a response field.
 */
package cylatec.mevolife.com.cylatec.models

import com.dravavik.newsocial.PlanDetailModel

class TrainingPlanDetailMain {
    var response: PlanDetailModel? = null
}
