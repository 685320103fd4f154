/*
 * Runs a two-step sign-up screen: the user enters a name and a phone number through the ccp
 * country-code view, and the form counts as valid only while both are filled correctly. Pressing
 * the sign button sends a preregister call with the full number. A successful reply starts a
 * register call that adds the name, a freshly fetched Firebase messaging token and a PUBLIC or
 * PRIVATE type from the navigation args. Both calls share RetrofitCallback, which passes status
 * 200 replies to a SuccessResponseListener, shows an error otherwise and clears the busy state.
 * The flow ends by storing the returned user and finishing the activity.
 */
package com.norvedex.radar.mapapp22.location_finder.fragments

import android.content.pm.ActivityInfo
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
import com.norvedex.radar.mapapp22.location_finder.models.PreregisterRequest
import com.norvedex.radar.mapapp22.location_finder.models.PreregisterResponse
import com.norvedex.radar.mapapp22.location_finder.models.RegisterRequest
import com.norvedex.radar.mapapp22.location_finder.models.RegisterResponse
import com.norvedex.radar.mapapp22.location_finder.remote.RestInterface
import com.norvedex.radar.mapapp22.location_finder.databinding.FragmentLfmLoginBinding
import com.norvedex.radar.mapapp22.extensions.setOnClickListener
import com.norvedex.radar.mapapp22.location_finder.utils.LFMPrefs
import com.norvedex.radar.mapapp22.location_finder.utils.LfmUtils
import com.norvedex.radar.mapapp22.location_finder.remote.ApiClient
import com.norvedex.radar.mapapp22.config.RemoteConfigHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.norvedex.radar.mapapp22.location_finder.LocationFinderApp
import com.norvedex.radar.mapapp22.location_finder.utils.LFMConstants
import com.norvedex.radar.mapapp22.core.MymUtils

class LFMLoginFragment : Fragment() {
    val args: LoginFragmentArgs by navArgs()
    private lateinit var binding: FragmentLfmLoginBinding
    /**
     * Filled asynchronously once the old token is deleted and a new one fetched. It stays null
     * until then, and sendRegisterRequest returns without registering while it is null.
     */
    private var firebaseToken: String? = null
    var logTag = "LFM_LoginFragment"

    /**
     * Called with true when the sign button is pressed and with false after every response or
     * failure. It also stops country picking while a request is running.
     */
    fun setLoadingState(isLoading: Boolean) {
        binding.setBusy(isLoading)
        binding.ccp.setCcpClickable(!isLoading)
    }

    /**
     * The message is shown only when the context, the fragment and its activity all pass the
     * validity check. It is attached to the activity's root content view.
     */
    private fun showGenericError() {
        if (MymUtils.isContextInvalid(context)) return
        if (MymUtils.isContextInvalid(this)) return
        if (MymUtils.isContextInvalid(activity)) return

        LfmUtils.throwErrorMessage(activity?.findViewById(android.R.id.content))
    }

    /**
     * Uses the same guards as showGenericError but shows the server-provided text, which may be
     * null.
     */
    fun showError(error: String?) {
        if (MymUtils.isContextInvalid(context)) return
        if (MymUtils.isContextInvalid(this)) return
        if (MymUtils.isContextInvalid(activity)) return

        LfmUtils.throwErrorMessage(activity?.findViewById(android.R.id.content), error)
    }

    /**
     * Chains the second step: a successful preregister reply is used only to trigger
     * sendRegisterRequest with the same RestInterface.
     */
    class PreregisterCallback(
        private val fragment: LFMLoginFragment,
        private val restInterface: RestInterface?
    ) : SuccessResponseListener<PreregisterResponse> {
        override fun success(response: Response<PreregisterResponse>) {
            fragment.sendRegisterRequest(restInterface)
        }
    }

    /**
     * Adapts Retrofit's Callback to SuccessResponseListener for both calls and keeps a reference
     * to the fragment until the call completes.
     */
    class RetrofitCallback<T>(
        private val callback: SuccessResponseListener<T>,
        private val fragment: LFMLoginFragment
    ) : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            // Only status 200 counts as success; a 201 reply is isSuccessful yet falls into the
            // error branch.
            if (response.isSuccessful && response.code() == 200) {
                this.callback.success(response)
            } else {
                // parseError runs only while the fragment has a context. With no context, or
                // nothing parsed, the generic error is shown instead.
                val errorResponse = fragment.context?.let { LfmUtils.parseError(it, response) }
                if (errorResponse != null) {
                    Log.d(fragment.logTag, errorResponse.message)
                    fragment.showError(errorResponse.message)
                } else {
                    fragment.showGenericError()
                }
            }

