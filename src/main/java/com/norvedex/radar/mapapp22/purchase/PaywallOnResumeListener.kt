/*
 * Callback told when the on-resume paywall dialog is dismissed.
 */
package com.norvedex.radar.mapapp22.purchase

interface PaywallOnResumeListener {
    fun onDismiss()
}
