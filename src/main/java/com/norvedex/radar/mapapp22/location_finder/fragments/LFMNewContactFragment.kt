/*
 * Lets the user enter a phone number and ask its owner for permission, or offer to share the app
 * when no one has that number. A tap on Send turns on the loading state and starts lookupUsers.
 * lookupUsers sends the full number to the user lookup call. A non-empty result moves on to
 * sendPermissionRequest, and an empty or null result opens the share dialog. The loading state
 * stays on while these calls run and is turned off when the flow ends. Errors appear on the
 * activity's content view and are skipped when the activity is no longer usable.
 */
package com.norvedex.radar.mapapp22.location_finder.fragments

import android.os.Bundle
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.norvedex.radar.mapapp22.location_finder.R
import com.norvedex.radar.mapapp22.location_finder.models.PermissionItem
import com.norvedex.radar.mapapp22.location_finder.models.PreregisterRequest
import com.norvedex.radar.mapapp22.location_finder.models.UserFindRequest
import com.norvedex.radar.mapapp22.location_finder.remote.RestInterface
import com.norvedex.radar.mapapp22.config.RemoteConfigHelper
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.core.ShareUtils
import com.norvedex.radar.mapapp22.extensions.setOnClickListener
import com.norvedex.radar.mapapp22.location_finder.LocationFinderApp
import com.norvedex.radar.mapapp22.location_finder.models.User
import com.norvedex.radar.mapapp22.location_finder.utils.LFMConstants
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.norvedex.radar.mapapp22.location_finder.databinding.FragmentLfmNewContactBinding
import com.norvedex.radar.mapapp22.location_finder.remote.ApiClient
import com.norvedex.radar.mapapp22.location_finder.utils.LFMPrefs
import com.norvedex.radar.mapapp22.location_finder.utils.LfmUtils

class LFMNewContactFragment : Fragment() {

    /**
     * Set in onCreateView and read again inside the network callbacks, so those callbacks assume
     * the view was created.
     */
    lateinit var binding: FragmentLfmNewContactBinding
    private var logTag = "LFM_NewContactFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLfmNewContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Links the picker to the phone field, so fullNumberWithPlus and the validity listener
        // below follow both the chosen country and the typed digits.
        binding.ccp.registerCarrierNumberEditText(binding.inputPhone)

        // Passes each validity change into the layout's binding variable, so the layout can react
        // as the number becomes valid or invalid.
        binding.ccp.setPhoneNumberValidityChangeListener { isValid ->
            binding.setValid(isValid)
        }

        // Country preference
        val countries = RemoteConfigHelper.getConfigs().getString(LFMConstants.SELECTED_COUNTRIES)

        // The remote-config string sets which countries the picker lists as preferred.
        binding.ccp.setCountryPreference(countries)

        // The loading state is switched on before the lookup starts, so it is already showing
        // while the call runs.
        binding.buttonSend.setOnClickListener("lfm_new_contact_send_request") {
            MymUtils.hideKeyboard(activity)
            applyLoadingState(true)
            lookupUsers()
        }

