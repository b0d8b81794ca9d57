/*
 * Abstract binding for the online-class panel with two variables, an OnlineClassBindingModel and a
 * PanelBindingModel, each stored by an abstract setter a subclass implements. Only the panel model
 * has a getter here, returning the stored value or null.
 */
package com.lorvaro.eschool.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorvaro.eschool.models.binding.OnlineClassBindingModel;
import com.lorvaro.eschool.models.binding.PanelBindingModel;

public abstract class PartialOnlineclassBinding extends ViewDataBinding {
    @Bindable
    protected OnlineClassBindingModel mBindingModel;
    @Bindable
    protected PanelBindingModel mPanelBindingModel;

    protected PartialOnlineclassBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setBindingModel(@Nullable OnlineClassBindingModel BindingModel);

    public abstract void setPanelBindingModel(@Nullable PanelBindingModel PanelBindingModel);

    @Nullable
    public PanelBindingModel getPanelBindingModel() {
        return mPanelBindingModel;
    }
}
