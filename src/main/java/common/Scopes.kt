package common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object Scopes {
    /** Runs the block in the owner's lifecycle scope, so it is cancelled when the owner is destroyed. */
    fun launchInLifecycle(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit) =
        owner.lifecycleScope.launch(block = block)
}
