/*
 * Binds the item_category_child layout. The class exposes no view fields and declares three
 * bindable variables: the category shown by the item, and two ObservableField holders for the
 * selected category and the selected parent. Subclasses implement the three setters, and the
 * getters only return the stored fields. Instances come from the inflate or bind factories, which
 * use the default component when none is passed.
 */
package com.lorvaro.eschool.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvaro.eschool.R;
import com.lorvaro.eschool.models.ICategory;

public abstract class ItemCategoryChildBinding extends ViewDataBinding {
  /**
   * Stays null until setBindingModel stores a value, so the getter can return null.
   */
  @Bindable
  protected ICategory mBindingModel;

  /**
   * Stored as a holder rather than a plain value. The selection can then change inside the holder
   * while the binding keeps the same reference.
   */
  @Bindable
  protected ObservableField<ICategory> mSelectedCategory;

  @Bindable
  protected ObservableField<ICategory> mSelectedCategoryParent;

  protected ItemCategoryChildBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  /**
   * Abstract here; the concrete binding decides how a new value reaches the views.
   */
  public abstract void setBindingModel(@Nullable ICategory bindingModel);

  @Nullable
  public ICategory getBindingModel() {
    return mBindingModel;
  }

  public abstract void setSelectedCategoryParent(
      @Nullable ObservableField<ICategory> selectedCategoryParent);

  @Nullable
  public ObservableField<ICategory> getSelectedCategoryParent() {
    return mSelectedCategoryParent;
  }

  public abstract void setSelectedCategory(@Nullable ObservableField<ICategory> selectedCategory);

  @Nullable
  public ObservableField<ICategory> getSelectedCategory() {
    return mSelectedCategory;
  }

  @NonNull
  public static ItemCategoryChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCategoryChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates R.layout.item_category_child and casts the result. attachToRoot decides whether the
    // new root is added to root.
    return (ItemCategoryChildBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_category_child, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemCategoryChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCategoryChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached from any parent, so the caller attaches getRoot() itself.
    return (ItemCategoryChildBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_category_child, null, false, bindingComponent);
  }

  public static ItemCategoryChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCategoryChildBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Reuses or creates the binding for a view already inflated from item_category_child.
    return (ItemCategoryChildBinding)bind(bindingComponent, view, R.layout.item_category_child);
  }
}
