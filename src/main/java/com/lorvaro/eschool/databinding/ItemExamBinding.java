/*
 * Binds the item_exam layout. It exposes the elementFavorite view and declares two bindable
 * variables: an ExamBase item and an ObservableField holding a list of Integer values. A concrete
 * subclass implements the setters, and the getters only return the stored fields. The static
 * inflate and bind overloads create or find the binding for R.layout.item_exam, using the default
 * component when none is passed.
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
import com.lorvaro.eschool.data.ExamBase;

import java.util.List;

public abstract class ItemExamBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout elementFavorite;

  @Bindable
  protected ExamBase mBindingModel;

  /**
   * A set() on the holder is reported to listeners. Changes made inside the List it already holds
   * are not reported through the field, so a changed list has to be set() again.
   */
  @Bindable
  protected ObservableField<List<Integer>> mFavoriteIdList;

  protected ItemExamBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      LinearLayout elementFavorite) {
    super(bindingComponent, root, localFieldCount);
    // Stored unchanged; a null from the view mapping would only show later, when the field is
    // used.
    this.elementFavorite = elementFavorite;
  }

  public abstract void setBindingModel(@Nullable ExamBase bindingModel);

  @Nullable
  public ExamBase getBindingModel() {
    return mBindingModel;
  }

  public abstract void setFavoriteIdList(@Nullable ObservableField<List<Integer>> favoriteIdList);

  @Nullable
  public ObservableField<List<Integer>> getFavoriteIdList() {
    return mFavoriteIdList;
  }

  @NonNull
  public static ItemExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates R.layout.item_exam and casts the result. attachToRoot decides whether the new root
    // is added to root.
    return (ItemExamBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_exam, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the caller adds getRoot() to a hierarchy.
    return (ItemExamBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_exam, null, false, bindingComponent);
  }

  public static ItemExamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemExamBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Reuses or creates the binding for a view already inflated from item_exam.
    return (ItemExamBinding)bind(bindingComponent, view, R.layout.item_exam);
  }
}
