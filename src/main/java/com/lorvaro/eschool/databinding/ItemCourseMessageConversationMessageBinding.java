/*
 * Declares the binding type for the item_course_message_conversation_message layout, which holds
 * one bindable CourseMessageItemBindingModel that a subclass applies to the views. The static
 * inflate and bind methods create or attach an instance through ViewDataBinding and cast it to
 * this type; the overloads without a component pass DataBindingUtil's default one.
 */
package com.lorvaro.eschool.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ItemCourseMessageConversationMessageBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected com.lorvaro.eschool.models.binding.CourseMessageItemBindingModel mBindingModel;

    //getters

    public com.lorvaro.eschool.models.binding.CourseMessageItemBindingModel getBindingModel() {
        return mBindingModel;
    }
    //setters
    public abstract void setBindingModel(com.lorvaro.eschool.models.binding.CourseMessageItemBindingModel BindingModel);

    protected ItemCourseMessageConversationMessageBinding(Object bindingComponent, View root_, int localFieldCount
    ) {
        // localFieldCount is the number of observable slots that the concrete subclass registers.
        super(bindingComponent, root_, localFieldCount);
    }
    public static com.lorvaro.eschool.databinding.ItemCourseMessageConversationMessageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.lorvaro.eschool.databinding.ItemCourseMessageConversationMessageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot false, the inflated view takes layout parameters from root but is not
        // added to it.
        return (ItemCourseMessageConversationMessageBinding) ViewDataBinding.inflateInternal(inflater, com.lorvaro.eschool.R.layout.item_course_message_conversation_message, root, attachToRoot, bindingComponent);
    }

    public static com.lorvaro.eschool.databinding.ItemCourseMessageConversationMessageBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.lorvaro.eschool.databinding.ItemCourseMessageConversationMessageBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // Inflates without a parent, so no container layout parameters apply to the root view.
        return (ItemCourseMessageConversationMessageBinding) ViewDataBinding.inflateInternal(inflater, com.lorvaro.eschool.R.layout.item_course_message_conversation_message, null, false, bindingComponent);
    }

    public static com.lorvaro.eschool.databinding.ItemCourseMessageConversationMessageBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.lorvaro.eschool.databinding.ItemCourseMessageConversationMessageBinding bind(View view, Object bindingComponent) {
        // Passes this layout's id, so the binding that is created matches the view's layout before
        // the cast.
        return (ItemCourseMessageConversationMessageBinding) bind(bindingComponent, view, com.lorvaro.eschool.R.layout.item_course_message_conversation_message);
    }

}
