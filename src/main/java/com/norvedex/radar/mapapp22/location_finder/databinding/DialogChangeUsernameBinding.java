/*
 * Abstract binding for the change-username dialog layout. It exposes the layout's change button,
 * close icon and text input as final fields, plus three bindable values: busy, username and valid.
 * Getters read the protected fields directly while setters are abstract, so the subclass decides
 * which changes mark the binding dirty and notify observers. The static bind and inflate overloads
 * all end in ViewDataBinding.bind or inflateInternal with dialog_change_username, using
 * DataBindingUtil's default component when none is given.
 */
package com.norvedex.radar.mapapp22.location_finder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.norvedex.radar.mapapp22.location_finder.R;

public abstract class DialogChangeUsernameBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonChange;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextInputEditText inputUserName;

  @Bindable
  protected boolean mBusy;

  @Bindable
  protected String mUsername;

  @Bindable
  protected boolean mValid;

  public DialogChangeUsernameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonChange, ImageView close, TextInputEditText inputUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonChange = buttonChange;
    this.close = close;
    this.inputUserName = inputUserName;
  }

  public static DialogChangeUsernameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogChangeUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setBusy(boolean busy);

  /**
   * Returns the last value stored by setBusy, or false if it was never called.
   */
  public boolean getBusy() {
    return mBusy;
  }

  public abstract void setUsername(@Nullable String username);

  @Nullable
  public String getUsername() {
    return mUsername;
  }

  public abstract void setValid(boolean valid);

  /**
   * Returns false until setValid has been called.
   */
  public boolean getValid() {
    return mValid;
  }

  @Deprecated
  public static DialogChangeUsernameBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogChangeUsernameBinding)bind(component, view, R.layout.dialog_change_username);
  }

  @Deprecated
  @NonNull
  public static DialogChangeUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogChangeUsernameBinding)inflateInternal(inflater, R.layout.dialog_change_username, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChangeUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChangeUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogChangeUsernameBinding)inflateInternal(inflater, R.layout.dialog_change_username, null, false, component);
  }
}
