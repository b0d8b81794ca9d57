/*
 * Keeps the control_bookmark views in step with a BookmarkBindingModel using a bit set of dirty
 * flags. setBindingModel and the change callbacks from the model and its onAddBtnClick field set
 * bits, and requestRebind schedules a pass. executeBindings then takes and clears the bits and
 * updates only the views whose inputs changed. Bit 0x1 marks onAddBtnClick, 0x2 the model itself,
 * 0x4 isLoading and 0x8 a full refresh.
 */
package com.lorvaro.eschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaro.eschool.R;
import com.lorvaro.eschool.controls.CourseBookmarkRecyclerView;
import com.lorvaro.eschool.models.binding.BookmarkBindingModel;

public class ControlBookmarkBindingImpl extends ControlBookmarkBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression are stored at slots 3 and 4 of the bindings
        // array, after the three views at slots 0 to 2 that this class binds itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.elementList, 3);
        sViewsWithIds.put(R.id.elementListEmptyMessage, 4);
    }
    private final LinearLayout mboundView0;
    private final SwipeRefreshLayout mboundView1;
    private final LinearLayout mboundView2;

    public ControlBookmarkBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ControlBookmarkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved: slot 0 for the onAddBtnClick ObservableField and slot 1
        // for the binding model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (CourseBookmarkRecyclerView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (SwipeRefreshLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the initial all-ones flags with 0x8, so the first pass sets every
        // bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 20: bindingModel
        if (20 == variableId) {
            setBindingModel((BookmarkBindingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBindingModel(BookmarkBindingModel BindingModel) {
        // Registering in slot 1 moves change listening from the old model to the new one, so later
        // property changes reach onChangeBindingModel.
        updateRegistration(1, BindingModel);
        this.mBindingModel = BindingModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBindingModelOnAddBtnClick((ObservableField<View.OnClickListener>) object, fieldId);
            case 1 :
                return onChangeBindingModel((BookmarkBindingModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingModelOnAddBtnClick(ObservableField<View.OnClickListener> BindingModelOnAddBtnClick, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingModel(BookmarkBindingModel BindingModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 56: isLoading
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isLoadingGetValue = false;
        View.OnClickListener bindingModelOnAddBtnClickGetValue = null;
        BookmarkBindingModel bindingModel = mBindingModel;
        ObservableField<View.OnClickListener> bindingModelOnAddBtnClick = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xb combines the full, model and onAddBtnClick bits; any of them means the click
            // listener must be read again.
            if ((dirtyFlags & 0xbL) != 0) {
                    if (bindingModel != null) {
                        // read bindingModel.onAddBtnClick
                        bindingModelOnAddBtnClick = bindingModel.onAddBtnClick;
                    }
                    // Re-registering slot 0 on the field the model now holds means a later set on
                    // that field raises the 0x1 bit.
                    updateRegistration(0, bindingModelOnAddBtnClick);

                    if (bindingModelOnAddBtnClick != null) {
                        // read bindingModel.onAddBtnClick.get()
                        bindingModelOnAddBtnClickGetValue = bindingModelOnAddBtnClick.get();
                    }
            }
            // Example: when only isLoading changes, the flags are 0x4. Then 0x4 & 0xb is 0, so the
            // click listener is skipped. 0x4 & 0xe is non-zero, so isLoading is read and
            // setRefreshing runs. 0x4 & 0xa is 0, so the refresh listener stays as it is.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (bindingModel != null) {
                        // read bindingModel.isLoading
                        isLoadingGetValue = bindingModel.getIsLoading();
                    }
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The model itself serves as the refresh listener of the SwipeRefreshLayout; with a
            // null model the listener is cleared and refreshing is set to false.
            this.mboundView1.setOnRefreshListener(bindingModel);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.mboundView1.setRefreshing(isLoadingGetValue);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.mboundView2.setOnClickListener(bindingModelOnAddBtnClickGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
