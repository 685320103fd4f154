/*
 * Relays follower and following counts to whichever listener is currently registered; counts sent
 * while none is set are dropped.
 */
package com.norvedex.radar.mapapp22.location_finder.utils

import com.norvedex.radar.mapapp22.location_finder.activities.FollowerCountListener

object FollowersBridge {
    var followerCountListener: FollowerCountListener? = null

    fun setFollowers(count: Int) {
        followerCountListener?.followerCount(count)
    }

    fun setFollowings(count: Int) {
        followerCountListener?.followingCount(count)
    }
}