        // Theme
        val theme = LocationFinderApp.mInstance.design
        // Applied only when a design and its text colour both exist; the colour is converted to an
        // Int and applied to the text views under the root.
        theme?.textColor?.toInt()?.let { LfmUtils.setTextViewsColor(binding.root, it) }
    }

    /**
     * Busy state and picker clickability always change together, so the country cannot be changed
     * while a request is running. This matters because sendPermissionRequest reads
     * fullNumberWithPlus again.
     */
    private fun applyLoadingState(isLoading: Boolean) {
        binding.setBusy(isLoading)
        binding.ccp.setCcpClickable(!isLoading)
    }

    /**
     * Sends a one-element list holding the full number, such as "+441234567890". A client is built
     * only while the fragment has an activity; otherwise nothing is enqueued.
     */
    private fun lookupUsers() {
        val list = ArrayList<String>()
        list.add(binding.ccp.fullNumberWithPlus)

        val retrofit = if (activity != null) {
            ApiClient().getClient()
        } else {
            null
        }

        val call = retrofit?.create(RestInterface::class.java)?.getUsers(
            UserFindRequest(
                list
            )
        )

        call?.enqueue(object : Callback<List<User>> {
            override fun onFailure(call: Call<List<User>>, t: Throwable) {
                Log.d(logTag, "Permission" + t.toString())
                Log.d(logTag, "Permission" + t.cause.toString())
                showGenericError()
                applyLoadingState(false)
            }

            override fun onResponse(call: Call<List<User>>, response: Response<List<User>>) {
                // isSuccessful accepts any 2xx code, so the extra check narrows it to exactly 200.
                // A 204 goes to the error branch.
                if (response.isSuccessful && response.code() == 200) {
                    Log.d(logTag, "Permission" + response.body())
                    // A null body is treated as empty and leads to the share dialog.
                    val users = response.body()
                    if (!users.isNullOrEmpty()) {
                        // The loading state stays on here because sendPermissionRequest turns it
                        // off when its own call ends.
                        sendPermissionRequest()
                    } else {
                        showShareDialog()
                        applyLoadingState(false)
                    }
                } else {
                    // parseError needs a context, so when the fragment is detached the server
                    // error is neither parsed nor logged, and only the generic error is attempted.
                    val error = context?.let { LfmUtils.parseError(it, response) }
                    error?.let { Log.d(logTag, it.message) }
                    showGenericError()
                    applyLoadingState(false)
                }
            }
        })
    }

    /**
     * Second step of the flow, reached only after a lookup found at least one user. It sends the
     * number read fresh from the picker.
     */
    private fun sendPermissionRequest() {
        val retrofit = if (activity != null) {
            ApiClient().getClient()
        } else {
            null
        }

        val call =
            retrofit?.create(RestInterface::class.java)?.sendPermission(PreregisterRequest(binding.ccp.fullNumberWithPlus))

        call?.enqueue(object : Callback<PermissionItem?> {
            override fun onFailure(call: Call<PermissionItem?>, t: Throwable) {
                Log.d(logTag, "Permission" + t.toString())
                Log.d(logTag, "Permission" + t.cause.toString())
                showGenericError()
                applyLoadingState(false)
            }

            override fun onResponse(call: Call<PermissionItem?>, response: Response<PermissionItem?>) {
                if (response.isSuccessful && response.code() == 200) {
                    Log.d(logTag, "Permission" + response.body())
                    // On success, the message is shown, the stored request count is raised and the
                    // screen is backed out. All of this happens only while the activity is still
                    // valid.
                    if (!MymUtils.isContextInvalid(activity)) {
                        activity?.let {
                            LfmUtils.throwSuccessMessage(
                                it.findViewById(android.R.id.content),
                                R.string.lfm_sent_request_successfully
                            )
                            activity?.let { _ ->
                                LFMPrefs().increaseRequestCount()
                            }
                            activity?.onBackPressed()
                        }
                    }
                } else {
                    // Shows the server's parsed message when there is one, and falls back to the
                    // generic error when parsing gives null.
                    val error = context?.let { LfmUtils.parseError(it, response) }
                    if (error != null) {
                        Log.d(logTag, error.message)
                        showErrorMessage(error.message)
                    } else {
                        showGenericError()
                    }
                }
                // Runs after both branches, so the loading state is cleared even after
                // onBackPressed has been called.
                applyLoadingState(false)
            }
        })
    }

    private fun showShareDialog() {
        // The dialog is not cancelable, so only its two buttons close it. Yes closes it and then
        // opens the share flow with the share text.
        if (!MymUtils.isContextInvalid(activity)) {
            val dialogView: View = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_share, null)
            val dialog: AlertDialog = AlertDialog.Builder(ContextThemeWrapper(requireActivity(), R.style.AlertDialogTheme))
                .setView(dialogView)
                .setCancelable(false)
                .create()
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

            val yes = dialogView.findViewById<View>(R.id.btnYes)
            yes.setOnClickListener("lfm_new_contact_yes_click") {
                dialog.dismiss()
                activity?.let { currentActivity ->
                    ShareUtils.shareApp(
                        currentActivity,
                        getString(R.string.lfm_share_text)
                    )
                }
            }

            val no = dialogView.findViewById<View>(R.id.btnClose)
            no.setOnClickListener("lfm_new_contact_close_click") {
                dialog.dismiss()
            }

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.show()

            // Called after show and removes the window's default background drawable.
            dialog.window?.setBackgroundDrawable(null)
        }
    }

    /**
     * Returns without showing anything when the activity is invalid.
     */
    private fun showGenericError() {
        if (MymUtils.isContextInvalid(activity)) {
            return
        }
        LfmUtils.throwErrorMessage(activity?.findViewById(android.R.id.content))
    }

    /**
     * Same check as showGenericError, but passes the server message, which may be null, on to
     * LfmUtils.
     */
    private fun showErrorMessage(message: String?) {
        if (MymUtils.isContextInvalid(activity)) {
            return
        }
        LfmUtils.throwErrorMessage(activity?.findViewById(android.R.id.content), message)
    }

}
