/*
 * Declares the typed handle for the policy layout, with public final references to a title, body
 * text, a required check box, an optional check box, a continue control and the main container.
 * Static helpers inflate R.layout.fragment_lfm_policy or bind an existing view, casting the result
 * to this type. Overloads without a component argument pass DataBindingUtil's default component.
 * No bindable variables are declared, so the binding serves only to look up views.
 */
package com.norvedex.radar.mapapp22.location_finder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvedex.radar.mapapp22.location_finder.R;

public abstract class FragmentLfmPolicyBinding extends ViewDataBinding {

    /**
     * The continue control is typed as a TextView, not a Button.
     */
    @NonNull
  public final TextView buttonContinue;

    @NonNull
  public final LinearLayout mainView;

    @NonNull
  public final CheckBox policyOptional;

    /**
     * The checked state of the two boxes is not bound, so reading it is up to the caller.
     */
    @NonNull
  public final CheckBox policyRequired;

    @NonNull
  public final TextView policyText;

    @NonNull
  public final TextView policyTitle;

  /**
   * Stores the views resolved by the subclass, which passes 0 for localFieldCount, so nothing is
   * observed.
   */
  public FragmentLfmPolicyBinding(Object _bindingComponent, View _root, int localFieldCount
  , TextView buttonContinue, LinearLayout mainView, CheckBox policyOptional, CheckBox policyRequired,
                                     TextView policyText, TextView policyTitle) {
    super(_bindingComponent, _root, localFieldCount);
    this.buttonContinue = buttonContinue;
    this.mainView = mainView;
    this.policyOptional = policyOptional;
    this.policyRequired = policyRequired;
    this.policyText = policyText;
    this.policyTitle = policyTitle;
  }
    @NonNull
    public static FragmentLfmPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

    @Deprecated
    @NonNull
    public static FragmentLfmPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view joins root.
    return (FragmentLfmPolicyBinding)inflateInternal(inflater, R.layout.fragment_lfm_policy, root, attachToRoot, component);
  }

    @NonNull
    public static FragmentLfmPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

    @Deprecated
    @NonNull
    public static FragmentLfmPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentLfmPolicyBinding)inflateInternal(inflater, R.layout.fragment_lfm_policy, null, false, component);
  }

    /**
     * Attaches to a view already inflated from this layout.
     */
    public static FragmentLfmPolicyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

    @Deprecated
    public static FragmentLfmPolicyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLfmPolicyBinding)bind(component, view, R.layout.fragment_lfm_policy);
  }
}