            // This also runs after the success callback, so for preregister the busy state is
            // cleared right after the register call is enqueued, not when that call finishes.
            fragment.setLoadingState(false)
        }

        /**
         * Network or conversion failures carry no server message, so only the generic error is
         * shown.
         */
        override fun onFailure(call: Call<T>, thrown: Throwable) {
            fragment.showGenericError()
            fragment.setLoadingState(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned here, and every later method that touches it depends on onCreateView
        // having run first.
        binding = FragmentLfmLoginBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drop the old FCM token and fetch a fresh one for registration
        FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener { deleteTask ->
            if (deleteTask.isSuccessful) {
                // A new token is requested only after deletion succeeds. If either task fails,
                // firebaseToken stays null and the register step never sends.
                FirebaseMessaging.getInstance().token.addOnCompleteListener { tokenTask ->
                    if (tokenTask.isSuccessful) {
                        this.firebaseToken = tokenTask.result
                        Log.w(this.logTag, "FirebaseToken: '${this.firebaseToken}'")
                    }
                }
            }
        }

        // Validity needs a non-empty name and a full number that ccp accepts; this watcher handles
        // name edits and reads the number's current validity.
        binding.inputUserName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                binding.setValid(binding.ccp.isValidFullNumber && editable != null && !editable.toString()
                    .isEmpty())
            }
        })

        binding.ccp.registerCarrierNumberEditText(binding.inputPhone)
        // Mirrors the name watcher for number changes, reading the name's current text.
        binding.ccp.setPhoneNumberValidityChangeListener(
            fun(valid: Boolean) {
                binding.setValid(!binding.inputUserName.text.isNullOrEmpty() && valid)
            }
        )

        // A remote config string lists the countries ccp offers first.
        val preferredCountries = RemoteConfigHelper.getConfigs().getString(LFMConstants.SELECTED_COUNTRIES)
        binding.ccp.setCountryPreference(preferredCountries)

        // A null activity leaves retrofit and restInterface null. enqueueCall then gets a null call and
        // nothing is enqueued.
        binding.buttonSign.setOnClickListener(eventName = "lfm_login_send_request", listener = { _ ->
            if (MymUtils.isContextInvalid(activity)) return@setOnClickListener
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
            setLoadingState(true)
            val retrofit = activity?.let { ApiClient().getClient() }
            val restInterface = retrofit?.create(RestInterface::class.java)
            enqueueCall(restInterface?.preregister(PreregisterRequest(binding.ccp.fullNumberWithPlus)), PreregisterCallback(this, restInterface))
        })

        // Without a design on the app instance, theming is skipped; all listeners above are
        // already wired, so the screen still works.
        val theme = LocationFinderApp.mInstance.design ?: return
        theme.textColor?.let { primary -> LfmUtils.setTextViewsColor(binding.mainView, primary) }
        // The gradient array is spread into getButtonBackground's vararg colours.
        theme.buttonColors?.let { gradient -> activity?.let {
            binding.buttonSign.background = LfmUtils.getButtonBackground(
                    it,
                    *gradient
                )
        } }
        // A font id of 0 means no font is set. The regular font goes to the inputs and ccp, and
        // the medium font goes to the labels and the button.
        val fonts = theme.fonts
        // The secondary font is only looked at when a primary font is set
        fonts.regular.takeIf { it != 0 }?.let { id ->
            activity?.let { ResourcesCompat.getFont(it, id) }?.let {
                binding.ccp.setTypeFace(it)
                binding.inputPhone.setTypeface(it)
                binding.inputUserName.setTypeface(it)
            }
            fonts.medium.takeIf { it != 0 }?.let { secondaryId ->
                activity?.let { ResourcesCompat.getFont(it, secondaryId) }?.let {
                    binding.userNameText.setTypeface(it)
                    binding.numberText.setTypeface(it)
                    binding.buttonSign.setTypeface(it)
                }
            }
        }
    }

    /**
     * Reached only from PreregisterCallback. It silently does nothing if the fragment is detached,
     * no RestInterface was built or no token has arrived yet.
     */
    fun sendRegisterRequest(restInterface: RestInterface?) {
        if (MymUtils.isContextInvalid(context)) return
        if (MymUtils.isContextInvalid(this)) return
        if (restInterface == null) return
        if (this.firebaseToken == null) return

        // The args decide whether the registration is public or private.
        val type = if (this.args.isPublic) "PUBLIC" else "PRIVATE"
        // The fields are the name, the number in ccp's plus-prefixed form, an empty string, the
        // token checked non-null above, and the type.
        val request = RegisterRequest(
            binding.inputUserName.text.toString(),
            binding.ccp.fullNumberWithPlus,
            "",
            firebaseToken!!,
            type
        )
        Log.d(this.logTag, request.toString())
        enqueueCall(restInterface.register(request), object : SuccessResponseListener<RegisterResponse> {
            override fun success(response: Response<RegisterResponse>) {
                val body = response.body()
                if (body != null) {
                    // The user is saved and the activity closed only while the activity is still
                    // valid; a 200 reply with a null body shows the generic error.
                    if (!MymUtils.isContextInvalid(activity)) {
                        LFMPrefs().setUser(body)
                        requireActivity().finish()
                    }
                } else {
                    showGenericError()
                }
            }
        })
    }

    /**
     * A null call is dropped without being enqueued, so neither the success listener nor the error
     * handling runs.
     */
    fun <Res> enqueueCall(call: Call<Res>?, callback: SuccessResponseListener<Res>) {
        call?.enqueue(RetrofitCallback(callback, this));
    }
}
