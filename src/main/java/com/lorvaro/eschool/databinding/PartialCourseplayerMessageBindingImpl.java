/*
 * Displays a UserCourse's tingkejindu value, scaled by 1000 and formatted with
 * StringHelper.intToTimespan, in a TextView, and puts the skip listener on the root LinearLayout.
 * The model is registered as an observable in slot 0, so whole-object change notifications mark it
 * dirty just as calling the setter does. The dirty bits are 0x1 for the model, 0x2 for the
 * listener and 0x4 for a full invalidate, and executeBindings applies only what those bits select.
 */
package com.lorvaro.eschool.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lorvaro.eschool.data.UserCourse;
import com.lorvaro.eschool.utility.StringHelper;

public class PartialCourseplayerMessageBindingImpl extends PartialCourseplayerMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Neither view is looked up by id; both are found through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public PartialCourseplayerMessageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PartialCourseplayerMessageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for observing the model.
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
                // 0x4 appears in both masks, 0x5 and 0x6, so a full invalidate rewrites both the
                // text and the listener.
                mDirtyFlags = 0x4L;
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
        if (49 == variableId) {
            setSkipBtnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (19 == variableId) {
            setBindingModel((UserCourse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSkipBtnClickListener(@Nullable android.view.View.OnClickListener SkipBtnClickListener) {
        this.mSkipBtnClickListener = SkipBtnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setBindingModel(@Nullable UserCourse BindingModel) {
        // Moves slot 0's change listener from any earlier model to this one, which may be null, so
        // later notifications from the new model arrive in onFieldChange with localFieldId 0.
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
                return onChangeBindingModel((UserCourse) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingModel(UserCourse BindingModel, int fieldId) {
        switch (fieldId) {
            // any change of the whole model
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        android.view.View.OnClickListener skipButtonClickListener = mSkipBtnClickListener;
        UserCourse bindingModel = mBindingModel;
        java.lang.Integer bindingModelTingkejindu = null;
        java.lang.String oldTextContainsBindingModelTingkejindu000On1000StringHelperIntToTimespanBindingModelTingkejindu = null;

        // Example: a null model or a null tingkejindu unboxes to 0, so the formatter gets 0; a
        // value of 90 sends 90000. The product is int arithmetic, so values above 2147483 wrap
        // around.
        if ((dirtyFlags & 0x5L) != 0) {
                // read bindingModel != null ? bindingModel.tingkejindu : null
                bindingModelTingkejindu = bindingModel != null ? bindingModel.tingkejindu : null;
                // read StringHelper.intToTimespan(safeUnbox(bindingModel.tingkejindu) * 1000)
                oldTextContainsBindingModelTingkejindu000On1000StringHelperIntToTimespanBindingModelTingkejindu = StringHelper.intToTimespan(android.databinding.ViewDataBinding.safeUnbox(bindingModelTingkejindu) * 1000);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // The listener goes on the whole root layout, so a tap anywhere in the message reaches
            // it, and a null listener removes it.
            this.mboundView0.setOnClickListener(skipButtonClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, oldTextContainsBindingModelTingkejindu000On1000StringHelperIntToTimespanBindingModelTingkejindu);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
