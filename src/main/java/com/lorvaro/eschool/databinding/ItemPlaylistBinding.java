/*
 * Declares the binding for the item_playlist layout: three bindable variables (an ObservableInt, a
 * Course and a UserCourse) with getters here and setters left to a subclass. The static inflate
 * and bind methods create or attach a binding through DataBindingUtil and cast the result to this
 * type. Overloads without a DataBindingComponent fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.lorvaro.eschool.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvaro.eschool.R;
import com.lorvaro.eschool.data.Course;
import com.lorvaro.eschool.data.UserCourse;

/**
 * A convenience class to access both the binding and inflation methods for a
 * single bound layout file.
 */
public abstract class ItemPlaylistBinding extends ViewDataBinding {
    /**
     * Held as an ObservableInt, so changes to its value can be observed instead of being set once.
     */
    @Bindable
    protected ObservableInt mActiveCourseId;
    @Bindable
    protected Course mCourse;
    @Bindable
    protected UserCourse mUserCourse;

    /**
     * localFieldCount is passed to ViewDataBinding and is the number of observable slots the
     * concrete subclass registers.
     */
    protected ItemPlaylistBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount
        );
    }
    /**
     * Abstract so the implementing subclass can record the value and request a rebind; the getters
     * only return the stored fields.
     */
    public abstract void setActiveCourseId(@Nullable ObservableInt ActiveCourseId);
    @Nullable
    public ObservableInt getActiveCourseId() {
        return mActiveCourseId;
    }
    public abstract void setCourse(@Nullable Course Course);
    @Nullable
    public Course getCourse() {
        return mCourse;
    }
    public abstract void setUserCourse(@Nullable UserCourse UserCourse);
    @Nullable
    public UserCourse getUserCourse() {
        return mUserCourse;
    }

    @NonNull
    public static ItemPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent
        ) {
        // Uses the item_playlist layout id, so the returned object is the binding created for that
        // layout.
        return (ItemPlaylistBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_playlist, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, so the caller must add binding.getRoot() to
        // a view hierarchy itself.
        return (ItemPlaylistBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_playlist, null, false, bindingComponent);
    }
    public static ItemPlaylistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemPlaylistBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view is expected to be the root of an inflated item_playlist layout, because the
        // result is cast to this class.
        return (ItemPlaylistBinding)bind(bindingComponent, view, R.layout.item_playlist);
    }
}
