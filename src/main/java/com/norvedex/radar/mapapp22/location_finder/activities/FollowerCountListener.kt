/*
 * Callback receiving separate following and follower counts as integers.
 */
package com.norvedex.radar.mapapp22.location_finder.activities

interface FollowerCountListener {
    fun followingCount(count: Int)
    fun followerCount(count: Int)
}
