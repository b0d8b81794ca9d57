/*
 * Binds one exam row: the exam name goes into one TextView, and a favourite label and colour go
 * into another, depending on whether the shared favourite-ID list contains this exam's Exam_Id.
 * Setters and observed field changes set bits in mDirtyFlags and request a rebind; executeBindings
 * later takes and clears those bits and rewrites only the views whose inputs changed. Bit 0x1
 * marks the favourite list, 0x2 the exam model, and 0x4 a full refresh.
 */
package com.lorvaro.eschool.databinding;

import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lorvaro.eschool.R;
import com.lorvaro.eschool.data.ExamBase;

import java.util.List;

public class ItemExamBindingImpl extends ItemExamBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the favourite element at slot 3 of the bindings array, which the private
        // constructor passes up to the base class as bindings[3].
        sViewsWithIds.put(R.id.elementFavorite, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemExamBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 4 slots: 0 to 2 are the root layout and the two TextViews, and 3 is
        // the view found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemExamBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field: the favourite list, registered as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Starts with a full refresh so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks used by executeBindings (0x6 and 0x7), so this one
                // bit redraws the name and the favourite view.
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
        // 19 is the ID of bindingModel and 56 that of favoriteIdList; any other ID returns false,
        // so the caller knows this binding has no such variable.
        if (19 == variableId) {
            setBindingModel((ExamBase) variable);
        }
        else if (56 == variableId) {
            setFavoriteIdList((ObservableField<List<Integer>>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBindingModel(@Nullable ExamBase BindingModel) {
        // ExamBase is not observable, so it is stored without a registration.
        this.mBindingModel = BindingModel;
        synchronized(this) {
            // Bit 0x2 redraws both the name and the favourite view, because both read the model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setFavoriteIdList(@Nullable ObservableField<List<Integer>> FavoriteIdList) {
        // Registering the field as local field 0 routes its later set calls to onFieldChange; a
        // new or null field replaces the previous registration.
        updateRegistration(0, FavoriteIdList);
        this.mFavoriteIdList = FavoriteIdList;
        synchronized(this) {
            // Bit 0x1 only reaches the favourite block (mask 0x7), not the name block (mask 0x6).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ObservableField.set reports field 0.
        if (localFieldId == 0 && fieldId == 0) {
            // Returning true marks the binding as needing a rebind; the flag makes executeBindings
            // recompute isFavorite from the list's new contents.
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
            // Reading and clearing the flags under one lock means a change arriving during the
            // update sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExamBase bindingModel = mBindingModel;
        ObservableField<List<Integer>> favoriteIdList = mFavoriteIdList;
        List<Integer> favoriteIdListGet = null;
        boolean isFavorite = false;

        // Mask 0x6 covers a model change or a full refresh. Example: only the list changed, so
        // dirtyFlags is 0x1, 0x1 & 0x6 is 0, and the name is left as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            // read bindingModel.Exam_Name
            TextViewBindingAdapter.setText(this.mboundView1, bindingModel != null ? bindingModel.Exam_Name : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // read favoriteIdList.get().contains(bindingModel.Exam_Id)
            favoriteIdListGet = favoriteIdList != null ? favoriteIdList.get() : null;
            // False when the list, its value or the model is null, so the row then shows "收藏" in
            // the text_bsbase colour.
            isFavorite = favoriteIdListGet != null && bindingModel != null && favoriteIdListGet.contains(bindingModel.Exam_Id);
            TextViewBindingAdapter.setText(this.mboundView2, isFavorite ? "已收藏" : "收藏");
            this.mboundView2.setTextColor(isFavorite ? getColorFromResource(mboundView2, R.color.text_red) : getColorFromResource(mboundView2, R.color.text_bsbase));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
