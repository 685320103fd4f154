/*
 * Shows a settings screen with two clickable rows. The privacy policy row navigates straight to a
 * destination id. The change username row opens UsernameDialog, and a success callback shows a
 * confirmation message on the activity's content view. After the listeners are set, the row text
 * color is taken from the app-wide design, if one is present.
 */
package com.norvedex.radar.mapapp22.location_finder.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.extensions.setOnClickListener
import com.norvedex.radar.mapapp22.location_finder.LocationFinderApp
import com.norvedex.radar.mapapp22.location_finder.R
import com.norvedex.radar.mapapp22.location_finder.adapters.OnSuccessListener
import com.norvedex.radar.mapapp22.location_finder.databinding.FragmentLfmSettingsBinding
import com.norvedex.radar.mapapp22.location_finder.dialogs.UsernameDialog
import com.norvedex.radar.mapapp22.location_finder.utils.LfmUtils

class LfmSettingsFragment : Fragment() {

    /**
     * Assigned in onCreateView, so onViewCreated and the listeners depend on that call coming
     * first.
     */
    private lateinit var binding: FragmentLfmSettingsBinding

    private fun openDialog() {
        // If the fragment has no activity, no dialog is opened.
        activity?.let {
            val dialog = UsernameDialog(it)
            dialog.setSuccessListener(object : OnSuccessListener {
                override fun success(id: String) {
                    // The callback can run after the fragment has detached, so the activity is
                    // checked again before it is used; the id argument is ignored.
                    if(!MymUtils.isContextInvalid(activity) && activity != null)
                    LfmUtils.throwSuccessMessage(
                        activity!!.findViewById(android.R.id.content),
                        R.string.lfm_updated_profile
                    )
                }
            })
            dialog.show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = FragmentLfmSettingsBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            privacyPolicy.setOnClickListener("lfm_settings_privacy_policy_click") {
                // Navigates by destination id rather than by an action id, so no action argument
                // Bundle is used.
                it!!.findNavController().navigate(R.id.settingsPolicyFragment)
            }
            changeUsername.setOnClickListener("lfm_settings_change_username_click") {
                openDialog()
            }
        }
        // The chain stops at the first null, leaving the layout's own colors in place.
        LocationFinderApp.mInstance.design?.textColor?.toInt()?.let { textColor ->
            binding.changeUsername.setTextColor(textColor)
            binding.privacyPolicy.setTextColor(textColor)
        }
    }

}
