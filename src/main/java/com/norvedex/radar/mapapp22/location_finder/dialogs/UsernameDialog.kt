/*
 * Shows a full-screen dialog where the user edits their username, prefilled from LFMPrefs. The
 * change button sends an UpdateRequest through Retrofit with the new name plus the stored consent
 * type and registration token. On a 200 response it saves the name to prefs, posts an
 * OverviewEvent on the default EventBus, passes the returned id to the success listener and closes
 * the dialog. Any failure or other status shows the error snackbar instead and leaves the dialog
 * open. setSuccessListener must be called before a successful response arrives, because the
 * listener is a lateinit field.
 */
package com.norvedex.radar.mapapp22.location_finder.dialogs

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.view.Window
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.extensions.setOnClickListener
import com.norvedex.radar.mapapp22.location_finder.LocationFinderApp
import com.norvedex.radar.mapapp22.location_finder.R
import com.norvedex.radar.mapapp22.location_finder.adapters.OnSuccessListener
import com.norvedex.radar.mapapp22.location_finder.databinding.DialogChangeUsernameBinding
import com.norvedex.radar.mapapp22.location_finder.event.OverviewEvent
import com.norvedex.radar.mapapp22.location_finder.models.ConsentType
import com.norvedex.radar.mapapp22.location_finder.models.MeResponse
import com.norvedex.radar.mapapp22.location_finder.models.UpdateRequest
import com.norvedex.radar.mapapp22.location_finder.remote.ApiClient
import com.norvedex.radar.mapapp22.location_finder.remote.RestInterface
import com.norvedex.radar.mapapp22.location_finder.utils.LFMPrefs
import com.norvedex.radar.mapapp22.location_finder.utils.LfmUtils
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UsernameDialog(val activity: Activity) : Dialog(activity, R.style.mydialog) {
    private lateinit var binding: DialogChangeUsernameBinding
    /**
     * Must be set through setSuccessListener before a 200 response, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var successListener: OnSuccessListener

    /**
     * Returns early when MymUtils.isContextInvalid reports the activity, then attaches the message
     * to the activity's content view rather than the dialog's.
     */
    private fun showErrorMessageWithSnackBar() {
        if (MymUtils.isContextInvalid(activity)) return
        LfmUtils.throwErrorMessage(activity.findViewById(android.R.id.content))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called before setContentView, because Android only accepts window feature requests
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        binding = DialogChangeUsernameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.inputUserName.setText(LFMPrefs().getUsername())
        // Registered after the prefill, so the name from prefs never reaches setValid; only later
        // edits do.
        binding.inputUserName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Null or empty text gives false, and any non-empty text gives true.
                binding.setValid(s?.toString()?.isNotEmpty() ?: false)
            }
        })

        // valueOf throws IllegalArgumentException if the stored string matches no ConsentType
        // constant. These three values are read once, when the dialog is created, not on each
        // click.
        val consentType = ConsentType.valueOf(LFMPrefs().getConsentType())
        val pushToken = LFMPrefs().getRegistrationToken()
        val phone = LFMPrefs().getPhoneNumber()

        binding.buttonChange.setOnClickListener("username_dialog_change_click") {
            // With no stored registration token, the click sends nothing and gives no feedback.
            if (pushToken != null) {
                ApiClient().client?.create(RestInterface::class.java)
                    ?.updateProfile(
                        UpdateRequest(
                                username = binding.inputUserName.text.toString(),
                                consentType = consentType,
                                registrationToken = pushToken
                            )
                    )
                    ?.enqueue(object : Callback<MeResponse> {
                        override fun onFailure(call: Call<MeResponse>, t: Throwable) {
                            showErrorMessageWithSnackBar()
                        }

                        override fun onResponse(
                            call: Call<MeResponse>,
                            response: Response<MeResponse>
                        ) {
                            // isSuccessful accepts any 2xx code, so the extra check sends, for
                            // example, a 204 to the error branch.
                            if (response.isSuccessful && response.code() == 200) {
                                // The name is read from the field when the response arrives, not
                                // when the request was sent.
                                LFMPrefs().setUsername(binding.inputUserName.text.toString())
                                EventBus.getDefault().post(
                                    OverviewEvent(
                                        username = binding.inputUserName.text.toString(),
                                        phone = phone
                                    )
                                )
                                // The id is empty when the response has no body.
                                successListener.success(id = response.body()?._id ?: "")
                                // Dismissed only on success; on error the dialog stays open for
                                // another try.
                                dismiss()
                            } else {
                                showErrorMessageWithSnackBar()
                            }
                        }
                    })

            }
        }
        binding.close.setOnClickListener("username_dialog_close_click") { dismiss() }

        //Style settings
        val design = LocationFinderApp.mInstance.design
        // With no design, nothing is restyled. Text colour and button colours are each applied
        // only when non-null.
        design?.let {
            design.textColor?.let { textColor ->
                LfmUtils.setTextViewsColor(binding.root, textColor)
            }
            design.buttonColors?.let { buttonColors ->
                binding.buttonChange.background = LfmUtils.getButtonBackground(activity, *buttonColors)
            }
        }
    }

    fun setSuccessListener(successListener: OnSuccessListener) {
        this.successListener = successListener
    }
}
