/*
 * Pairs a Long time, default 0, with a nullable list of forum entities.
 */
package cylatec.mevolife.com.cylatec.models

import com.dravavik.social.CommunityForumEntityNew

class SocialMain {
    var time: Long = 0

    var data: ArrayList<CommunityForumEntityNew>? = null
}
