/*
 * One menu link for the premium dialog: a label string and an optional action.
 */
package com.norvedex.radar.mapapp22.purchase.dialog_premium

import androidx.annotation.StringRes

class PremiumMenu(@StringRes val menuNameRes: Int, val runnable: Runnable?)
