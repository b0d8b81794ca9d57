/*
 * Binds the item_category_parent layout. It exposes the children list control and its container,
 * and declares four bindable variables: the category, two selection holders and an isActive flag.
 * ItemCategoryParentBindingImpl below implements the setters. It passes both holders on to
 * elementCategoryChildren, shows or hides that list from isActive, and colours the title when the
 * selected parent's id matches this category's id. Instances come from the inflate and bind
 * factories, each filling in the default component when none is given.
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
import android.widget.LinearLayout;

import com.lorvaro.eschool.R;
import com.lorvaro.eschool.controls.CategoryChildrenList;
import com.lorvaro.eschool.models.ICategory;

public abstract class ItemCategoryParentBinding extends ViewDataBinding {
  /**
   * Receives the category's children, both selection holders and its visibility from the
   * implementation's executeBindings.
   */
  @NonNull
  public final CategoryChildrenList elementCategoryChildren;

  /**
   * Has an id but no binding expression, so it is only looked up and never updated by the binding.
   */
  @NonNull
  public final LinearLayout elementCategoryParentContainer;

  @Bindable
  protected ICategory mBindingModel;

  @Bindable
  protected ObservableField<ICategory> mSelectedCategory;

  @Bindable
  protected ObservableField<ICategory> mSelectedCategoryParent;

  /**
   * A primitive, so it reads false until setIsActive is called. False means the children list is
   * hidden.
   */
  @Bindable
  protected boolean mIsActive;

  protected ItemCategoryParentBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, CategoryChildrenList elementCategoryChildren,
      LinearLayout elementCategoryParentContainer) {
    super(bindingComponent, root, localFieldCount);
    this.elementCategoryChildren = elementCategoryChildren;
    this.elementCategoryParentContainer = elementCategoryParentContainer;
  }

  public abstract void setBindingModel(@Nullable ICategory bindingModel);

  @Nullable
  public ICategory getBindingModel() {
    return mBindingModel;
  }

  /**
   * Holds the parent whose id the implementation compares with bindingModel's id to choose the
   * title colour.
   */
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

  public abstract void setIsActive(boolean isActive);

  /**
   * Returns the stored flag only; it does not read any view state.
   */
  public boolean getIsActive() {
    return mIsActive;
  }

  @NonNull
  public static ItemCategoryParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCategoryParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates R.layout.item_category_parent and casts the result. attachToRoot decides whether
    // the new root joins root.
    return (ItemCategoryParentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_category_parent, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemCategoryParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCategoryParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Detached inflation: the caller must add getRoot() to a parent.
    return (ItemCategoryParentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_category_parent, null, false, bindingComponent);
  }

  public static ItemCategoryParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCategoryParentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Reuses or creates the binding for an already inflated item_category_parent view.
    return (ItemCategoryParentBinding)bind(bindingComponent, view, R.layout.item_category_parent);
  }
}
