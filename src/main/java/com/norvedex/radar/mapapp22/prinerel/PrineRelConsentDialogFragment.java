/*
 * Shows a non-cancelable consent dialog with a linkified text, a checkbox and a confirm button.
 * showWithListener stores a callback before showing. Pressing the button saves the checkbox state
 * through PrineRelConsentHelper, dismisses the dialog and then notifies the callback.
 */
package com.norvedex.radar.mapapp22.prinerel;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class PrineRelConsentDialogFragment extends DialogFragment implements View.OnClickListener{

    private TextView mainText;
    private CheckBox consent;
    private TextView btn;

    private PrineRelConsentHelper.ConsentListener mListener;


    /**
     * setCancelable(false) here, together with setCanceledOnTouchOutside(false) in onViewCreated,
     * leaves the button as the only way to close the dialog.
     */
    public static PrineRelConsentDialogFragment createInstance(){
        PrineRelConsentDialogFragment dialogFragment = new PrineRelConsentDialogFragment();
        dialogFragment.setCancelable(false);
        return dialogFragment;
    }

    private  static void storeUserConsentInfo(Activity activity, Boolean accepted){
        PrineRelConsentHelper.storeConsent(activity, accepted);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == btn.getId()) {
            // Consent is stored before dismissing, so it is saved even if dismiss throws. In that
            // case the exception is dropped and the listener is not called.
            storeUserConsentInfo(getActivity(), consent.isChecked());
            try {
                this.dismiss();
                if (mListener != null) {
                    mListener.onConsentGiven();
                }
            }catch (Exception ignored){
            }
        }

    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.custom_gdpr_dialog, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null) {
            Window window = dialog.getWindow();
            // Runs in onStart, once the dialog window exists. It replaces the default background
            // with a transparent one and stretches the window to full width.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(false);
        mainText = view.findViewById(R.id.consent_text);
        btn = view.findViewById(R.id.consent_button);
        consent = view.findViewById(R.id.consent_checkbox);
        Linkify.addLinks(mainText, Linkify.ALL);
        mainText.setMovementMethod(LinkMovementMethod.getInstance());

        btn.setOnClickListener(this);

    }

    public void showWithListener(FragmentManager fm, String tag,
                                 PrineRelConsentHelper.ConsentListener listener) {
        // mListener is a plain field, not kept in arguments or saved state. A fragment recreated
        // by the system therefore has no listener, and onClick skips the callback.
        mListener = listener;
        show(fm, tag);
    }

}
