/*
 * Abstract binding for the main activity's layout that holds one PanelBindingModel in
 * mBindingModel; a subclass implements setBindingModel, and getBindingModel returns whatever was
 * last stored, or null before any model has been set.
 */
package com.lorvaro.eschool.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorvaro.eschool.models.binding.PanelBindingModel;

public abstract class ActivityMainBinding extends ViewDataBinding {
    @Bindable
    protected PanelBindingModel mBindingModel;

    protected ActivityMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setBindingModel(@Nullable PanelBindingModel BindingModel);

    @Nullable
    public PanelBindingModel getBindingModel() {
        return mBindingModel;
    }
}
