/*
 * Abstract binding for the settings layout whose single variable is a SettingsActivity, held in
 * mBindingModel; unlike the main binding it has no getter, so the only way in is the abstract
 * setBindingModel a subclass supplies.
 */
package com.lorvaro.eschool.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorvaro.eschool.activity.SettingsActivity;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
    @Bindable
    protected SettingsActivity mBindingModel;

    protected ActivitySettingsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setBindingModel(@Nullable SettingsActivity BindingModel);
}
