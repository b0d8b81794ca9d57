/*
 * Gives typed access to the control_course_message_conversation layout. Its static inflate and
 * bind factories create a binding for that layout. The four final fields expose the emoticon
 * selector, guest description, message input and message list views. A concrete subclass supplies
 * setBindingModel to push a CourseMessageConversationBindingModel into the layout. Each overload
 * without a binding component forwards the default component from DataBindingUtil to the
 * deprecated overload that takes one.
 */
package com.lorvaro.eschool.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lorvaro.eschool.R;
import com.lorvaro.eschool.controls.EmoticonSelectorControl;
import com.lorvaro.eschool.controls.MessageConversationMessageRecyclerView;
import com.lorvaro.eschool.models.binding.CourseMessageConversationBindingModel;

public abstract class ControlCourseMessageConversationBinding extends android.databinding.ViewDataBinding {
    @Bindable
    protected CourseMessageConversationBindingModel mBindingModel;
    public final EmoticonSelectorControl elementEmoticonSelector;
    public final LinearLayout elementGuestDescription;
    public final EditText elementInputMessage;
    public final MessageConversationMessageRecyclerView elementList;

    /**
     * The view fields are final, so the views are fixed for the life of the binding;
     * _localFieldCount sizes the base class table of observed objects.
     */
    protected ControlCourseMessageConversationBinding(Object _bindingComponent, View _root, int _localFieldCount, EmoticonSelectorControl elementEmoticonSelector, LinearLayout elementGuestDescription, EditText elementInputMessage, MessageConversationMessageRecyclerView elementList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.elementEmoticonSelector = elementEmoticonSelector;
        this.elementGuestDescription = elementGuestDescription;
        this.elementInputMessage = elementInputMessage;
        this.elementList = elementList;
    }

    public abstract void setBindingModel(CourseMessageConversationBindingModel bindingModel);

    public CourseMessageConversationBindingModel getBindingModel() {
        return mBindingModel;
    }

    public static ControlCourseMessageConversationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot follow LayoutInflater: root supplies layout parameters and, when
        // attachToRoot is true, also becomes the parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ControlCourseMessageConversationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ControlCourseMessageConversationBinding) ViewDataBinding.<ControlCourseMessageConversationBinding>inflateInternal(inflater, R.layout.control_course_message_conversation, root, attachToRoot, bindingComponent);
    }

    public static ControlCourseMessageConversationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ControlCourseMessageConversationBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null root with false yields a view with no parent, for the caller to add later.
        return (ControlCourseMessageConversationBinding) ViewDataBinding.<ControlCourseMessageConversationBinding>inflateInternal(inflater, R.layout.control_course_message_conversation, null, false, bindingComponent);
    }

    public static ControlCourseMessageConversationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ControlCourseMessageConversationBinding bind(View view, Object bindingComponent) {
        // Binds to a view already inflated from this layout, passing its layout id so the base
        // class can create the matching binding.
        return (ControlCourseMessageConversationBinding) bind(bindingComponent, view, R.layout.control_course_message_conversation);
    }

}
