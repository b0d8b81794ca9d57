/*
 * Declares the binding type for the partial_item_usercourse_hitdescription layout: it holds a
 * UserCourse model in the @Bindable field mBindingModel and leaves setBindingModel to a subclass.
 * Every inflate overload passes this same layout id to DataBindingUtil.inflate, and the overloads
 * without a DataBindingComponent fill in the default one; bind does the same for a view that
 * already exists.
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

import com.lorvaro.eschool.data.UserCourse;

public abstract class PartialItemUsercourseHitdescriptionBinding extends ViewDataBinding {
    @Bindable
    protected UserCourse mBindingModel;

    protected PartialItemUsercourseHitdescriptionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * A subclass must store the argument in mBindingModel for getBindingModel to return it; until
     * then getBindingModel returns null.
     */
    public abstract void setBindingModel(@Nullable UserCourse BindingModel);

    @Nullable
    public UserCourse getBindingModel() {
        return mBindingModel;
    }

    @NonNull
    public static PartialItemUsercourseHitdescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PartialItemUsercourseHitdescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<PartialItemUsercourseHitdescriptionBinding>inflate(inflater, com.lorvaro.eschool.R.layout.partial_item_usercourse_hitdescription, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PartialItemUsercourseHitdescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PartialItemUsercourseHitdescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return android.databinding.DataBindingUtil.<PartialItemUsercourseHitdescriptionBinding>inflate(inflater, com.lorvaro.eschool.R.layout.partial_item_usercourse_hitdescription, null, false, bindingComponent);
    }
    public static PartialItemUsercourseHitdescriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PartialItemUsercourseHitdescriptionBinding bind(@NonNull View view, @Nullable  DataBindingComponent bindingComponent) {
        // The binding found for the view under this layout id is cast to this abstract type.
        return (PartialItemUsercourseHitdescriptionBinding)bind(bindingComponent, view, com.lorvaro.eschool.R.layout.partial_item_usercourse_hitdescription);
    }
}
