/*
 * Shows a menu with two buttons. A click picks a localized type label, stores it under "type" in a
 * Bundle, and hands a callback to the activity's showRateWithAd that navigates to appsFragment
 * with that bundle. The binding is set in onCreateView and must exist before onViewCreated wires
 * the buttons and before onClick compares view ids.
 */
package com.norvedex.radar.mapapp22.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.norvedex.radar.mapapp22.R
import com.norvedex.radar.mapapp22.activity.MainActivity
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.databinding.FragmentAppsMenuBinding
import com.norvedex.radar.mapapp22.extensions.setOnClickListener

class AppsMenuFragment : Fragment(), View.OnClickListener {

    private lateinit var binding: FragmentAppsMenuBinding
    override fun onCreateView(inflater: LayoutInflater,  container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAppsMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // The extension takes a string key plus the listener, and both buttons route to this
            // fragment's onClick.
            btnOfflineMaps.setOnClickListener("clicked_offline_maps", listener = this@AppsMenuFragment)
            btnNavigationMaps.setOnClickListener("clicked_navigation_maps", listener = this@AppsMenuFragment)

        }
    }


    override fun onClick(v: View) {
        val type: String?
        val bundle = Bundle()
        val id: Int = v.id
        val activity = activity as MainActivity?
        if (MymUtils.isContextInvalid(activity)) return
        // A view matching neither button leaves the bundle empty, but showRateWithAd is still
        // called with it.
        if (id == binding.btnOfflineMaps.getId()) {
            type = getString(R.string.menu_offline_map_apps)
            bundle.putString("type", type)
        } else if (id == binding.btnNavigationMaps.getId()) {
            type = getString(R.string.menu_navigation_apps)
            bundle.putString("type", type)
        }

        // Navigation happens only inside the runnable callback given to showRateWithAd. The
        // bundle built above is captured as it is.
        activity?.showRateWithAd(runnable = {
            val navController = activity.navController
            navController?.navigate(R.id.appsFragment, bundle)
        })
    }

}
