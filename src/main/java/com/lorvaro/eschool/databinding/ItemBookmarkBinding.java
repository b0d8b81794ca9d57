/*
 * Declares the abstract binding for the item_bookmark layout. It holds a delete button, an edit
 * box and two bindable variables: the bookmark shown and an observable field for the bookmark
 * being edited. Static inflate and bind helpers load or attach the layout through the default
 * binding component.
 */
package com.lorvaro.eschool.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorvaro.eschool.R;
import com.lorvaro.eschool.data.Bookmark;

public abstract class ItemBookmarkBinding extends ViewDataBinding {

    /**
     * The view references are final and set once by the constructor from the mapped layout.
     */
    public final ImageView elementDeleteButton;
    public final EditText elementEditText;
    @Bindable
    protected Bookmark mBindingModel;
    /**
     * A shared holder, so the bookmark being edited can be observed across items.
     */
    @Bindable
    protected ObservableField<Bookmark> mEditingBookmark;

    protected ItemBookmarkBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView elementDeleteButton, EditText elementEditText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.elementDeleteButton = elementDeleteButton;
        this.elementEditText = elementEditText;
    }

    /**
     * Subclasses store the value and request a rebind. The getter below only returns the stored
     * field.
     */
    public abstract void setBindingModel(Bookmark bindingModel);

    public Bookmark getBindingModel() {
        return mBindingModel;
    }

    public abstract void setEditingBookmark(ObservableField<Bookmark> editingBookmark);

    public ObservableField<Bookmark> getEditingBookmark() {
        return mEditingBookmark;
    }

    public static ItemBookmarkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so custom adapters registered there apply.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     *
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    public static ItemBookmarkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates R.layout.item_bookmark and returns its binding. attachToRoot decides whether
        // the view is added to root.
        return ViewDataBinding.<ItemBookmarkBinding>inflateInternal(inflater, R.layout.item_bookmark, root, attachToRoot, component);
    }

    public static ItemBookmarkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     *
     * @deprecated Use {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    public static ItemBookmarkBinding inflate(LayoutInflater inflater, Object component) {
        // Passes a null parent and false, so the returned view is detached and has no parent
        // layout params.
        return ViewDataBinding.<ItemBookmarkBinding>inflateInternal(inflater, R.layout.item_bookmark, null, false, component);
    }

    public static ItemBookmarkBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     *
     * @deprecated Use {@link #bind(View)}.
     */
    @Deprecated
    public static ItemBookmarkBinding bind(View view, Object component) {
        // Binds an existing view that must come from R.layout.item_bookmark. The result is cast to
        // this type.
        return (ItemBookmarkBinding) bind(component, view, R.layout.item_bookmark);
    }
}
