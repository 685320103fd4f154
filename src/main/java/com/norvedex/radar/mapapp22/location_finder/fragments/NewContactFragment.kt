/*
 * Screen where the user enters a phone number and sends a permission request to the owner of that
 * number. Tapping send hides the keyboard, marks the screen busy and calls checkUser, which asks
 * the server for users matching the number. If a match exists, sendRequest posts a
 * PreregisterRequest and goes back on success. If no user matches, a share dialog invites the user
 * to share the app instead. Every terminal outcome clears the busy state through setAsBusy(false),
 * so busy stays set only while one of the two calls is in flight.
 */
package com.norvedex.radar.mapapp22.location_finder.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import com.norvedex.radar.mapapp22.config.RemoteConfigHelper
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.core.ShareUtils
import com.norvedex.radar.mapapp22.extensions.setOnClickListener
import com.norvedex.radar.mapapp22.location_finder.LocationFinderApp
import com.norvedex.radar.mapapp22.location_finder.R
import com.norvedex.radar.mapapp22.location_finder.databinding.FragmentLfmNewContactBinding
import com.norvedex.radar.mapapp22.location_finder.models.APIError
import com.norvedex.radar.mapapp22.location_finder.models.PermissionItem
import com.norvedex.radar.mapapp22.location_finder.models.PreregisterRequest
import com.norvedex.radar.mapapp22.location_finder.models.User
import com.norvedex.radar.mapapp22.location_finder.models.UserFindRequest
import com.norvedex.radar.mapapp22.location_finder.remote.ApiClient
import com.norvedex.radar.mapapp22.location_finder.remote.RestInterface
import com.norvedex.radar.mapapp22.location_finder.utils.LFMConstants
import com.norvedex.radar.mapapp22.location_finder.utils.LFMPrefs
import com.norvedex.radar.mapapp22.location_finder.utils.LfmUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewContactFragment : Fragment() {

    private var TAG: String = "LFM_NewContactFragment"
    private lateinit var binding: FragmentLfmNewContactBinding

    /**
     * Sends a one-element list holding the number assembled by the country code picker. A
     * non-empty result hands off to sendRequest without clearing busy, because that second call
     * ends the busy period itself.
     */
    private fun checkUser() {
        val numbers = ArrayList<String>()
        numbers.add(binding.ccp.fullNumberWithPlus)
        // If the fragment has no activity, restService and call stay null and no request is
        // enqueued.
        var restService = activity?.let {
            ApiClient().client?.create(RestInterface::class.java)
        }
        var call =
            restService?.getUsers(
                UserFindRequest(
                    numbers
                )
            )
        call?.enqueue(object : Callback<List<User>> {
            override fun onResponse(call: Call<List<User>>, response: Response<List<User>>) {
                // Only an exact 200 counts as success; any other code, including other 2xx codes,
                // takes the error branch.
                if (response.isSuccessful && response.code() == 200) {
                    Log.d(TAG, "Permission" + response.body())
                    // A null body and an empty list are treated the same: the number is not
                    // registered, so the share dialog is offered.
                    if (!response.body().isNullOrEmpty()) {
                        sendRequest()
                    } else {
                        showShareDialog()
                        setAsBusy(false)
                    }
                } else {
                    // The parsed error is only logged here; the user always sees the generic
                    // message in this branch.
                    var error: APIError? =
                        context?.let { LfmUtils.parseError(it, response) }
                    if (error != null) {
                        Log.d(TAG, error.message)
                    }
                    showErrorMessageWithSnackBar()
                    setAsBusy(false)
                }
            }

            override fun onFailure(call: Call<List<User>>, t: Throwable) {
                Log.d(TAG, "Permission" + t)
                Log.d(TAG, "Permission" + t.cause)
                showErrorMessageWithSnackBar()
                setAsBusy(false)
            }

        })
    }

    /**
     * Second step of the send flow, reached only after checkUser found a registered user for the
     * same picker number.
     */
    private fun sendRequest() {
        var restService = activity?.let {
            ApiClient().client?.create(RestInterface::class.java)
        }
        val phone = binding.ccp.fullNumberWithPlus
        var call =
            restService?.sendPermission(
                PreregisterRequest(phone)
            )
        call?.enqueue(object : Callback<PermissionItem> {
            override fun onResponse(
                call: Call<PermissionItem>,
                response: Response<PermissionItem>
            ) {
                if (response.isSuccessful && response.code() == 200) {
                    Log.d(TAG, "Permission" + response.body())
                    // The activity is checked before the success message, counter update and back
                    // navigation. The response can arrive after the screen has gone.
                    if (!MymUtils.isContextInvalid(activity)) {
                        activity?.let {
                            LfmUtils.throwSuccessMessage(
                                it.findViewById(android.R.id.content),
                                R.string.lfm_sent_request_successfully
                            )
                            // Counts a sent request only on a 200 response, and only while the
                            // activity is still valid.
                            activity?.let { LFMPrefs().increaseRequestCount() }
                            activity?.onBackPressed()
                        }
                    }

                } else {
                    // Unlike checkUser, the server's own error message is shown when it can be
                    // parsed, otherwise the generic one.
                    var error: APIError? =
                        context?.let { LfmUtils.parseError(it, response) }
                    if (error != null) {
                        Log.d(TAG, error.message)
                        showErrorMessageWithSnackBar(error.message)
                    } else {
                        showErrorMessageWithSnackBar()
                    }
                }
                // Cleared after both the success and error branches, so the send button state is
                // restored either way.
                setAsBusy(false)
            }

            override fun onFailure(call: Call<PermissionItem>, t: Throwable) {
                Log.d(TAG, "Permission" + t)
                Log.d(TAG, "Permission" + t.cause)
                showErrorMessageWithSnackBar()
                setAsBusy(false)
            }

        })
    }

    private fun setAsBusy(isBusy: Boolean) {
        // Sets the layout's busy variable, which the layout's bindings can read.
        binding.busy = isBusy
        // Disable interaction with the country code picker while a request is running
        binding.ccp.setCcpClickable(!isBusy)
    }

    private fun showErrorMessageWithSnackBar() {
        if(MymUtils.isContextInvalid(activity))return
        LfmUtils.throwErrorMessage(
            activity?.findViewById(android.R.id.content)
        )
    }

    /**
     * Shows a non-cancelable invite dialog; it closes only through its yes or close button, and
     * yes also opens the platform share flow with the share text.
     */
    private fun showShareDialog() {
        if(MymUtils.isContextInvalid(activity))return
        val viewInflated: View =
            LayoutInflater.from(activity).inflate(R.layout.dialog_share, null)
        val dialog =
            AlertDialog.Builder(ContextThemeWrapper(activity, R.style.AlertDialogTheme))
                .setView(viewInflated)
                .setCancelable(false)
                .create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val yesButton: View = viewInflated.findViewById(R.id.btnYes)
        yesButton.setOnClickListener("lfm_new_contact_yes_click") {
            dialog.dismiss()
            activity?.let { ShareUtils.shareApp(it, getString(R.string.lfm_share_text)) }
        }
        val closeButton: View = viewInflated.findViewById(R.id.btnClose)
        closeButton.setOnClickListener("lfm_new_contact_close_click"){
            dialog.dismiss()
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.show()
        // Clears the window background after show so only the inflated layout's own drawing is
        // visible around the dialog.
        dialog.window?.setBackgroundDrawable(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLfmNewContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Links the input field to the picker so the picker can combine the chosen country code
        // with the typed digits. It also reports validity, which is written to the layout's valid
        // variable.
        binding.ccp.registerCarrierNumberEditText(binding.inputPhone)
        binding.ccp.setPhoneNumberValidityChangeListener {
            binding.valid = it
        }
        // The preferred countries listed first in the picker come from a remote configuration
        // string.
        binding.ccp.setCountryPreference(
            RemoteConfigHelper.configs.getString(
                LFMConstants.SELECTED_COUNTRIES
            )
        )
        binding.buttonSend.setOnClickListener("lfm_new_contact_send_request") {
            MymUtils.hideKeyboard(activity)
            setAsBusy(true)
            checkUser()
        }
        // Applies the app design's text color to the text views under the root only when both a
        // design and a text color are present.
        val design = LocationFinderApp.mInstance.design
        if(design != null) design.textColor?.toInt()?.let { color -> LfmUtils.setTextViewsColor(binding.root, color) }
    }

    /**
     * Overload that passes a specific message through to the error display, used when the server's
     * error could be parsed.
     */
    private fun showErrorMessageWithSnackBar(errorMessage: String?) {
        if(MymUtils.isContextInvalid(activity))return
        LfmUtils.throwErrorMessage(
            activity?.findViewById(android.R.id.content),
            errorMessage
        )
    }
}
