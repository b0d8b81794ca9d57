/*
 * Connects a layout whose root LinearLayout holds a CategoryList and a back button to three
 * variables: the category array, the selected category and the selected parent. Each setter stores
 * its value, sets one dirty bit and asks for a rebind. executeBindings later takes a snapshot of
 * the bits and clears them under the lock, then pushes only the changed values into the
 * CategoryList.
 */
package com.lorvaro.eschool.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lorvaro.eschool.R;

public class LayoutWindowCategoryBindingImpl extends LayoutWindowCategoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The back button is found by its id and put in slot 2, while slots 0 and 1 (the root and
        // the category list) are found by tag.
        sViewsWithIds.put(R.id.elementBackBtn, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutWindowCategoryBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 3 views, and the private constructor reads them by those
        // slot indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutWindowCategoryBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (com.lorvaro.eschool.controls.CategoryList) bindings[1]
            );
        this.elementCategory.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass writes all three values, null ones
        // included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is a bit outside the per-variable bits (0x1 selected, 0x2 array, 0x4
                // parent), and every mask in executeBindings includes it, so a full invalidate
                // re-applies all three values.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (51 == variableId) {
            setSelectedCategory((com.lorvaro.eschool.models.ICategory) variable);
        }
        else if (19 == variableId) {
            setBindingModel((com.lorvaro.eschool.models.ICategory[]) variable);
        }
        else if (11 == variableId) {
            setSelectedCategoryParent((com.lorvaro.eschool.models.ICategory) variable);
        }
        else {
            // An unknown id returns false and leaves all state untouched.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectedCategory(@Nullable com.lorvaro.eschool.models.ICategory SelectedCategory) {
        this.mSelectedCategory = SelectedCategory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setBindingModel(@Nullable com.lorvaro.eschool.models.ICategory[] BindingModel) {
        this.mBindingModel = BindingModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setSelectedCategoryParent(@Nullable com.lorvaro.eschool.models.ICategory SelectedCategoryParent) {
        this.mSelectedCategoryParent = SelectedCategoryParent;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here (the local field count is 0), so there is never
        // a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags inside the lock means a setter called during the pass
            // sets fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvaro.eschool.models.ICategory selectedCategory = mSelectedCategory;
        com.lorvaro.eschool.models.ICategory[] bindingModel = mBindingModel;
        com.lorvaro.eschool.models.ICategory selectedCategoryParent = mSelectedCategoryParent;

        // Example: after only setSelectedCategory the flags are 0x1, so 0x1&0x9 is nonzero while
        // 0x1&0xc and 0x1&0xa are 0, and only setSelectedCategory reaches the list.
        long dirtySelectedCategory = dirtyFlags & 0x9L;
        long dirtySelectedCategoryParent = dirtyFlags & 0xcL;
        boolean dirtyBindingModel = (dirtyFlags & 0xaL) != 0L;

        // Within one pass the list always receives the categories first, then the parent, then the
        // selection.
        if (dirtyBindingModel) {
            this.elementCategory.setCategories(bindingModel);
        }
        if (dirtySelectedCategoryParent != 0) {
            this.elementCategory.setSelectedCategoryParent(selectedCategoryParent);
        }
        if (dirtySelectedCategory != 0) {
            this.elementCategory.setSelectedCategory(selectedCategory);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
