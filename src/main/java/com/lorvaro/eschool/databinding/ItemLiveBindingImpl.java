/*
 * Binds one live-course row by copying the Course's name and jiaoshi fields into two TextViews.
 * The Course is registered as local field 0, so both a new model from setBindingModel and a change
 * reported through onFieldChange set bit 0x1; invalidateAll sets 0x2, and executeBindings rewrites
 * both texts when either bit is set.
 */
package com.lorvaro.eschool.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lorvaro.eschool.R;
import com.lorvaro.eschool.data.Course;

public class ItemLiveBindingImpl extends ItemLiveBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The cover image goes to slot 3, which the private constructor hands to the base class.
        sViewsWithIds.put(R.id.elementCover, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemLiveBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 to 2 are the root and the two TextViews, 3 is the cover.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemLiveBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; the 0x3 mask in executeBindings accepts it as well
                // as the model bit 0x1.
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
        if (19 == variableId) {
            setBindingModel((Course) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBindingModel(@Nullable Course BindingModel) {
        // Registering the course as local field 0 sends its own change events to onFieldChange;
        // passing null drops the old registration.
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
        // Only a change of the whole course (field 0) alters the name or the teacher.
        if (localFieldId == 0 && fieldId == 0) {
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
            // Flags are taken and cleared together under the lock, so a change made during the
            // update queues another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Course bindingModel = mBindingModel;
        java.lang.String bindingModelName = null;
        java.lang.String bindingModelJiaoshi = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model both texts are set to null, which clears the row rather than
            // leaving the previous course's values.
            if (bindingModel != null) {
                // read bindingModel.name
                bindingModelName = bindingModel.name;
                // read bindingModel.jiaoshi
                bindingModelJiaoshi = bindingModel.jiaoshi;
            }
            TextViewBindingAdapter.setText(this.mboundView1, bindingModelName);
            TextViewBindingAdapter.setText(this.mboundView2, bindingModelJiaoshi);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
