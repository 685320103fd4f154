/*
 * Holds one process-wide flag that suppresses the next on-resume paywall; both setters write the
 * same flag.
 */
package com.norvedex.radar.mapapp22.purchase

object PaywallOnResumeHelperFactory {
    private var isBlock = false

    fun isBlock(): Boolean {
        return isBlock
    }

    fun setBlock(isBlock: Boolean) {
        this.isBlock = isBlock
    }

    fun setBlockOnResume(isBlock: Boolean) {
        this.isBlock = isBlock
    }
}
