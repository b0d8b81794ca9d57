/*
 * Binds a one-line summary of a UserCourse's two counts, read through getTingkenum and
 * getKtingkenum, into a single TextView. The UserCourse is observed as local field 0: a new model,
 * or a change to the whole object or either count, sets bit 0x1, invalidateAll sets 0x2, and
 * executeBindings rebuilds the text when either bit is set.
 */
package com.lorvaro.eschool.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorvaro.eschool.data.UserCourse;

public class PartialItemUsercourseHitdescriptionBindingImpl extends PartialItemUsercourseHitdescriptionBinding {

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public PartialItemUsercourseHitdescriptionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots and no ID table: the root LinearLayout at 0 and the TextView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private PartialItemUsercourseHitdescriptionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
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
            setBindingModel((UserCourse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBindingModel(@Nullable UserCourse BindingModel) {
        // Registering the model as local field 0 routes its property changes to onFieldChange;
        // null drops the previous registration.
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
        // 0: the whole user course, 13: tingkenum, 37: ktingkenum.
        if (localFieldId == 0 && (fieldId == 0 || fieldId == 13 || fieldId == 37)) {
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
            // Taking and clearing the flags in one locked step keeps a change made during the
            // update for the next pass.
            mDirtyFlags = 0;
        }
        UserCourse bindingModel = mBindingModel;

        // Example: tingkenum 3 and ktingkenum 10 give "已听 3 次，可听 10 次"; a null model sets the text
        // to null.
        if ((dirtyFlags & 0x3L) != 0) {
            // read "已听 " + bindingModel.tingkenum + " 次，可听 " + bindingModel.ktingkenum + " 次"
            TextViewBindingAdapter.setText(this.mboundView1, bindingModel == null ? null
                    : "已听 " + bindingModel.getTingkenum() + " 次，可听 " + bindingModel.getKtingkenum() + " 次");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
