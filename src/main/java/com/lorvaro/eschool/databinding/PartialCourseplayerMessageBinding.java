/*
 * Declares the abstract binding for the partial_courseplayer_message layout, which holds a
 * skip-button click listener and a UserCourse model. A subclass implements the setters and decides
 * how each value reaches the views. The static inflate and bind helpers all go through
 * DataBindingUtil, and the overloads without a component pass the default one.
 */
package com.lorvaro.eschool.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lorvaro.eschool.data.UserCourse;

public abstract class PartialCourseplayerMessageBinding extends android.databinding.ViewDataBinding {
    @Bindable
    // variable name: skipBtnClickListener, type: android.view.View.OnClickListener
    protected android.view.View.OnClickListener mSkipBtnClickListener;
    @Bindable
    // variable name: bindingModel, type: UserCourse
    protected UserCourse mBindingModel;
    /**
     * localFieldCount is the number of observable slots the subclass tracks, and it is passed
     * unchanged to ViewDataBinding.
     */
    protected PartialCourseplayerMessageBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setSkipBtnClickListener(@Nullable android.view.View.OnClickListener SkipBtnClickListener);
    @Nullable
    public android.view.View.OnClickListener getSkipBtnClickListener() { return mSkipBtnClickListener; }
    public abstract void setBindingModel(@Nullable UserCourse BindingModel);
    @Nullable
    public UserCourse getBindingModel() { return mBindingModel; }
    @NonNull
    public static PartialCourseplayerMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, so any custom adapters come from whatever was set
        // globally.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PartialCourseplayerMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (PartialCourseplayerMessageBinding)DataBindingUtil.<PartialCourseplayerMessageBinding>inflate(inflater, com.lorvaro.eschool.R.layout.partial_courseplayer_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PartialCourseplayerMessageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PartialCourseplayerMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root's layout parameters are not
        // resolved and the caller must add the view itself.
        return (PartialCourseplayerMessageBinding)DataBindingUtil.<PartialCourseplayerMessageBinding>inflate(inflater, com.lorvaro.eschool.R.layout.partial_courseplayer_message, null, false, bindingComponent);
    }
    public static PartialCourseplayerMessageBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PartialCourseplayerMessageBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Works only on a view inflated from this layout. The cast assumes the binding found for
        // that layout is of this type.
        return (PartialCourseplayerMessageBinding)bind(bindingComponent, view, com.lorvaro.eschool.R.layout.partial_courseplayer_message);
    }
}
