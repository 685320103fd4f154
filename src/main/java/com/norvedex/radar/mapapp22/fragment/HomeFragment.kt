/*
 * Builds the home menu screen, where each tile or toolbar button gets a scale-click listener
 * tagged with its own string. Most tiles pass a MenuButtons value to MainActivity.goToMenu.
 * Premium opens the subscription dialog, the our-apps tile goes through a rate prompt first, and
 * settings uses a guarded navigation action.
 */
package com.norvedex.radar.mapapp22.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.norvedex.radar.mapapp22.R
import com.norvedex.radar.mapapp22.activity.MainActivity
import com.norvedex.radar.mapapp22.apputils.NavigationUtils
import com.norvedex.radar.mapapp22.core.othersapps.MymOurAppsManager
import com.norvedex.radar.mapapp22.databinding.FragmentHomeBinding
import com.norvedex.radar.mapapp22.extensions.setOnScaleClickListener
import com.norvedex.radar.mapapp22.util.MenuButtons

class HomeFragment : Fragment() {
	private lateinit var binding: FragmentHomeBinding


	/**
	 * The cast is unchecked, so this requires the host activity to be a MainActivity. The second
	 * argument is always true from this screen.
	 */
	private fun goToMenu(kind: MenuButtons) {
		(activity as MainActivity).goToMenu(kind, true)
	}


	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		binding = FragmentHomeBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)


		binding.layoutMap.setOnScaleClickListener("clicked_map") {
			goToMenu(MenuButtons.HOME_MAPS)
		}

		binding.layoutLocationTracking.setOnScaleClickListener("clicked_location_tracking") {
			goToMenu(MenuButtons.HOME_LOCATION_TRACKER)
		}

		binding.layoutMapApps.setOnScaleClickListener("clicked_map_apps") {
			goToMenu(MenuButtons.HOME_MAP_APPS)
		}

		binding.layoutSpeedometer.setOnScaleClickListener("clicked_speedometer") {
			goToMenu(MenuButtons.SPEEDOMETER)

		}

		// The safe cast means a host that is not a MainActivity silently ignores the tap.
		binding.toolbarPremium.setOnScaleClickListener("clicked_premium") {
			(activity as? MainActivity)?.showSubDialog("toolbar")
		}

		binding.layoutOurApps.setOnScaleClickListener("clicked_trending") {
			// This local shadows the fragment's activity property, so the lambda below uses the
			// already cast, nullable value. The our-apps screen opens only when showRateWithAd
			// invokes the callback.
			val activity = (activity as? MainActivity)
			activity?.showRateWithAd {
				MymOurAppsManager.goOurAppsActivity(activity)
			}
		}

		binding.toolbarSettings.setOnScaleClickListener("clicked_settings") {
			// The home destination id is passed with the action, so the helper can weigh the
			// controller's current destination before navigating.
			NavigationUtils.navigateSafely(
				navController = findNavController(),
				actionId = R.id.action_homeFragment_to_dest_settings_fragment,
				currentDestinationId = R.id.homeFragment
			)
		}


	}

}
