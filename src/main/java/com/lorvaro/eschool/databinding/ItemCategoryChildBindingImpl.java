/*
 * Binds one child-category row: a text view that shows the category name, with a color that marks
 * whether the row is highlighted. It reads two observable fields, the selected category and the
 * selected parent, plus a plain category model. The fields are registered in slots 0 and 1, but
 * the model is not observed, so only replacing the model triggers a rebind. Setters and field
 * callbacks set dirty bits under the object's lock, and executeBindings takes them, recomputes the
 * name and color, and writes them to the text view.
 */
package com.lorvaro.eschool.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.lorvaro.eschool.R;
import com.lorvaro.eschool.models.ICategory;

public class ItemCategoryChildBindingImpl extends ItemCategoryChildBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view needs an id entry here, so mapBindings gets no id map and 2 slots, one for the
        // root and one for the text view.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;

    public ItemCategoryChildBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemCategoryChildBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots, one for each selection field.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both the 0xf and 0xc masks, so the next pass sets both the name
                // and the color.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so the caller can tell that the variable does not belong to
        // this layout.
        if (89 == variableId) {
            setSelectedCategory((android.databinding.ObservableField<com.lorvaro.eschool.models.ICategory>) variable);
        }
        else if (90 == variableId) {
            setSelectedCategoryParent((android.databinding.ObservableField<com.lorvaro.eschool.models.ICategory>) variable);
        }
        else if (20 == variableId) {
            setBindingModel((com.lorvaro.eschool.models.ICategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectedCategory(android.databinding.ObservableField<com.lorvaro.eschool.models.ICategory> SelectedCategory) {
        // Moves the change listener to this field, so a later set() on it reaches
        // onChangeSelectedCategory.
        updateRegistration(0, SelectedCategory);
        this.mSelectedCategory = SelectedCategory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Override
    public void setSelectedCategoryParent(android.databinding.ObservableField<com.lorvaro.eschool.models.ICategory> SelectedCategoryParent) {
        updateRegistration(1, SelectedCategoryParent);
        this.mSelectedCategoryParent = SelectedCategoryParent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    @Override
    public void setBindingModel(com.lorvaro.eschool.models.ICategory BindingModel) {
        // Unlike the two field setters, this one makes no registration, so changes inside the
        // ICategory never reach onFieldChange.
        this.mBindingModel = BindingModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedCategory((android.databinding.ObservableField<com.lorvaro.eschool.models.ICategory>) object, fieldId);
            case 1 :
                return onChangeSelectedCategoryParent((android.databinding.ObservableField<com.lorvaro.eschool.models.ICategory>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedCategory(android.databinding.ObservableField<com.lorvaro.eschool.models.ICategory> SelectedCategory, int fieldId) {
        // Only field id 0 is handled; any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedCategoryParent(android.databinding.ObservableField<com.lorvaro.eschool.models.ICategory> SelectedCategoryParent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock, so changes made during
        // this pass trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<ICategory> selectedCategory = mSelectedCategory;
        ObservableField<ICategory> selectedCategoryParent = mSelectedCategoryParent;
        ICategory bindingModel = mBindingModel;
        boolean isChildOfSelectedParent = false;
        String bindingModelCategoryName = null;

        // Any input change recomputes whether the row belongs to the selected parent. A missing
        // parent counts as id 0 and safeUnbox turns a null parent id into 0, so when neither is
        // present the row counts as a child. Example: parent id 12 with model parent id 12 gives
        // bit 0x800, while model parent id 4 gives 0x400.
        if ((dirtyFlags & 0xfL) != 0) {
            ICategory selectedCategoryParentGet = null;
            if (selectedCategoryParent != null) {
                selectedCategoryParentGet = selectedCategoryParent.get();
            }
            Integer bindingModelParentId = bindingModel != null ? bindingModel.getParentId() : null;
            isChildOfSelectedParent = (selectedCategoryParentGet != null ? selectedCategoryParentGet.getCategoryId() : 0)
                    == ViewDataBinding.safeUnbox(bindingModelParentId);
            if (isChildOfSelectedParent) {
                dirtyFlags |= 0x800L;
            }
            else {
                dirtyFlags |= 0x400L;
            }
            // The name is reread only for model or full-refresh changes.
            if ((dirtyFlags & 0xcL) != 0 && bindingModel != null) {
                bindingModelCategoryName = bindingModel.getCategoryName();
            }
        }

        boolean noSelectedCategory = false;
        ICategory selectedCategoryGet = null;
        // The selected category is read only for child rows; 0x20 marks that nothing is selected
        // and 0x10 that something is.
        if ((dirtyFlags & 0x800L) != 0) {
            if (selectedCategory != null) {
                selectedCategoryGet = selectedCategory.get();
            }
            noSelectedCategory = selectedCategoryGet == null;
            if (noSelectedCategory) {
                dirtyFlags |= 0x20L;
            }
            else {
                dirtyFlags |= 0x10L;
            }
        }

        int bindingModelCategoryId = 0;
        boolean isCatchAllCategory = false;
        if ((dirtyFlags & 0x20L) != 0) {
            if (bindingModel != null) {
                bindingModelCategoryId = bindingModel.getCategoryId();
            }
            // With nothing selected, id -1 makes the row the highlighted catch-all entry; bit
            // 0x200 records this, and 0x100 records the other case, which moves on to comparing
            // ids.
            isCatchAllCategory = bindingModelCategoryId == -1;
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // A selection overrides the catch-all case, and rows outside the selected parent are
            // never catch-all.
            if (!noSelectedCategory) {
                isCatchAllCategory = false;
            }
            if (isCatchAllCategory) {
                dirtyFlags |= 0x200L;
            }
            else {
                dirtyFlags |= 0x100L;
            }
        }
        else {
            isCatchAllCategory = false;
        }

        // Example: selected id 30 and model id 30 under the selected parent give true. The model's
        // id is read directly, and the earlier copy is used only when the model is null.
        boolean isSelectedCategory = (dirtyFlags & 0x100L) != 0
                && (selectedCategoryGet != null ? selectedCategoryGet.getCategoryId() : 0)
                == (bindingModel != null ? bindingModel.getCategoryId() : bindingModelCategoryId);
        // with nothing selected the "-1" entry is highlighted, otherwise the selected category
        boolean isHighlighted = (dirtyFlags & 0x800L) != 0 && (isCatchAllCategory || isSelectedCategory);

        int textColor = 0;
        if ((dirtyFlags & 0xfL) != 0) {
            // Example: parent id 12, model parent id 12, nothing selected and model id -1 give
            // onlineclass_primary; a row under a different parent always gets text_bsbase.
            boolean useHighlightColor = isChildOfSelectedParent && isHighlighted;
            dirtyFlags |= useHighlightColor ? 0x80L : 0x40L;
            // The color resource is resolved through the text view's context.
            textColor = getColorFromResource(mboundView1, useHighlightColor ? R.color.onlineclass_primary : R.color.text_bsbase);
        }

        // The name changes only on model or full-refresh bits, while the color below follows any
        // of the four bits.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, bindingModelCategoryName);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // api target 1

            this.mboundView1.setTextColor(textColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
