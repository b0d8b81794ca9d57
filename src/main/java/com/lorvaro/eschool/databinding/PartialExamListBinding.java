/*
 * Declares the typed binding for the partial_exam_list layout, which holds the layout's
 * RecyclerView and two bindable variables: a PanelBindingModel and an ExamListBindingModel, whose
 * setters subclasses must supply. The static inflate and bind methods pass
 * R.layout.partial_exam_list to DataBindingUtil or to the inherited bind call and cast the result
 * to this type. The overloads without a DataBindingComponent use
 * DataBindingUtil.getDefaultComponent().
 */
package com.lorvaro.eschool.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvaro.eschool.R;
import com.lorvaro.eschool.models.binding.ExamListBindingModel;
import com.lorvaro.eschool.models.binding.PanelBindingModel;

public abstract class PartialExamListBinding extends ViewDataBinding {
  // views
  @NonNull
  public final RecyclerView elementList;
  // variables
  @Bindable
  protected PanelBindingModel mPanelBindingModel;
  @Bindable
  protected ExamListBindingModel mBindingModel;

  /**
   * localFieldCount goes to the superclass as the number of observer slots the subclass uses;
   * elementList must be the RecyclerView taken from this root.
   */
  protected PartialExamListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                   RecyclerView elementList) {
    super(bindingComponent, root, localFieldCount);
    this.elementList = elementList;
  }

  public abstract void setPanelBindingModel(@Nullable PanelBindingModel PanelBindingModel);

  /**
   * The getters return the protected fields as they stand, which is null if no setter has assigned
   * them.
   */
  @Nullable
  public PanelBindingModel getPanelBindingModel() {
    return mPanelBindingModel;
  }

  public abstract void setBindingModel(@Nullable ExamListBindingModel BindingModel);

  @Nullable
  public ExamListBindingModel getBindingModel() {
    return mBindingModel;
  }

  @NonNull
  public static PartialExamListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static PartialExamListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (PartialExamListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.partial_exam_list, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static PartialExamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static PartialExamListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // A null parent with attachToRoot false inflates the view detached, so the caller must add
    // getRoot() to a parent itself.
    return (PartialExamListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.partial_exam_list, null, false, bindingComponent);
  }
  public static PartialExamListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static PartialExamListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Calls the inherited static bind with this layout id; the cast throws ClassCastException if
    // the binding returned for the view is of another type.
    return (PartialExamListBinding)bind(bindingComponent, view, R.layout.partial_exam_list);
  }
}
