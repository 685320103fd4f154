package com.norvedex.radar.mapapp22.core.listeners

/**
 * Implemented by the onboarding host; its pages call it from their buttons.
 */
interface OnboardingFragmentListener {
    fun onNextButtonClick()
    fun onSkipButtonClick()
}
