package device

import android.content.res.Resources

object DeviceInfo {
    /** A tablet has a smallest screen width of at least 600 dp. */
    fun isTablet(): Boolean = Resources.getSystem().configuration.smallestScreenWidthDp >= 600
}
