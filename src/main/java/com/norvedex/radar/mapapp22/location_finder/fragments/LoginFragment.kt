/*
 * Runs a sign-up screen that takes a user name and a phone number, then registers with the backend
 * in two steps. When the view is created, it deletes and re-fetches the Firebase messaging token.
 * It also keeps the valid flag in step with both inputs and applies optional design colors and
 * fonts. A click sends preregister through request, and only its success callback calls
 * onSuccessResult, which sends register with the stored token. Both calls share request's error
 * display and busy reset, and a registered user is saved before the activity finishes.
 */
package com.norvedex.radar.mapapp22.location_finder.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.google.firebase.messaging.FirebaseMessaging
import com.norvedex.radar.mapapp22.config.RemoteConfigHelper
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.extensions.setOnClickListener
import com.norvedex.radar.mapapp22.location_finder.LocationFinderApp
import com.norvedex.radar.mapapp22.location_finder.databinding.FragmentLfmLoginBinding
import com.norvedex.radar.mapapp22.location_finder.models.PreregisterRequest
import com.norvedex.radar.mapapp22.location_finder.models.PreregisterResponse
import com.norvedex.radar.mapapp22.location_finder.models.RegisterRequest
import com.norvedex.radar.mapapp22.location_finder.models.RegisterResponse
import com.norvedex.radar.mapapp22.location_finder.remote.ApiClient
import com.norvedex.radar.mapapp22.location_finder.remote.RestInterface
import com.norvedex.radar.mapapp22.location_finder.utils.LFMConstants
import com.norvedex.radar.mapapp22.location_finder.utils.LFMPrefs
import com.norvedex.radar.mapapp22.location_finder.utils.LfmUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginFragment : Fragment() {

    private lateinit var binding: FragmentLfmLoginBinding
    var TAG = "LFM_LoginFragment"

    /**
     * Filled in later by onViewCreated. It stays null until both the delete and the fetch succeed,
     * and onSuccessResult does nothing while it is null.
     */
    private var token: String? = null

    /**
     * isPublic picks the open status sent with registration: true gives "PUBLIC" and the default
     * false gives "PRIVATE".
     */
    val args: LoginFragmentArgs by navArgs()


    /**
     * Runs from the preregister success callback with the same RestInterface. Each guard returns
     * without showing a message, so a detached fragment, a missing client or a missing token end
     * the flow quietly. request clears the busy state right after this returns.
     */
    internal fun onSuccessResult(restInterface: RestInterface?) {
        if (MymUtils.isContextInvalid(context)) {
            return
        }

        if (MymUtils.isContextInvalid(this)) {
            return
        }

        if (restInterface == null) {
            return
        }

        if (token == null)
            return

        val openStatus = if (args.isPublic) "PUBLIC" else "PRIVATE"
        // Reads the fields as they are when preregister succeeds, not when the button was pressed.
        // The third value is always an empty string, and token!! rests on the null check above.
        val registerRequest = RegisterRequest(
            binding.inputUserName.text.toString(),
            binding.ccp.fullNumberWithPlus,
            "",
            token!!,
            openStatus
        )
        Log.d(TAG, registerRequest.toString())

        // An HTTP 200 with no body still counts as a failure and shows the generic message. A body
        // is saved as the current user, and then the hosting activity is closed.
        request(restInterface.register(registerRequest), object : SuccessResponseListener<RegisterResponse> {
            override fun success(response: Response<RegisterResponse>) {
                val bodyData = response.body()
                if (bodyData != null) {
                    if (MymUtils.isContextInvalid(activity)) {
                        return
                    }
                    LFMPrefs().setUser(bodyData)
                    requireActivity().finish()
                } else {
                    showErrorMessageWithSnackBar()
                }

            }

        })

    }

    /**
     * Generic Retrofit wrapper that enqueues the call asynchronously. A null call is ignored. Only
     * a successful response with code exactly 200 reaches the listener, so any other 2xx code
     * takes the error path.
     */
    private fun <Res> request(call: Call<Res>?, successListener: SuccessResponseListener<Res>) {
        call?.enqueue(object : Callback<Res> {
            override fun onResponse(call: Call<Res>, response: Response<Res>) {
                if (response.isSuccessful && response.code() == 200) {
                    successListener.success(response)
                } else {
                    // Uses the parsed server message when the fragment still has a context and
                    // parsing yields an error object. Otherwise it falls back to the generic
                    // message.
                    val error = context?.let { LfmUtils.parseError(it, response) }
                    if (error != null) {
                        Log.d(TAG, error.message)
                        showErrorMessageWithSnackBar(error.message)
                    } else {
                        showErrorMessageWithSnackBar()
                    }

                }
                // Runs after both the success and the error branch, so each response unlocks the
                // form once.
                setAsBusy(false)
            }

            // Network or conversion failures show the generic message and unlock the form.
            override fun onFailure(call: Call<Res>, t: Throwable) {
                showErrorMessageWithSnackBar()
                setAsBusy(false)
            }

        })
    }

    /**
     * Sets the layout's busy variable and makes the country picker unclickable while a request is
     * pending.
     */
    internal fun setAsBusy(isBusy: Boolean) {
        binding.setBusy(isBusy)
        binding.ccp.setCcpClickable(!isBusy)
    }

    /**
     * Network callbacks can arrive after the fragment has left its activity, so context, fragment
     * and activity are all checked before the root content view is looked up.
     */
    internal fun showErrorMessageWithSnackBar() {
        if (MymUtils.isContextInvalid(context)) {
            return
        }

        if (MymUtils.isContextInvalid(this)) {
            return
        }

        if (MymUtils.isContextInvalid(activity)) {
            return
        }

        LfmUtils.throwErrorMessage(activity?.findViewById<View>(android.R.id.content))
    }

    /**
     * Same guards as the overload without arguments, but it passes the given message on.
     */
    internal fun showErrorMessageWithSnackBar(errorMessage: String?) {
        if (MymUtils.isContextInvalid(context)) {
            return
        }

        if (MymUtils.isContextInvalid(this)) {
            return
        }

        if (MymUtils.isContextInvalid(activity)) {
            return
        }
        LfmUtils.throwErrorMessage(activity?.findViewById<View>(android.R.id.content), errorMessage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLfmLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Deleting first makes the following fetch return a new token instead of the cached one.
        FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener {
            if (it.isSuccessful) {
                FirebaseMessaging.getInstance().token.addOnCompleteListener { tokenTask ->
                    if (tokenTask.isSuccessful) {
                        this.token = tokenTask.result
                        Log.w(TAG, "FirebaseToken: '${this.token}'")
                    }
                }
            }
        }

        binding.inputUserName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Valid only when the picker holds a valid full number and the name is not empty.
                // For example, name "a" with an incomplete number stays invalid.
                binding.setValid(binding.ccp.isValidFullNumber && s != null && s.toString().isNotEmpty())
            }

        })

        // Links the phone field to the picker so that its validity listener fires as digits
        // change. That listener and the name watcher both write the same valid flag.
        binding.ccp.registerCarrierNumberEditText(binding.inputPhone)
        binding.ccp.setPhoneNumberValidityChangeListener { valid ->
            binding.setValid(binding.inputUserName.text != null && binding.inputUserName.text!!.isNotEmpty() && valid)
        }

        // The remote config string is passed to the picker as its country preference.
        val selectedCountries = RemoteConfigHelper.getConfigs().getString(LFMConstants.SELECTED_COUNTRIES)
        binding.ccp.setCountryPreference(selectedCountries)

        binding.buttonSign.setOnClickListener("lfm_login_send_request"){
            if (MymUtils.isContextInvalid(activity)) {
                return@setOnClickListener
            }
            MymUtils.hideKeyboard(activity)

            setAsBusy(true)
            // With no activity or no client, the call passed to request is null, so nothing is
            // sent.
            val restInterface: RestInterface? = if (activity != null) {
                ApiClient().getClient()?.create(RestInterface::class.java)
            } else {
                null
            }
            request(
                restInterface?.preregister(PreregisterRequest(binding.ccp.fullNumberWithPlus)),
                object : SuccessResponseListener<PreregisterResponse> {
                    override fun success(response: Response<PreregisterResponse>) {
                        onSuccessResult(restInterface)
                    }
                })


        }

        // Each optional part of the design is skipped when its value is null. textColor is
        // converted with toInt and applied to the views under mainView.
        LocationFinderApp.mInstance.design?.let { design ->
            design.textColor?.let {
                LfmUtils.setTextViewsColor(binding.mainView, it.toInt())
            }

            design.buttonColors?.let { colors ->
                activity?.let { context ->
                    binding.buttonSign.background =
                        LfmUtils.getButtonBackground(context, *colors)
                }
            }

            // A font id of 0 means no custom font; the remaining setup is skipped
            val regular = design.fonts.regular
            if (regular == 0) {
                // Because let is inline, this return leaves onViewCreated itself, not just the
                // lambda.
                return
            }
            // The regular font goes to the picker and both input fields. A null activity or a font
            // that fails to load leaves them unchanged.
            activity?.let {
                ResourcesCompat.getFont(
                    it,
                    regular
                )
            }?.also {
                binding.ccp.setTypeFace(it)
                binding.inputPhone.typeface = it
                binding.inputUserName.typeface = it
            }

            val medium = design.fonts.medium
            // The medium font applies only to the two labels and the sign button.
            if (medium == 0) {
                return
            }
            activity?.let {
                ResourcesCompat.getFont(
                    it,
                    medium
                )
            }?.also {
                binding.userNameText.typeface = it
                binding.numberText.typeface = it
                binding.buttonSign.typeface = it
            }
        }
    }
}
