package com.norvedex.radar.mapapp22.popuprate

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.norvedex.radar.mapapp22.config.RemoteConfigHelper
import com.norvedex.radar.mapapp22.popuprate.common.RateSharedPrefs
import com.norvedex.radar.mapapp22.utils.MymDrawableUtils

/**
 * Design of the rate dialog, kept as one static instance set by Builder.build() from the
 * Application. Zero or null values keep the layout's defaults.
 */
class RateApp private constructor(val app: Application) {
    @StringRes var desc: Int = 0
    @DrawableRes var dialogBg: Int = 0
    @DrawableRes var emptyStar: Int = 0
    @DrawableRes var filledStar: Int = 0
    var headers: IntArray? = null
    var submitButtonBg: Drawable? = null
    @DrawableRes var submitButtonBgDrawableRes: Int = 0
    @ColorRes var submitButtonTextColor: Int = 0
    var noButtonBg: Drawable? = null
    @DrawableRes var noButtonBgDrawableRes: Int = 0
    @ColorRes var noButtonTextColor: Int = 0
    @ColorRes var descTextColor: Int = 0
    @DrawableRes var singleHeader: Int = 0
    var blurColorRes: Int? = null
    var blurAlpha: Int = 100
    var backgroundDrawableRes: Int? = null
    var backgroundColorRes: Int? = null

    class Builder(private val app: Application) {
        private val rate = RateApp(app)

        fun setBackgroundColorRes(@ColorRes colorRes: Int): Builder {
            rate.backgroundColorRes = colorRes
            return this
        }

        /** Gradient of the submit button; one colour fills it. */
        fun setSubmitBgColor(@ColorRes vararg colorRes: Int): Builder {
            rate.submitButtonBg = MymDrawableUtils.getGradientDrawable(app, 100f, colorRes)
            return this
        }

        fun setNegativeButtonBgColors(@ColorRes vararg colorRes: Int): Builder {
            rate.noButtonBg = MymDrawableUtils.getGradientDrawable(app, 100f, colorRes)
            return this
        }

        fun setEmptyStar(@DrawableRes drawableRes: Int): Builder {
            rate.emptyStar = drawableRes
            return this
        }

        fun setFilledStar(@DrawableRes drawableRes: Int): Builder {
            rate.filledStar = drawableRes
            return this
        }

        /** One header per whole rating, 0 to 5 (six entries). */
        fun setHeaders(headers: IntArray): Builder {
            rate.headers = headers
            return this
        }

        /**
         * Replaces any earlier instance. A new app start is a new session: the per-tag show
         * counters start again.
         */
        fun build() {
            instance = rate
            RateSharedPrefs.with(app)?.sessionReset()
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(): RateApp? = instance

        private var instance: RateApp? = null

        /** Lowest rating (remote min_rate_limit_to_go_store) that leads to the store. */
        @JvmStatic
        fun minRateForStore(): Int =
            RemoteConfigHelper.configs.getLong("min_rate_limit_to_go_store").toInt()
    }
}
