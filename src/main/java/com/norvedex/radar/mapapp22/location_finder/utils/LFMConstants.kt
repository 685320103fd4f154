package com.norvedex.radar.mapapp22.location_finder.utils

class LFMConstants {

    companion object {
        /**
         * Remote config key of the countries the phone number pickers list first.
         */
        const val SELECTED_COUNTRIES = "lfm_selected_countries"
    }

}
