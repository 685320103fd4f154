/*
 * Lists the onboarding pages, each pairing an image with title and body string resources; values()
 * returns them in declaration order, from ONBOARDING_1 to ONBOARDING_4.
 */
package com.norvedex.radar.mapapp22.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.norvedex.radar.mapapp22.R

enum class OnboardingModel(
    @DrawableRes val imageRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val textRes: Int,
    ) {
    ONBOARDING_1(R.drawable.img_onb1, R.string.onboarding_title_1, R.string.onboarding_text_1),
    ONBOARDING_2(R.drawable.img_onb2, R.string.onboarding_title_2, R.string.onboarding_text_2),
    ONBOARDING_3(R.drawable.img_onb3, R.string.onboarding_title_3, R.string.onboarding_text_3),
    ONBOARDING_4(R.drawable.onb_4_assets_new, R.string.onboarding_title_4, R.string.onboarding_text_4)
}
