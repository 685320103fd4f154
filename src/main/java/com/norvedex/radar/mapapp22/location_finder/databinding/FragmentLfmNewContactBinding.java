/*
 * Declares the typed handle for the new-contact layout, with public final references to the send
 * button, country code picker, phone field, progress overlay and progress bar. It also holds two
 * bindable flags, busy and valid, that a subclass turns into view state. The static inflate and
 * bind helpers create or attach the binding for R.layout.fragment_lfm_new_contact and cast the
 * result to this type. Overloads without a component argument pass the default component from
 * DataBindingUtil.
 */
package com.norvedex.radar.mapapp22.location_finder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;
import com.norvedex.radar.mapapp22.location_finder.R;

public abstract class FragmentLfmNewContactBinding extends ViewDataBinding {

    /**
     * Records whether work is in progress; the subclass reads it when it applies bindings, and it
     * is set through setBusy.
     */
    @Bindable
  protected boolean mBusy;
    @Bindable
  protected boolean mValid;

  /**
   * Stores the views that the subclass has already resolved; localFieldCount is the number of
   * observed fields the base class tracks.
   */
  public FragmentLfmNewContactBinding(Object _bindingComponent, View _root, int localFieldCount
  , Button buttonSend, CountryCodePicker ccp, TextInputEditText inputPhone, FrameLayout progress,
                                         ProgressBar progressBar) {
    super(_bindingComponent, _root, localFieldCount);
    this.buttonSend = buttonSend;
    this.ccp = ccp;
    this.inputPhone = inputPhone;
    this.progress = progress;
    this.progressBar = progressBar;
  }
    @NonNull
  public final Button buttonSend;

    @NonNull
  public final CountryCodePicker ccp;

    @NonNull
  public final TextInputEditText inputPhone;

    @NonNull
  public final FrameLayout progress;

    @NonNull
  public final ProgressBar progressBar;

  /**
   * Implementations store the value and schedule a rebind, so callers change the UI through this
   * setter rather than through the field.
   */
  public abstract void setBusy(boolean busy);

   public boolean getBusy() {
    return mBusy;
  }

  public abstract void setValid(boolean valid);

   public boolean getValid() {
    return mValid;
  }

    @NonNull
    public static FragmentLfmNewContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; attachToRoot decides whether the inflated view
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

    @Deprecated
    @NonNull
    public static FragmentLfmNewContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentLfmNewContactBinding)inflateInternal(inflater, R.layout.fragment_lfm_new_contact, root, attachToRoot, component);
  }

    @NonNull
    public static FragmentLfmNewContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

    @Deprecated
    @NonNull
    public static FragmentLfmNewContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return (FragmentLfmNewContactBinding)inflateInternal(inflater, R.layout.fragment_lfm_new_contact, null, false, component);
  }

    /**
     * Binds to a view already inflated from this layout instead of inflating a new one.
     */
    public static FragmentLfmNewContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

    @Deprecated
    public static FragmentLfmNewContactBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLfmNewContactBinding)bind(component, view, R.layout.fragment_lfm_new_contact);
  }
}
