/*
 * Abstract base for the item_tag layout binding that holds a Tag and an observable active tag id,
 * with abstract setters left to a concrete subclass. The static inflate and bind factories fall
 * back to DataBindingUtil's default component when none is given, and they cast the base-class
 * result to this type.
 */
package com.lorvaro.eschool.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvaro.eschool.R;
import com.lorvaro.eschool.data.Tag;

public abstract class ItemTagBinding extends ViewDataBinding {


    public abstract void setTag(Tag tag);
    @Bindable
    protected Tag mTag;


    /**
     * The id is held as an ObservableInt, so the binding can follow changes to the active tag
     * without a new setter call.
     */
    public abstract void setActiveTagId(ObservableInt activeTagId);
    @Bindable
    protected ObservableInt mActiveTagId;


    @SuppressWarnings("ConstantConditions")
    protected ItemTagBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public Tag getTag() {
        return this.mTag;
    }
    public ObservableInt getActiveTagId() {
        return this.mActiveTagId;
    }

    /**
     * Passes the default binding component to the four-argument overload, which inflates
     * R.layout.item_tag.
     */
    public static ItemTagBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemTagBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ItemTagBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_tag, root, attachToRoot, component);
    }
    public static ItemTagBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemTagBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with attachToRoot false returns a binding whose root is not yet placed in
        // any view group.
        return (ItemTagBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_tag, null, false, component);
    }
    public static ItemTagBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemTagBinding bind(View view, Object component) {
        // The view must be a root inflated from R.layout.item_tag, because the result is cast to
        // this type.
        return (ItemTagBinding)bind(component, view, R.layout.item_tag);
    }
}
