/*
 * Callback the save-location dialog invokes whenever it is dismissed, by any path.
 */
package com.norvedex.radar.mapapp22.gpstimeaddresscoord.dialogs

interface SaveLocationDialogListener {
    fun onDismiss()
}
