/*
 * Declares the typed binding for the partial_home layout, which holds one PanelBindingModel and
 * offers inflate and bind factories. The overloads without a DataBindingComponent use
 * DataBindingUtil's default component. Those without a parent inflate detached, with a null root
 * and attachToRoot false, and bind wraps a view that is already inflated.
 */
package com.lorvaro.eschool.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvaro.eschool.R;
import com.lorvaro.eschool.models.binding.PanelBindingModel;

public abstract class PartialHomeBinding extends ViewDataBinding {
  /**
   * Marked bindable so the property can be observed; it is written only by subclasses through
   * setBindingModel.
   */
  @Bindable
  protected PanelBindingModel mBindingModel;

  protected PartialHomeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Subclasses store the model and schedule a rebind; null is allowed.
   */
  public abstract void setBindingModel(@Nullable PanelBindingModel bindingModel);

  @Nullable
  public PanelBindingModel getBindingModel() {
    return mBindingModel;
  }

  @NonNull
  public static PartialHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PartialHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return (PartialHomeBinding)DataBindingUtil.inflate(inflater, R.layout.partial_home, root, attachToRoot, component);
  }

  @NonNull
  public static PartialHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PartialHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (PartialHomeBinding)DataBindingUtil.inflate(inflater, R.layout.partial_home, null, false, component);
  }

  public static PartialHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PartialHomeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Casts the result, so it relies on the view having been inflated from partial_home.
    return (PartialHomeBinding)bind(component, view, R.layout.partial_home);
  }
}
