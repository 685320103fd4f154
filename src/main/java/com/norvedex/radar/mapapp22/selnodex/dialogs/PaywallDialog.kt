package com.norvedex.radar.mapapp22.selnodex.dialogs

class PaywallDialog {
    /** Told once the paywall view is in the dialog. */
    interface ShowListener {
        fun onShowed()
    }
}
