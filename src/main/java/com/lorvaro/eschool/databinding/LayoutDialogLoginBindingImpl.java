/*
 * Passes a LoginDialogBindingModel through to a DialogControl inside a RelativeLayout root.
 * Setting the model, or a whole-model notification from it, sets a dirty bit and requests a
 * rebind. executeBindings then hands the same model to the control. The binding watches one local
 * field, the model itself, and sets no view properties of its own.
 */
package com.lorvaro.eschool.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorvaro.eschool.models.binding.LoginDialogBindingModel;

public class LayoutDialogLoginBindingImpl extends LayoutDialogLoginBinding {

  @Nullable
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No view has its own id here; the two bound views are found by index alone.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  @NonNull
  private final com.lorvaro.eschool.controls.DialogControl mboundView1;

  public LayoutDialogLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // Two slots: 0 for the root RelativeLayout and 1 for the DialogControl.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private LayoutDialogLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // One observed local field, the model, which updateRegistration registers under id 0.
      super(bindingComponent, root, 1
          );
      this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
      this.mboundView0.setTag(null);
      this.mboundView1 = (com.lorvaro.eschool.controls.DialogControl) bindings[1];
      this.mboundView1.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 falls in mask 0x3, so the first pass hands the current model, possibly null, to the
        // control.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 19: bindingModel
    if (19 == variableId) {
      setBindingModel((com.lorvaro.eschool.models.binding.LoginDialogBindingModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBindingModel(@Nullable LoginDialogBindingModel BindingModel) {
    // Moves the observer to the new model, so its notifications reach onChangeBindingModel.
    updateRegistration(0, BindingModel);
    this.mBindingModel = BindingModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeBindingModel((com.lorvaro.eschool.models.binding.LoginDialogBindingModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBindingModel(com.lorvaro.eschool.models.binding.LoginDialogBindingModel BindingModel, int fieldId) {
    // Only whole-model notifications mark the binding dirty. A single property id returns false,
    // because the control receives the model object and not individual values.
    if (fieldId == com.lorvaro.eschool.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0;
      }
      com.lorvaro.eschool.models.binding.LoginDialogBindingModel bindingModel = mBindingModel;
      // 0x3 covers both a new or changed model and invalidateAll. The null model is passed on as
      // is.
      if ((dirtyFlags & 0x3L) != 0) {

          this.mboundView1.setBindingModel(bindingModel);
      }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): bindingModel
      flag 1 (0x2L): null
  flag mapping end*/
}
