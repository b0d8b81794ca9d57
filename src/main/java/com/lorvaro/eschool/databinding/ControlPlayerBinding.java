/*
 * Binds the control_player layout to a player model. It keeps final references to five views of
 * the inflated layout and one bindable model field, and a concrete subclass supplies
 * setBindingModel and the view updates. The static inflate and bind overloads are the way to get
 * an instance. Each overload substitutes DataBindingUtil's default component when none is given,
 * then casts the binding that the library creates for R.layout.control_player to this type.
 * Callers get the binding from one of these factories and then assign the model.
 */
package com.lorvaro.eschool.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorvaro.eschool.R;
import com.lorvaro.eschool.controls.TextValueSpinner;
import com.lorvaro.eschool.models.binding.PlayerBindingModel;

public abstract class ControlPlayerBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout elementContentContainer;

  @NonNull
  public final LinearLayout elementControlBar;

  @NonNull
  public final RelativeLayout elementMessage;

  @NonNull
  public final TextValueSpinner elementPlaybackRate;

  @NonNull
  public final SurfaceView elementPlayerHolder;

  /**
   * Holds whatever was last passed to setBindingModel. The getter only returns this field, so it
   * stays null until a subclass setter stores a value.
   */
  @Bindable
  protected PlayerBindingModel mBindingModel;

  protected ControlPlayerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      RelativeLayout elementContentContainer, LinearLayout elementControlBar,
      RelativeLayout elementMessage, TextValueSpinner elementPlaybackRate,
      SurfaceView elementPlayerHolder) {
    // localFieldCount tells ViewDataBinding how many observable fields the subclass can register
    // listeners for.
    super(bindingComponent, root, localFieldCount);
    this.elementContentContainer = elementContentContainer;
    this.elementControlBar = elementControlBar;
    this.elementMessage = elementMessage;
    this.elementPlaybackRate = elementPlaybackRate;
    this.elementPlayerHolder = elementPlayerHolder;
  }

  public abstract void setBindingModel(@Nullable PlayerBindingModel bindingModel);

  @Nullable
  public PlayerBindingModel getBindingModel() {
    return mBindingModel;
  }

  @NonNull
  public static ControlPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, so passing a component explicitly and omitting it
    // take the same path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ControlPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast succeeds only because the layout resource maps to a binding of this type. When
    // attachToRoot is true, the inflated root is also added to root.
    return (ControlPlayerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.control_player, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ControlPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ControlPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with attachToRoot false leaves the view detached. The caller must add
    // getRoot() to a hierarchy itself, and layout params from a parent are not applied.
    return (ControlPlayerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.control_player, null, false, bindingComponent);
  }

  public static ControlPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ControlPlayerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view that is already inflated. ViewDataBinding.bind looks up the binding registered
    // for R.layout.control_player and returns it, or creates one if needed.
    return (ControlPlayerBinding)bind(bindingComponent, view, R.layout.control_player);
  }
}
