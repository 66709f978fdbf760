/*
 * Carries email, app version and client OS strings, each null until set.
 */
package cylatec.mevolife.com.cylatec.models

class TrainingPlanRequest {
    var email: String? = null
    var appversion: String? = null
    var clientOS: String? = null
}
