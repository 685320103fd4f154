/*
 * Callbacks the delete dialog uses to report a confirmed delete and its dismissal.
 */
package com.norvedex.radar.mapapp22.gpstimeaddresscoord.dialogs

interface DeleteDialogListener {
    fun onDismiss()
    fun onDeleteItem()
}
