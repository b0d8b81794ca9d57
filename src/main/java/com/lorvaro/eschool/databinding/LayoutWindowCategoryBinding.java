/*
 * Declares the binding for a category window layout with a back button and a CategoryList. It
 * carries three bindable variables: the category array and the selected category and its parent.
 * The static inflate and bind factories delegate to DataBindingUtil with the layout resource. The
 * concrete subclass supplies the setters and view updates.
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
import android.widget.Button;

import com.lorvaro.eschool.R;
import com.lorvaro.eschool.controls.CategoryList;
import com.lorvaro.eschool.models.ICategory;

public abstract class LayoutWindowCategoryBinding extends ViewDataBinding {
  @NonNull
  public final Button elementBackBtn;

  @NonNull
  public final CategoryList elementCategory;

  @Bindable
  protected ICategory[] mBindingModel;

  @Bindable
  protected ICategory mSelectedCategoryParent;

  @Bindable
  protected ICategory mSelectedCategory;

  protected LayoutWindowCategoryBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button elementBackBtn, CategoryList elementCategory) {
    // Stores the two views found in the layout so callers can reach them directly, for example to
    // set listeners on the back button.
    super(_bindingComponent, _root, _localFieldCount);
    this.elementBackBtn = elementBackBtn;
    this.elementCategory = elementCategory;
  }

  /**
   * The category array may be null; what the view shows then depends on the implementation.
   */
  public abstract void setBindingModel(@Nullable ICategory[] bindingModel);

  public abstract void setSelectedCategoryParent(@Nullable ICategory selectedCategoryParent);

  public abstract void setSelectedCategory(@Nullable ICategory selectedCategory);

  @Nullable
  public ICategory[] getBindingModel() {
    return mBindingModel;
  }

  @Nullable
  public ICategory getSelectedCategoryParent() {
    return mSelectedCategoryParent;
  }

  @Nullable
  public ICategory getSelectedCategory() {
    return mSelectedCategory;
  }

  @NonNull
  public static LayoutWindowCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent when none is supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWindowCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (LayoutWindowCategoryBinding)DataBindingUtil.<LayoutWindowCategoryBinding>inflate(inflater, R.layout.layout_window_category, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWindowCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWindowCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent and without attaching, so the caller adds the root view itself.
    return (LayoutWindowCategoryBinding)DataBindingUtil.<LayoutWindowCategoryBinding>inflate(inflater, R.layout.layout_window_category, null, false, component);
  }

  public static LayoutWindowCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutWindowCategoryBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds an existing view inflated from layout_window_category instead of inflating a new one.
    return (LayoutWindowCategoryBinding)bind(component, view, R.layout.layout_window_category);
  }
}
