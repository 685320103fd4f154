/*
 * Shows a policy-consent screen, then either updates the stored consent on the server or continues
 * to login. Saved consent type, username and registration token are read from LFMPrefs once the
 * view exists, and they preset the two checkboxes and how bright the continue button looks. On
 * continue, a saved consent sends a Retrofit profile update and a success or error snackbar. With
 * no saved consent, navigation goes to login with the optional choice. Design colours and fonts
 * from the app instance are applied last.
 */
package com.norvedex.radar.mapapp22.location_finder.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.extensions.setOnClickListener
import com.norvedex.radar.mapapp22.location_finder.LocationFinderApp
import com.norvedex.radar.mapapp22.location_finder.R
import com.norvedex.radar.mapapp22.location_finder.databinding.FragmentLfmPolicyBinding
import com.norvedex.radar.mapapp22.location_finder.models.ConsentType
import com.norvedex.radar.mapapp22.location_finder.models.MeResponse
import com.norvedex.radar.mapapp22.location_finder.models.UpdateRequest
import com.norvedex.radar.mapapp22.location_finder.remote.ApiClient
import com.norvedex.radar.mapapp22.location_finder.remote.RestInterface
import com.norvedex.radar.mapapp22.location_finder.utils.LFMPrefs
import com.norvedex.radar.mapapp22.location_finder.utils.LfmUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PolicyFragment : Fragment() {

    private lateinit var binding: FragmentLfmPolicyBinding

    /**
     * Returns quietly if MymUtils reports the context, the fragment or the activity invalid, so a
     * late network callback shows nothing once the screen is gone.
     */
    private fun showErrorMessageWithSnackBar() {
        if (MymUtils.isContextInvalid(context)) return
        if (MymUtils.isContextInvalid(this)) return
        if (MymUtils.isContextInvalid(activity)) return
        LfmUtils.throwErrorMessage(activity?.findViewById(android.R.id.content))
    }

    private fun showSuccessMessageWithSnackBar(@StringRes message: Int) {
        if (MymUtils.isContextInvalid(context)) return
        if (MymUtils.isContextInvalid(this)) return
        // The extra null check lets the requireActivity call below run without throwing.
        if (MymUtils.isContextInvalid(activity) || activity == null) return
        LfmUtils.throwSuccessMessage(requireActivity().findViewById(android.R.id.content), message)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is lateinit, so onViewCreated and the click handlers depend on this
        // assignment running first.
        binding = FragmentLfmPolicyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When detached, all three values are null, so the button is dimmed and continue takes the
        // login branch.
        val consentType: String? = if (activity != null) LFMPrefs().getConsentType() else null
        val username: String? = if (activity != null) LFMPrefs().getUsername() else null
        val token: String? = if (activity != null) LFMPrefs().getRegistrationToken() else null
        // PUBLIC ticks both boxes and PRIVATE only the required one. Any other value, null
        // included, keeps the layout's states and dims the button to 0.5. Alpha is only visual,
        // and the click itself is gated by the required box.
        if (consentType == "PUBLIC") {
            binding.policyOptional.isChecked = true
            binding.policyRequired.isChecked = true
            binding.buttonContinue.alpha = 1f
        } else if (consentType == "PRIVATE") {
            binding.policyRequired.isChecked = true
            binding.buttonContinue.alpha = 1f
        } else {
            binding.buttonContinue.alpha = 0.5f
        }

        binding.policyRequired.setOnClickListener("lfm_policy_required_click") { view ->
            if (view is CheckBox && view.isChecked) binding.buttonContinue.alpha = 1f
            else binding.buttonContinue.alpha = 0.5f
        }

        binding.buttonContinue.setOnClickListener("lfm_policy_continue_click") { view ->
            if (binding.policyRequired.isChecked) {
                // With a saved consent but an empty username or token, the click does nothing.
                if (!consentType.isNullOrEmpty()) {
                    if (!username.isNullOrEmpty() && !token.isNullOrEmpty()) {
                        // Example: required and optional both ticked sends PUBLIC. Only required
                        // ticked sends PRIVATE.
                        val consent =
                            if (binding.policyOptional.isChecked) ConsentType.PUBLIC else ConsentType.PRIVATE

                        // A null result, from a detached fragment or a null client, skips the
                        // request and shows no message.
                        val rest = activity?.let { ApiClient().client?.create(RestInterface::class.java) }

                        rest?.updateProfile(UpdateRequest(username, consent, token))?.enqueue(object : Callback<MeResponse> {
                            override fun onResponse(call: Call<MeResponse>, response: Response<MeResponse>) {
                                if (response.isSuccessful) {
                                    // isSuccessful accepts any 2xx, but only exactly 200 counts. A
                                    // 204 shows the error snackbar.
                                    if (response.code() == 200) {
                                        // The new consent is saved and the screen closed only
                                        // while still attached. The success snackbar after it runs
                                        // its own guards.
                                        activity?.let {
                                            LFMPrefs().setConsentType(consent)
                                            it.onBackPressed()
                                        }
                                        showSuccessMessageWithSnackBar(R.string.lfm_updated_profile)
                                    } else showErrorMessageWithSnackBar()
                                } else showErrorMessageWithSnackBar()
                            }

                            override fun onFailure(call: Call<MeResponse>, t: Throwable) {
                                showErrorMessageWithSnackBar()
                            }
                        })
                    }
                } else {
                    // Popping up to and including this fragment removes it from the back stack, so
                    // back from login does not return here.
                    val navOptions = NavOptions.Builder().setPopUpTo(R.id.policyFragment, true).build()
                    view.findNavController().navigate(
                        PolicyFragmentDirections.actionPolicyFragmentToLoginFragment(binding.policyOptional.isChecked), navOptions
                    )
                }
            }
        }

        // Apply design if exists
        val design = LocationFinderApp.mInstance.design
        // The colour is converted with toInt before it is passed on.
        design?.textColor?.let { LfmUtils.setTextViewsColor(binding.mainView, it.toInt()) }
        design?.buttonColors?.let {
            // The colour array is spread into the varargs parameter of getButtonBackground.
            if (activity != null) binding.buttonContinue.background =
                LfmUtils.getButtonBackground(requireActivity(), *it)
        }
        design?.fonts?.let {
            // A zero regular font leaves those typefaces unchanged; the medium font below is still
            // applied.
            val typefaceRegular = if (activity != null && it.regular != 0) ResourcesCompat.getFont(requireActivity(), it.regular) else null
            typefaceRegular?.let { typeface ->
                binding.policyOptional.typeface = typeface
                binding.policyRequired.typeface = typeface
                binding.policyText.typeface = typeface
            }
            // Because let is inline, this return exits onViewCreated itself; nothing follows this
            // block. A zero medium font leaves the title and button typefaces unchanged.
            if (it.medium == 0) return
            val typefaceMedium = if (activity != null) ResourcesCompat.getFont(requireActivity(), it.medium) else null
            typefaceMedium?.let { typeface ->
                binding.policyTitle.typeface = typeface
                binding.buttonContinue.typeface = typeface
            }
        }
    }
}
