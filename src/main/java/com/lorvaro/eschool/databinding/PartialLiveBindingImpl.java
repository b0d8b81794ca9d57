/*
 * Binding for the live panel that only locates views: the ScrollView and RecyclerView are found by
 * ID and handed to the base class, and no view takes a value from the model. The dirty flags are
 * kept, but executeBindings just clears them, and setPanelBindingModel stores the model without
 * asking for a rebind.
 */
package com.lorvaro.eschool.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lorvaro.eschool.R;
import com.lorvaro.eschool.models.binding.PanelBindingModel;

public class PartialLiveBindingImpl extends PartialLiveBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The scroll view goes to slot 1 and the list to slot 2; the constructor casts bindings[1]
        // and bindings[2] accordingly, so these indexes must match.
        sViewsWithIds.put(R.id.elementScrollView, 1);
        sViewsWithIds.put(R.id.elementList, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PartialLiveBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private PartialLiveBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields: nothing is registered, and onFieldChange returns false
        // regardless.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.widget.ScrollView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Here 28 is the ID of panelBindingModel, which differs from the 19 used for bindingModel
        // in the other bindings.
        if (28 == variableId) {
            setPanelBindingModel((PanelBindingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPanelBindingModel(@Nullable PanelBindingModel PanelBindingModel) {
        // Only stored: no view of this layout reads it.
        this.mPanelBindingModel = PanelBindingModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole update; it lets hasPendingBindings report false
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
