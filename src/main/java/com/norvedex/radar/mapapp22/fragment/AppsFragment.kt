/*
 * Shows a list of apps chosen by the "type" argument: once the view exists, the argument is
 * compared with two menu titles, and the matching list from DataHelper is handed to a new
 * AppAdapter on the recycler view. The toolbar back button pops the navigation back stack.
 */
package com.norvedex.radar.mapapp22.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.norvedex.radar.mapapp22.R
import com.norvedex.radar.mapapp22.adapter.AppAdapter
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.databinding.FragmentAppsBinding
import com.norvedex.radar.mapapp22.extensions.setOnClickListener
import com.norvedex.radar.mapapp22.model.AppModel
import com.norvedex.radar.mapapp22.util.DataHelper

class AppsFragment : Fragment() {

	/**
	 * A fresh adapter is built and attached on each call. This needs binding, so it may only run
	 * after onCreateView.
	 */
	private fun setData(list: ArrayList<AppModel>) {
		val mAdapter = AppAdapter(activity)
		mAdapter.setData(list)
		binding.rvApps.adapter = mAdapter
	}

	/**
	 * This is set in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
	 */
	private lateinit var binding: FragmentAppsBinding

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		binding = FragmentAppsBinding.inflate(inflater, container, false)
		return binding.root
	}


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.toolbarBack.setOnClickListener("clicked_back") {
			findNavController().popBackStack()
		}


		// The null check guards requireArguments, which throws when there are no arguments. The
		// activity check skips loading for an invalid host.
		if (arguments != null && !MymUtils.isContextInvalid(activity)) {
			val type = requireArguments().getString("type")
			val offlineMapApps = getString(R.string.menu_offline_map_apps)
			val navigationApps = getString(R.string.menu_navigation_apps)
			// The comparison ignores case. A null or unmatched type leaves the recycler view
			// without an adapter.
			if (offlineMapApps.equals(type, true)) {
				setData(DataHelper.getTopographicApps())
			} else if (navigationApps.equals(type, true)) {
				setData(DataHelper.getNavigationApps())
			}
		}
	}
}
