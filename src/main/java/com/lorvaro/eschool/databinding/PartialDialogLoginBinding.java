/*
 * Declares the abstract binding for the partial_dialog_login layout, which exposes its
 * CaptchaControl directly and carries a LoginDialogBindingModel variable. A subclass supplies the
 * mapped captcha view and implements setBindingModel. The static inflate and bind overloads route
 * to DataBindingUtil with this layout's resource id, and they use the default component when none
 * is given.
 */
package com.lorvaro.eschool.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lorvaro.eschool.models.binding.LoginDialogBindingModel;

public abstract class PartialDialogLoginBinding extends android.databinding.ViewDataBinding {
    /**
     * Set once in the constructor from the view the subclass found, and never reassigned.
     */
    @NonNull
    public final com.lorvaro.eschool.controls.CaptchaControl elementCaptchaControl;
    @Bindable
    // variable name: bindingModel, type: LoginDialogBindingModel
    protected LoginDialogBindingModel mBindingModel;
    /**
     * The subclass passes the captcha view it pulled from the inflated layout.
     */
    protected PartialDialogLoginBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount
        , com.lorvaro.eschool.controls.CaptchaControl ElementCaptchaControl
        ) {
        super(bindingComponent, root, localFieldCount);
        this.elementCaptchaControl = ElementCaptchaControl;
    }
    /**
     * The subclass is expected to store the model and schedule a rebind.
     */
    public abstract void setBindingModel(@Nullable LoginDialogBindingModel BindingModel);
    @Nullable
    public LoginDialogBindingModel getBindingModel() { return mBindingModel; }
    @NonNull
    public static PartialDialogLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates using the global default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PartialDialogLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (PartialDialogLoginBinding)DataBindingUtil.<PartialDialogLoginBinding>inflate(inflater, com.lorvaro.eschool.R.layout.partial_dialog_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PartialDialogLoginBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PartialDialogLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the caller attaches the returned root view.
        return (PartialDialogLoginBinding)DataBindingUtil.<PartialDialogLoginBinding>inflate(inflater, com.lorvaro.eschool.R.layout.partial_dialog_login, null, false, bindingComponent);
    }
    public static PartialDialogLoginBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PartialDialogLoginBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from partial_dialog_login.
        return (PartialDialogLoginBinding)bind(bindingComponent, view, com.lorvaro.eschool.R.layout.partial_dialog_login);
    }
}
