/*
 * Shows the consent screen, where a required box must be checked and an optional box chooses
 * PUBLIC over PRIVATE. The stored consent, username and token are read once when the view is
 * created, and they set the initial box states. Continue goes to login when no consent is stored.
 * Otherwise it sends a profile update, and PolicyUpdateCallback saves the new consent, backs out
 * and shows a message. Theme colours and fonts are then applied to the views.
 */
package com.norvedex.radar.mapapp22.location_finder.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.norvedex.radar.mapapp22.location_finder.R
import com.norvedex.radar.mapapp22.location_finder.models.ConsentType
import com.norvedex.radar.mapapp22.location_finder.models.MeResponse
import com.norvedex.radar.mapapp22.location_finder.models.UpdateRequest
import com.norvedex.radar.mapapp22.location_finder.remote.RestInterface
import com.norvedex.radar.mapapp22.apputils.NavigationUtils
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.extensions.setOnClickListener
import com.norvedex.radar.mapapp22.location_finder.LocationFinderApp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.norvedex.radar.mapapp22.location_finder.databinding.FragmentLfmPolicyBinding
import com.norvedex.radar.mapapp22.location_finder.remote.ApiClient
import com.norvedex.radar.mapapp22.location_finder.utils.LFMPrefs
import com.norvedex.radar.mapapp22.location_finder.utils.LfmUtils

class LFMPolicyFragment : Fragment() {

    lateinit var binding: FragmentLfmPolicyBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLfmPolicyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read only while an activity is attached. The click listener captures these values, so
        // later changes to the prefs are not seen on this screen.
        val consent = if (activity != null) LFMPrefs().getConsentType() else null
        val username = if (activity != null) LFMPrefs().getUsername() else null
        val token = if (activity != null) LFMPrefs().getRegistrationToken() else null

        // Pre-check the standing consent if it equals public or private
        if (consent == "PUBLIC") {
            // PUBLIC checks both boxes and PRIVATE checks only the required one. Any other value
            // leaves Continue dimmed.
            binding.policyOptional.isChecked = true
            binding.policyRequired.isChecked = true
            binding.buttonContinue.alpha = 1f
        } else if (consent == "PRIVATE") {
            binding.policyRequired.isChecked = true
            binding.buttonContinue.alpha = 1f
        } else {
            binding.buttonContinue.alpha = 0.5f
        }

        // Alpha only changes how Continue looks. The button stays clickable, and its handler makes
        // its own check of the required box.
        binding.policyRequired.setOnClickListener(
            "lfm_policy_required_click"
        ) { v ->
            if (v is CheckBox && v.isChecked) {
                binding.buttonContinue.alpha = 1f
            } else {
                binding.buttonContinue.alpha = 0.5f
            }

        }

        // Handle the click event
        binding.buttonContinue.setOnClickListener(
            "lfm_policy_continue_click"
        ) { v ->
            if (binding.policyRequired.isChecked) {
                // A null or empty consent means this is the first pass, so it goes to login. The
                // inclusive popUpTo removes this screen from the back stack.
                if (consent.isNullOrEmpty()) {
                    val navOptions = NavOptions.Builder().setPopUpTo(R.id.policyFragment, true)
                    NavigationUtils.navigateSafely(
                        Navigation.findNavController(v),
                        R.id.action_policyFragment_to_loginFragment, R.id.policyFragment, null, navOptions.build()
                    )
                } else {
                    // The update is sent only when both the username and the token are stored.
                    // Otherwise Continue does nothing.
                    if (!username.isNullOrEmpty() && !token.isNullOrEmpty()) {
                        // Example: with only the required box checked, the update sends PRIVATE.
                        val userConsent: ConsentType =
                            if (binding.policyOptional.isChecked) ConsentType.PUBLIC else ConsentType.PRIVATE
                        val call =
                            if (activity != null) ApiClient().getClient()?.create(RestInterface::class.java)
                                ?.updateProfile(
                                    UpdateRequest(username, userConsent, token)
                                ) else null
                        // The callback holds this fragment and uses it for messages once the reply
                        // arrives.
                        call?.enqueue(PolicyUpdateCallback(this, userConsent))
                    }
                }
            }
        }

        // Theme
        val theme = LocationFinderApp.mInstance.design
        theme?.textColor?.toInt()?.let { LfmUtils.setTextViewsColor(binding.mainView, it) }
        // The theme's button colours are passed as varargs to build the Continue background, and
        // only while an activity exists.
        theme?.buttonColors?.let { colors ->
            activity?.let { binding.buttonContinue.background = LfmUtils.getButtonBackground(it, *colors) }
        }
        val themeFonts = theme?.fonts
        // A resource id of 0 means no font; each of the two fonts is applied on its own.
        val regularRes = themeFonts?.regular ?: 0
        // Regular font goes to the two checkboxes and the title. It is skipped when the resource
        // id is 0 or the font fails to load.
        if (regularRes != 0) {
            activity?.let { currentActivity ->
                themeFonts?.regular?.let { resId ->
                    ResourcesCompat.getFont(currentActivity, resId)?.let { regularTypeface ->
                        binding.policyOptional.typeface = regularTypeface
                        binding.policyRequired.typeface = regularTypeface
                        binding.policyTitle.typeface = regularTypeface
                    }
                }
            }
        }
        val mediumRes = themeFonts?.medium ?: 0
        // Medium font goes to the policy text and the Continue button, under the same rule.
        if (mediumRes != 0) {
            activity?.let { currentActivity ->
                themeFonts?.medium?.let { resId ->
                    ResourcesCompat.getFont(currentActivity, resId)?.let { mediumTypeface ->
                        binding.policyText.typeface = mediumTypeface
                        binding.buttonContinue.typeface = mediumTypeface
                    }
                }
            }
        }
    }

    private fun showGenericError() {
        // Shows nothing unless the context, the fragment and the activity all pass the validity
        // check.
        if (MymUtils.isContextInvalid(context) || MymUtils.isContextInvalid(this) || MymUtils.isContextInvalid(activity)) {
            return
        }
        LfmUtils.throwErrorMessage(activity?.findViewById(android.R.id.content))
    }

    private fun showMessage(resource: Int) {
        // Uses the same three checks plus a non-null activity before calling requireActivity.
        if (!MymUtils.isContextInvalid(context) && !MymUtils.isContextInvalid(this) && !MymUtils.isContextInvalid(activity) && activity != null) {
            LfmUtils.throwSuccessMessage(requireActivity().findViewById(android.R.id.content), resource)
        }
    }

    /**
     * Handles the profile update reply and sends its messages back through the fragment.
     */
    private class PolicyUpdateCallback(
        private val fragment: LFMPolicyFragment,
        val userConsent: ConsentType
    ) : Callback<MeResponse?> {
        override fun onFailure(call: Call<MeResponse?>, t: Throwable) {
            fragment.showGenericError()
        }

        override fun onResponse(call: Call<MeResponse?>, response: Response<MeResponse?>) {
            // Only an exact 200 counts as success. The consent is saved and the screen backed out
            // only when the fragment still has an activity, and then the message is attempted.
            if (response.isSuccessful && response.code() == 200) {
                val activity = fragment.activity
                activity?.let {
                    LFMPrefs().setConsentType(userConsent)
                    activity.onBackPressed()
                }
                fragment.showMessage(R.string.lfm_updated_profile)
            } else {
                // Failures and non-200 replies both show only the generic error, and the server
                // body is not parsed.
                fragment.showGenericError()
            }
        }
    }

}
