/*
 * Abstract binding for the live panel that exposes its RecyclerView and ScrollView as public final
 * fields, set once in the constructor, and holds a PanelBindingModel under the name
 * panelBindingModel. A subclass implements the setter; getPanelBindingModel returns the stored
 * value, or null before one is set.
 */
package com.lorvaro.eschool.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import com.lorvaro.eschool.models.binding.PanelBindingModel;

public abstract class PartialLiveBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView elementList;
    @NonNull
    public final ScrollView elementScrollView;

    @Bindable
    protected PanelBindingModel mPanelBindingModel;

    protected PartialLiveBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        RecyclerView elementList, ScrollView elementScrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.elementList = elementList;
        this.elementScrollView = elementScrollView;
    }

    public abstract void setPanelBindingModel(@Nullable PanelBindingModel PanelBindingModel);

    @Nullable
    public PanelBindingModel getPanelBindingModel() {
        return mPanelBindingModel;
    }
}
