/*
 * Declares the binding for the dialog layout. It holds the bindable DialogBindingModel and the
 * dialog body ConstraintLayout, and offers static inflate and bind factories for
 * R.layout.layout_dialog. Subclasses implement setBindingModel, while getBindingModel returns
 * whatever mBindingModel currently holds.
 */
package com.lorvaro.eschool.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvaro.eschool.models.binding.DialogBindingModel;

public abstract class LayoutDialogBinding extends android.databinding.ViewDataBinding {

    /**
     * Starts null; getBindingModel returns it unchanged, so callers must handle null.
     */
    @Bindable
    protected DialogBindingModel mBindingModel;
    @NonNull
    public final android.support.constraint.ConstraintLayout elementDialogBody;

    protected LayoutDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ,android.support.constraint.ConstraintLayout elementDialogBody
    ) {
        // The local field count goes straight to the base class and sets how many observed fields
        // a subclass can register.
        super(_bindingComponent, _root, _localFieldCount);
        this.elementDialogBody = elementDialogBody;
    }
    public abstract void setBindingModel(@Nullable DialogBindingModel bindingModel);
    @Nullable
    public DialogBindingModel getBindingModel() {
        return mBindingModel;
    }

    @NonNull
    public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on R.layout.layout_dialog inflating to a LayoutDialogBinding subclass.
        return (LayoutDialogBinding)DataBindingUtil.<LayoutDialogBinding>inflate(inflater, com.lorvaro.eschool.R.layout.layout_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself.
        return (LayoutDialogBinding)DataBindingUtil.<LayoutDialogBinding>inflate(inflater, com.lorvaro.eschool.R.layout.layout_dialog, null, false, bindingComponent);
    }
    public static LayoutDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an already inflated view against the dialog layout id instead of inflating a new
        // one.
        return (LayoutDialogBinding)bind(bindingComponent, view, com.lorvaro.eschool.R.layout.layout_dialog);
    }
}
