/*
 * Declares the binding type for the login dialog layout, holding a LoginDialogBindingModel.
 * Callers obtain an instance through the inflate or bind factories, all of which delegate to
 * DataBindingUtil with the layout resource and return the result cast to this type.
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
import com.lorvaro.eschool.models.binding.LoginDialogBindingModel;

public abstract class LayoutDialogLoginBinding extends ViewDataBinding {
  @Bindable
  protected LoginDialogBindingModel mBindingModel;

  protected LayoutDialogLoginBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the model and schedule a rebind.
   */
  public abstract void setBindingModel(@Nullable LoginDialogBindingModel bindingModel);

  @Nullable
  public LoginDialogBindingModel getBindingModel() {
    return mBindingModel;
  }

  @NonNull
  public static LayoutDialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot decides whether the inflated layout is added to root, as with LayoutInflater.
    return (LayoutDialogLoginBinding)DataBindingUtil.<LayoutDialogLoginBinding>inflate(inflater, R.layout.layout_dialog_login, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching.
    return (LayoutDialogLoginBinding)DataBindingUtil.<LayoutDialogLoginBinding>inflate(inflater, R.layout.layout_dialog_login, null, false, component);
  }

  public static LayoutDialogLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutDialogLoginBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds to a view already inflated from layout_dialog_login, instead of inflating a new one.
    return (LayoutDialogLoginBinding)bind(component, view, R.layout.layout_dialog_login);
  }
}
