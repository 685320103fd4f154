package com.norvedex.radar.mapapp22.location_finder.utils

class LFMConstants {

    companion object {
        /**
         * Preference key, sharing the lfm_ prefix with the keys in LFMPrefs.
         */
        const val SELECTED_COUNTRIES = "lfm_selected_countries"
    }

}
