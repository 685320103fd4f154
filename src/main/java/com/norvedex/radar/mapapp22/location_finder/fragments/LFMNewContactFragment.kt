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
import km.RemoteConfig
import lm.ActivityHelper
import lm.ShareHelper
import om.setLoggedClickListener
import ol.ThemeProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import rl.FragmentNewContactBinding
import vl.RetrofitProvider
import xl.SnackbarHelper
import xl.UserPrefs

/**
 * Screen that looks up one phone number, then either sends a permission request (the lookup
 * returned users) or offers to share the app (it returned none).
 */
class LFMNewContactFragment : Fragment() {

    lateinit var binding: FragmentNewContactBinding
    private var logTag = "LFM_NewContactFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNewContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Linking the input to the picker lets fullNumberWithPlus combine the selected country
        // code with the typed digits. For example, code 90 with input 5321234567 gives
        // "+905321234567".
        binding.countryCodePicker.registerCarrierNumberEditText(binding.phoneNumberInput)

        binding.countryCodePicker.setPhoneNumberValidityChangeListener { isValid ->
            binding.setIsValidNumber(isValid)
        }

        // Country preference
        val countries = RemoteConfig.getInstance().getString("lfm_selected_countries")

        binding.countryCodePicker.setCountryPreference(countries)

        binding.buttonSend.setLoggedClickListener("lfm_new_contact_send_request") {
            ActivityHelper.hideKeyboard(activity)
            // Loading stays on across the lookup and any follow-up permission request. Every
            // branch that ends the flow clears it.
            applyLoadingState(true)
            lookupUsers()
        }

        // Theme
        val theme = ThemeProvider.getInstance().theme
        theme?.backgroundColor?.toInt()?.let { SnackbarHelper.applyBackgroundColor(binding.root, it) }
    }

    private fun applyLoadingState(isLoading: Boolean) {
        binding.setIsLoading(isLoading)
        // The picker is locked while loading so the country code cannot change between the lookup
        // and the permission request, since both read fullNumberWithPlus.
        binding.countryCodePicker.setCcpClickable(!isLoading)
    }

    private fun lookupUsers() {
        // The request body takes a list, but only the one entered number is sent.
        val list = ArrayList<String>()
        list.add(binding.countryCodePicker.fullNumberWithPlus)

        // Without an attached activity no call is created, so enqueue is skipped and neither
        // callback runs.
        val retrofit = if (activity != null) {
            RetrofitProvider().getRetrofit()
        } else {
            null
        }

        val call = retrofit?.create(RestInterface::class.java)?.getUsers(
            UserFindRequest(
                list
            )
        )

        call?.enqueue(object : Callback<Any?> {
            override fun onFailure(call: Call<Any?>, t: Throwable) {
                Log.d(logTag, "Permission" + t.toString())
                Log.d(logTag, "Permission" + t.cause.toString())
                showGenericError()
                applyLoadingState(false)
            }

            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                // isSuccessful covers any 2xx code, but only 200 counts here. A 204, for instance,
                // goes to the error branch.
                if (response.isSuccessful && response.code() == 200) {
                    Log.d(logTag, "Permission" + response.body())
                    // The body is untyped. Anything that is not a Collection is treated as empty
                    // and leads to the share dialog.
                    val users = response.body() as? Collection<*>
                    if (!users.isNullOrEmpty()) {
                        // Loading is deliberately left on here. sendPermissionRequest clears it
                        // when its own call finishes.
                        sendPermissionRequest()
                    } else {
                        showShareDialog()
                        applyLoadingState(false)
                    }
                } else {
                    // The parsed error is only logged. The user always sees the generic message in
                    // this branch.
                    val error = context?.let { SnackbarHelper.parseError(it, response) }
                    error?.let { Log.d(logTag, it.message) }
                    showGenericError()
                    applyLoadingState(false)
                }
            }
        })
    }

    private fun sendPermissionRequest() {
        val retrofit = if (activity != null) {
            RetrofitProvider().getRetrofit()
        } else {
            null
        }

        val call =
            retrofit?.create(RestInterface::class.java)?.sendPermission(PreregisterRequest(binding.countryCodePicker.fullNumberWithPlus))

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
                    // The response can arrive after the screen has gone, so success is shown only
                    // while the activity is still valid.
                    if (!ActivityHelper.isActivityInvalid(activity)) {
                        activity?.let {
                            SnackbarHelper.showSuccess(
                                it.findViewById(android.R.id.content),
                                R.string.lfm_sent_request_successfully
                            )
                            // The sent flag is stored before navigating back off this screen.
                            activity?.let { _ ->
                                UserPrefs().markRequestSent()
                            }
                            activity?.onBackPressed()
                        }
                    }
                } else {
                    val error = context?.let { SnackbarHelper.parseError(it, response) }
                    if (error != null) {
                        Log.d(logTag, error.message)
                        showErrorMessage(error.message)
                    } else {
                        showGenericError()
                    }
                }
                // Runs after both branches, so the loading state is cleared whatever the response
                // was.
                applyLoadingState(false)
            }
        })
    }

    private fun showShareDialog() {
        if (!ActivityHelper.isActivityInvalid(activity)) {
            val dialogView: View = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_lfm_share, null)
            // The dialog is not cancelable, so only the two buttons close it.
            val builder: AlertDialog = AlertDialog.Builder(ContextThemeWrapper(requireActivity(), R.style.AlertDialogTheme))
                .setView(dialogView)
                .setCancelable(false)
                .create()
            builder.requestWindowFeature(Window.FEATURE_NO_TITLE)

            val yes = dialogView.findViewById<View>(R.id.btnYes)
            yes.setLoggedClickListener("lfm_new_contact_yes_click") {
                builder.dismiss()
                activity?.let { currentActivity ->
                    ShareHelper.shareText(
                        currentActivity,
                        getString(R.string.lfm_share_text)
                    )
                }
            }

            val no = dialogView.findViewById<View>(R.id.btnClose)
            no.setLoggedClickListener("lfm_new_contact_close_click") {
                builder.dismiss()
            }

            builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
            builder.show()

            // Set after show() so the window exists. Clearing the window background leaves only
            // the inflated layout visible.
            builder.window?.setBackgroundDrawable(null)
        }
    }

    private fun showGenericError() {
        // Errors can arrive after the fragment has detached, and then no snackbar is shown.
        if (ActivityHelper.isActivityInvalid(activity)) {
            return
        }
        SnackbarHelper.showGenericError(activity?.findViewById(android.R.id.content))
    }

    private fun showErrorMessage(message: String?) {
        if (ActivityHelper.isActivityInvalid(activity)) {
            return
        }
        SnackbarHelper.showErrorMessage(activity?.findViewById(android.R.id.content), message)
    }

}
