/*
 * Abstract binding for a live-course row that holds the cover ImageView, located by the subclass
 * and passed in through the constructor, and a Course model that subclasses store through
 * setBindingModel.
 */
package com.lorvaro.eschool.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.lorvaro.eschool.data.Course;

public abstract class ItemLiveBinding extends ViewDataBinding {
    @NonNull
    public final ImageView elementCover;

    @Bindable
    protected Course mBindingModel;

    protected ItemLiveBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ImageView elementCover) {
        super(_bindingComponent, _root, _localFieldCount);
        this.elementCover = elementCover;
    }

    public abstract void setBindingModel(@Nullable Course BindingModel);
}
