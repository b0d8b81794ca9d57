/*
 * Abstract binding for the partial_usercenter layout that holds a PanelBindingModel and offers
 * static inflate and bind factories, leaving setBindingModel to a subclass. Every factory goes
 * through DataBindingUtil with this layout id and casts the result to this type.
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

import com.lorvaro.eschool.models.binding.PanelBindingModel;

public abstract class PartialUsercenterBinding extends ViewDataBinding {

    /**
     * Returned as it is by getBindingModel; this class itself never assigns it.
     */
    @Bindable
    protected PanelBindingModel mBindingModel;

    /**
     * _localFieldCount is the number of observable slots the subclass uses, passed straight to
     * ViewDataBinding.
     */
    protected PartialUsercenterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setBindingModel(@Nullable PanelBindingModel BindingModel);

    @Nullable
    public PanelBindingModel getBindingModel() {
        return mBindingModel;
    }

    @NonNull
    public static PartialUsercenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PartialUsercenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast requires that the binding created for this layout is a subclass of this type.
        return (PartialUsercenterBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.lorvaro.eschool.R.layout.partial_usercenter, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PartialUsercenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PartialUsercenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached: no parent and attachToRoot false.
        return (PartialUsercenterBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.lorvaro.eschool.R.layout.partial_usercenter, null, false, bindingComponent);
    }
    public static PartialUsercenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PartialUsercenterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view of this layout that is already inflated instead of inflating a new one.
        return (PartialUsercenterBinding)bind(bindingComponent, view, com.lorvaro.eschool.R.layout.partial_usercenter);
    }
}
