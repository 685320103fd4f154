package hm

/** Which ad the start screen asks for: the interstitial until the splash has ended, then the app-open ad. */
object StartAdState {
    private var showInterstitial = true

    fun shouldShowInterstitial(): Boolean = showInterstitial

    fun setShouldShowInterstitial(show: Boolean) {
        showInterstitial = show
    }
}
