package com.norvedex.radar.mapapp22.base.activities

import android.util.Log
import com.norvedex.radar.mapapp22.base.SelnodexManager

/**
 * Callback for Selnodex initialization in BaseStartActivity.
 */
class SelnodexInitListener(private val runnable: Runnable) : SelnodexManager.InitListener {

    /**
     * runnable is the continuation from initSelnodexThen. It runs only after Selnodex init completes.
     */
    override fun onInitCompleted() {
        Log.d("MYM_Selnodex", "Selnodex init completed.")
        Log.d("MYM_Splash", "Selnodex init completed.")
        runnable.run()
    }
}
