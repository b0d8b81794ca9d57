/*
 * Declares the binding for the `item_usercourse` layout. It holds a `UserCourse` model and two
 * click listeners as `@Bindable` fields, and leaves their setters abstract for a subclass that
 * updates the views. Every static `inflate` and `bind` factory goes through `DataBindingUtil`,
 * using its default component when none is passed, and casts the result to this type. The
 * overloads without a parent inflate detached, with a null root and `attachToRoot` false.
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

import com.lorvaro.eschool.R;
import com.lorvaro.eschool.data.UserCourse;

public abstract class ItemUsercourseBinding extends ViewDataBinding {
    /**
     * `_localFieldCount` is handed to `ViewDataBinding` and sizes the observable slots the
     * subclass can register.
     */
    protected ItemUsercourseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Each getter returns its protected field as last stored by the subclass's setter, or null
     * before any set.
     */
    public abstract void setBindingModel(@Nullable UserCourse BindingModel);
    @Nullable
    public UserCourse getBindingModel() {
        return mBindingModel;
    }
    public abstract void setOnDeleteCacheBtnClick(@Nullable View.OnClickListener onDeleteCacheBtnClick);
    @Nullable
    public View.OnClickListener getOnDeleteCacheBtnClick() {
        return mOnDeleteCacheBtnClick;
    }
    public abstract void setOnItemContentClick(@Nullable View.OnClickListener onItemContentClick);
    @Nullable
    public View.OnClickListener getOnItemContentClick() {
        return mOnItemContentClick;
    }
    // variable names
    @Bindable
    protected UserCourse mBindingModel;
    @Bindable
    protected View.OnClickListener mOnDeleteCacheBtnClick;
    @Bindable
    protected View.OnClickListener mOnItemContentClick;
    @NonNull
    public static ItemUsercourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemUsercourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemUsercourseBinding)DataBindingUtil.<ItemUsercourseBinding>inflate(inflater, R.layout.item_usercourse, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemUsercourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemUsercourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ItemUsercourseBinding)DataBindingUtil.<ItemUsercourseBinding>inflate(inflater, R.layout.item_usercourse, null, false, bindingComponent);
    }
    /**
     * The view must come from `R.layout.item_usercourse`; that layout id is passed along for the
     * lookup.
     */
    public static ItemUsercourseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemUsercourseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemUsercourseBinding)bind(bindingComponent, view, R.layout.item_usercourse);
    }
}
