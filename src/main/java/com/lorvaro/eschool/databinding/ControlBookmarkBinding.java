/*
 * Gives typed access to the control_bookmark layout. The inflate and bind factories create or
 * attach an instance for that layout, and the elementList and elementListEmptyMessage fields
 * expose its views. A concrete subclass implements setBindingModel to push a BookmarkBindingModel
 * into the views. The overloads without a binding component pass the default component from
 * DataBindingUtil to the deprecated overloads that take one.
 */
package com.lorvaro.eschool.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvaro.eschool.R;
import com.lorvaro.eschool.controls.CourseBookmarkRecyclerView;
import com.lorvaro.eschool.models.binding.BookmarkBindingModel;

public abstract class ControlBookmarkBinding extends android.databinding.ViewDataBinding {
    @Bindable
    protected BookmarkBindingModel mBindingModel;
    public final CourseBookmarkRecyclerView elementList;
    public final TextView elementListEmptyMessage;

    /**
     * _localFieldCount tells the base class how many observable objects the subclass may register
     * for change callbacks.
     */
    protected ControlBookmarkBinding(Object _bindingComponent, View _root, int _localFieldCount, CourseBookmarkRecyclerView elementList, TextView elementListEmptyMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.elementList = elementList;
        this.elementListEmptyMessage = elementListEmptyMessage;
    }

    public abstract void setBindingModel(BookmarkBindingModel bindingModel);

    public BookmarkBindingModel getBindingModel() {
        return mBindingModel;
    }

    public static ControlBookmarkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ControlBookmarkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters, and the inflated view
        // is not added to it.
        return (ControlBookmarkBinding) ViewDataBinding.<ControlBookmarkBinding>inflateInternal(inflater, R.layout.control_bookmark, root, attachToRoot, bindingComponent);
    }

    public static ControlBookmarkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ControlBookmarkBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Passing a null root and false inflates a detached view with no parent layout parameters.
        return (ControlBookmarkBinding) ViewDataBinding.<ControlBookmarkBinding>inflateInternal(inflater, R.layout.control_bookmark, null, false, bindingComponent);
    }

    public static ControlBookmarkBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ControlBookmarkBinding bind(View view, Object bindingComponent) {
        // The layout id tells the base class which binding to create for the existing view.
        return (ControlBookmarkBinding) bind(bindingComponent, view, R.layout.control_bookmark);
    }

}
