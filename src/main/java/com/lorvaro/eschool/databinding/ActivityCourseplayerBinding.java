/*
 * Declares the binding class for the course player activity layout: typed references to four views
 * that have ids, and the bindable CoursePlayerBindingModel that drives them. The static inflate
 * and bind methods all route to DataBindingUtil with R.layout.activity_courseplayer, and the
 * overloads without a component fall back to the default DataBindingComponent. The concrete
 * subclass implements setBindingModel and the rest of the binding logic.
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
import android.widget.LinearLayout;

import com.lorvaro.eschool.R;
import com.lorvaro.eschool.browser.Browser;
import com.lorvaro.eschool.controls.CoursePlayer;
import com.lorvaro.eschool.controls.PlayList;
import com.lorvaro.eschool.models.binding.CoursePlayerBindingModel;

public abstract class ActivityCourseplayerBinding extends ViewDataBinding {
    @NonNull
    public final PlayList elementPlayList;
    @NonNull
    public final CoursePlayer elementPlayer;
    @NonNull
    public final LinearLayout elementTabContainer;
    @NonNull
    public final Browser elementTalk;
    /**
     * Written only through the subclass's setBindingModel, which also registers for change
     * notifications; assigning it directly would skip that registration.
     */
    @Bindable
    protected CoursePlayerBindingModel mBindingModel;

    /**
     * The view references arrive already resolved from the layout's binding array; localFieldCount
     * tells the base class how many observable slots to track.
     */
    protected ActivityCourseplayerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, PlayList elementPlayList, CoursePlayer elementPlayer, LinearLayout elementTabContainer, Browser elementTalk) {
        super(bindingComponent, root, localFieldCount);
        this.elementPlayList = elementPlayList;
        this.elementPlayer = elementPlayer;
        this.elementTabContainer = elementTabContainer;
        this.elementTalk = elementTalk;
    }

    @Nullable
    public CoursePlayerBindingModel getBindingModel() {
        return this.mBindingModel;
    }

    /**
     * Implementations must store the model, mark it dirty and schedule a rebind.
     */
    public abstract void setBindingModel(@Nullable CoursePlayerBindingModel coursePlayerBindingModel);

    /**
     * Inflates the layout into root using the default binding component; attachToRoot decides
     * whether the views are added to root.
     */
    @NonNull
    public static ActivityCourseplayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCourseplayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCourseplayerBinding) DataBindingUtil.inflate(inflater, R.layout.activity_courseplayer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCourseplayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and without attaching, so the caller must add the root view to a
     * hierarchy itself.
     */
    @NonNull
    public static ActivityCourseplayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCourseplayerBinding) DataBindingUtil.inflate(inflater, R.layout.activity_courseplayer, null, false, bindingComponent);
    }

    /**
     * Wraps an existing view tree that was inflated from activity_courseplayer, using the default
     * binding component.
     */
    public static ActivityCourseplayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from activity_courseplayer, because the result is cast to this type.
     */
    public static ActivityCourseplayerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCourseplayerBinding) bind(bindingComponent, view, R.layout.activity_courseplayer);
    }
}
