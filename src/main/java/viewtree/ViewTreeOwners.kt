package viewtree

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

object ViewTreeOwners {
    /** Gives the view tree the activity's view-model store and saved state, as the paywall view needs. */
    fun set(view: View, activity: FragmentActivity?) {
        if (activity == null) return
        view.setViewTreeViewModelStoreOwner(activity)
        view.setViewTreeSavedStateRegistryOwner(activity)
    }
}
