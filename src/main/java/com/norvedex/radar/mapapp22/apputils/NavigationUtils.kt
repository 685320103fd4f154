package com.norvedex.radar.mapapp22.apputils

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

object NavigationUtils {
    /**
     * Runs the action actionId only while the current destination is currentDestinationId, so a
     * second tap (or a tap during a transition) does not navigate from the wrong screen.
     */
    fun navigateSafely(
        navController: NavController,
        actionId: Int,
        currentDestinationId: Int,
        args: Bundle? = null,
        navOptions: NavOptions? = null
    ) {
        if (navController.currentDestination?.id == currentDestinationId) {
            navController.navigate(actionId, args, navOptions)
        }
    }
}

fun NavController.navigateSafely(currentDestinationId: Int, directions: NavDirections) {
    NavigationUtils.navigateSafely(this, directions.actionId, currentDestinationId, directions.arguments)
}

@JvmName("navigateSafelyWith")
fun navigateSafely(navController: NavController, currentDestinationId: Int, directions: NavDirections) {
    navController.navigateSafely(currentDestinationId, directions)
}
