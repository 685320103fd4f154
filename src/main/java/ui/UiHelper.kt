package ui

import android.view.View
import com.google.android.material.snackbar.Snackbar
import java.util.Locale

object UiHelper {
    fun getLocale(): Locale = Locale.getDefault()

    /** How long the paywall dialog waits for its paywall before it closes itself. */
    fun getTimeoutSeconds(): Int = 15

    fun showSnackbar(view: View?, message: String) {
        if (view != null) Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }
}
