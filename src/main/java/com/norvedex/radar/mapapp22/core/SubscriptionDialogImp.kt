package com.norvedex.radar.mapapp22.core

import android.app.Activity
import android.content.DialogInterface

/**
 * Application uses this to show subscription dialog
 */
interface SubscriptionDialogImp {
    /**
     * Every parameter is nullable, so implementations must handle null values.
     */
    fun showDialog(
        context: Activity?,
        source: String?,
        isAfterInters: Boolean?,
        listener: DialogInterface.OnDismissListener?
    )
}
