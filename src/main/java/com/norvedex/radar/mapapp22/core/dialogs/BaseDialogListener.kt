/*
 * Callbacks for a dialog's close control and its two buttons.
 */
package com.norvedex.radar.mapapp22.core.dialogs

interface BaseDialogListener {
    fun onCloseClick()
    fun onLeftButtonClick()
    fun onRightButtonClick()
}
