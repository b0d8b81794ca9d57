/*
 * Binds an exam-list screen to two models: an ExamListBindingModel drives a parent-category label,
 * a selected-category label and its visibility, and the swipe-refresh spinner, while a
 * PanelBindingModel is only read when one of three clickable rows is tapped. Setters and observed
 * property changes OR bits into mDirtyFlags under a lock and request a rebind. executeBindings
 * later takes a snapshot of those bits, clears them, reads only the model values the bits call for
 * and writes only the affected views. Click and refresh listeners are created once in the
 * constructor, attached on the first full pass, and route back by a numeric source id to the two
 * callback methods at the end.
 */
package com.lorvaro.eschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvaro.eschool.R;

/**
 * Implements both listener interfaces so the five listener objects can call back into this one
 * instance, passing their source ids 1 to 5.
 */
public class PartialExamListBindingImpl extends PartialExamListBinding implements com.lorvaro.eschool.generated.callback.OnClickListener.Listener, com.lorvaro.eschool.generated.callback.OnRefreshListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only elementList is located by id; it lands in slot 9 of the bindings array, which the
        // constructor hands to the superclass as the RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.elementList, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * Shows the selected category's parent name, or a fixed placeholder text when there is no
     * parent.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Has no text binding; only its visibility follows the selected category, together with
     * mboundView7.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Shows the selected category's name, with the same visibility as mboundView6.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Its spinner state mirrors bindingModel.isLoading, and pulling it fires the refresh callback
     * with id 5.
     */
    @NonNull
    private final SwipeRefreshLayout mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    @Nullable
    private final SwipeRefreshLayout.OnRefreshListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;

    /**
     * mapBindings collects 10 views, slots 0 to 9, matching the fields below plus the RecyclerView
     * in slot 9.
     */
    public PartialExamListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PartialExamListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable registrations: slot 0 for bindingModel and slot 1 for
        // panelBindingModel, matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[9]
            );
        // Each mapped view has its tag cleared once it has been captured in a field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (SwipeRefreshLayout) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback43 = new com.lorvaro.eschool.generated.callback.OnClickListener(this, 1);
        // Each listener carries the source id used by the callback switches: 1 for mCallback43
        // (row 1), 2 for row 2, 3 for row 3, 4 for row 4 and 5 for the refresh listener, so the
        // id, not the number in the field name, decides the action.
        mCallback44 = new com.lorvaro.eschool.generated.callback.OnClickListener(this, 2);
        mCallback47 = new com.lorvaro.eschool.generated.callback.OnRefreshListener(this, 5);
        mCallback45 = new com.lorvaro.eschool.generated.callback.OnClickListener(this, 3);
        mCallback46 = new com.lorvaro.eschool.generated.callback.OnClickListener(this, 4);
        // Schedules the first full pass, which fills every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because every view-writing mask in executeBindings
                // contains 0x20, so this one bit already forces every read and write.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one that executeBindings ignores such as 0x2, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only ids 19 and 28 are accepted; any other id returns false and changes nothing, and an
        // object of the wrong type fails at the cast.
        boolean variableSet = true;
        // 19: bindingModel
        if (19 == variableId) {
            setBindingModel((com.lorvaro.eschool.models.binding.ExamListBindingModel) variable);
        }
        // 28: panelBindingModel
        else if (28 == variableId) {
            setPanelBindingModel((com.lorvaro.eschool.models.binding.PanelBindingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBindingModel(@Nullable com.lorvaro.eschool.models.binding.ExamListBindingModel BindingModel) {
        // Moves the change listener in slot 0 to the new model so its later property changes reach
        // onChangeBindingModel; bit 0x1 is in the masks 0x31, 0x25 and 0x29, so all model-driven
        // views are refreshed.
        updateRegistration(0, BindingModel);
        this.mBindingModel = BindingModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setPanelBindingModel(@Nullable com.lorvaro.eschool.models.binding.PanelBindingModel PanelBindingModel) {
        // Bit 0x2 appears in no mask in executeBindings, so a new panel model redraws nothing; it
        // is only read when a row is clicked.
        updateRegistration(1, PanelBindingModel);
        this.mPanelBindingModel = PanelBindingModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the one passed to updateRegistration; a true result tells the base
        // class that the change needs a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeBindingModel((com.lorvaro.eschool.models.binding.ExamListBindingModel) object, fieldId);
            case 1 :
                return onChangePanelBindingModel((com.lorvaro.eschool.models.binding.PanelBindingModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps property ids to dirty bits: 0 to 0x1, 11 to 0x4, 51 to 0x8 and 18 to 0x10, while other
     * ids return false. For example an isLoading change sets 0x10, which only mask 0x31 contains,
     * so only setRefreshing runs.
     */
    private boolean onChangeBindingModel(com.lorvaro.eschool.models.binding.ExamListBindingModel BindingModel, int fieldId) {
        // 0: whole model
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 11: selectedCategoryParent
        else if (fieldId == 11) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 51: selectedCategory
        else if (fieldId == 51) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // 18: isLoading
        else if (fieldId == 18) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-model change counts, and the bit it sets triggers no view update, as in
     * setPanelBindingModel.
     */
    private boolean onChangePanelBindingModel(com.lorvaro.eschool.models.binding.PanelBindingModel PanelBindingModel, int fieldId) {
        // 0: whole model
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
        // Copying and clearing under the same lock that the setters use means a change arriving
        // during this pass sets fresh bits and schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvaro.eschool.models.binding.ExamListBindingModel bindingModel = mBindingModel;
        com.lorvaro.eschool.models.binding.PanelBindingModel panelBindingModel = mPanelBindingModel;
        int bindingModelSelectedCategoryIdNInt10vPInt0InBindingModelSelectedCategoryCategoryIdI = 0;
        java.lang.String bindingModelSelectedCategoryParentCategoryName = null;
        boolean bindingModelSelectedCategoryParentIsNull = false;
        com.lorvaro.eschool.models.ICategory bindingModelSelectedCategoryParent = null;
        boolean bindingModelSelectedCategoryIsNull = false;
        boolean bindingModelIsLoading = false;
        java.lang.String bindingModelSelectedCategoryParentIsNullBindingModelSelectedCategoryCategoryNameIIndexedConstantTextParentIsNullBindingModelSelectedCategoryCategoryNameAndSelectedCategoryParent100 = null;
        com.lorvaro.eschool.models.ICategory bindingModelSelectedCategory = null;
        java.lang.String bindingModelSelectedCategoryIsNullBindingModelSelectedCategoryCategoryNameIIndexedConstantTextSelectedCategoryCategoryNameAndSelectedCategory400 = null;
        int bindingModelSelectedCategoryCategoryId = 0;
        boolean bindingModelSelectedCategoryHidden = false;

        // 0x3d combines 0x20, 0x10, 0x8, 0x4 and 0x1; the panel bit 0x2 is left out because no
        // view depends on it.
        if ((dirtyFlags & 0x3dL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    // With no model, bindingModelIsLoading stays false, so the spinner is stopped.
                    if (bindingModel != null) {
                        // read bindingModel.isLoading
                        bindingModelIsLoading = bindingModel.getIsLoading();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                    // With no model the parent stays null, which leads to the placeholder text
                    // below.
                    if (bindingModel != null) {
                        // read bindingModel.selectedCategoryParent
                        bindingModelSelectedCategoryParent = bindingModel.getSelectedCategoryParent();
                    }


                    // read (bindingModel.selectedCategoryParent) == (null)
                    bindingModelSelectedCategoryParentIsNull = (bindingModelSelectedCategoryParent) == (null);
                // These bits go only into the local copy; 0x100, meaning a non-null parent, gates
                // reading the parent's name further down.
                if((dirtyFlags & 0x25L) != 0) {
                    if(bindingModelSelectedCategoryParentIsNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                    if (bindingModel != null) {
                        // read bindingModel.selectedCategory
                        bindingModelSelectedCategory = bindingModel.getSelectedCategory();
                    }
                    // The name is read here whenever the category is non-null; 0x400 then marks
                    // the non-null case for the id check.
                    if (bindingModelSelectedCategory != null) {
                        // read bindingModel.selectedCategory.categoryName
                        bindingModelSelectedCategoryIsNullBindingModelSelectedCategoryCategoryNameIIndexedConstantTextSelectedCategoryCategoryNameAndSelectedCategory400
                            = bindingModelSelectedCategory.getCategoryName();
                    }


                    // read (bindingModel.selectedCategory) == (null)
                    bindingModelSelectedCategoryIsNull = (bindingModelSelectedCategory) == (null);
                if((dirtyFlags & 0x29L) != 0) {
                    if(bindingModelSelectedCategoryIsNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
        }

        if ((dirtyFlags & 0x400L) != 0) {

                // Example: a category with id -1 gives hidden true and later View.GONE, while id 7
                // gives false and View.VISIBLE.
                if (bindingModelSelectedCategory != null) {
                    // read bindingModel.selectedCategory.categoryId
                    bindingModelSelectedCategoryCategoryId = bindingModelSelectedCategory.getCategoryId();
                }


                // read (bindingModel.selectedCategory.categoryId) == (-1)
                bindingModelSelectedCategoryHidden = bindingModelSelectedCategoryCategoryId == -1;
        }
        if ((dirtyFlags & 0x100L) != 0) {

                if (bindingModelSelectedCategoryParent != null) {
                    // read bindingModel.selectedCategoryParent.categoryName
                    bindingModelSelectedCategoryParentCategoryName = bindingModelSelectedCategoryParent.getCategoryName();
                }
        }
        // Example: a null parent shows the placeholder, and a parent whose name is "Math" shows
        // "Math".
        if ((dirtyFlags & 0x25L) != 0) {

                // read (bindingModel.selectedCategoryParent) == (null) ? "无" : bindingModel.selectedCategoryParent.categoryName
                bindingModelSelectedCategoryParentIsNullBindingModelSelectedCategoryCategoryNameIIndexedConstantTextParentIsNullBindingModelSelectedCategoryCategoryNameAndSelectedCategoryParent100 = ((bindingModelSelectedCategoryParentIsNull) ? ("无") : (bindingModelSelectedCategoryParentCategoryName));
        }
        if ((dirtyFlags & 0x29L) != 0) {

                // the category views are hidden when no category is selected or its id is -1
                if (bindingModelSelectedCategoryIsNull) {
                    // Example: a null category sets 0x800, skips the id check, so hidden is false
                    // here and becomes true; both views go GONE and mboundView7's text is set to
                    // null.
                    bindingModelSelectedCategoryHidden = true;
                }
                if((dirtyFlags & 0x29L) != 0) {
                    if(bindingModelSelectedCategoryHidden) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                bindingModelSelectedCategoryIdNInt10vPInt0InBindingModelSelectedCategoryCategoryIdI = ((bindingModelSelectedCategoryHidden) ? (View.GONE) : (View.VISIBLE));
        }

        // Listeners are attached only on a full pass, so assigning a new model never re-attaches
        // them.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView1.setOnClickListener(mCallback43);
            this.mboundView2.setOnClickListener(mCallback44);
            this.mboundView3.setOnClickListener(mCallback45);
            this.mboundView4.setOnClickListener(mCallback46);
            this.mboundView8.setOnRefreshListener(mCallback47);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, bindingModelSelectedCategoryParentIsNullBindingModelSelectedCategoryCategoryNameIIndexedConstantTextParentIsNullBindingModelSelectedCategoryCategoryNameAndSelectedCategoryParent100);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The same computed visibility drives both category views, so they always show or hide
            // together.
            this.mboundView6.setVisibility(bindingModelSelectedCategoryIdNInt10vPInt0InBindingModelSelectedCategoryCategoryIdI);
            TextViewBindingAdapter.setText(this.mboundView7, bindingModelSelectedCategoryIsNullBindingModelSelectedCategoryCategoryNameIIndexedConstantTextSelectedCategoryCategoryNameAndSelectedCategory400);
            this.mboundView7.setVisibility(bindingModelSelectedCategoryIdNInt10vPInt0InBindingModelSelectedCategoryCategoryIdI);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.mboundView8.setRefreshing(bindingModelIsLoading);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.lorvaro.eschool.models.binding.PanelBindingModel panelBindingModel = mPanelBindingModel;
        // Fields are copied to locals so each branch uses one consistent reference; a null model
        // makes the click do nothing.
        boolean panelBindingModelJavaLangObjectNull = false;
        boolean bindingModelJavaLangObjectNull = false;
        com.lorvaro.eschool.models.binding.ExamListBindingModel bindingModel = mBindingModel;
            // Cases 1 to 3 pass the root view's context, a path distinct to each row, the same two
            // boolean flags and the same "/tk" argument; case 4 passes the clicked view itself.
            switch(sourceId) {
                case 1: {
                    // panelBindingModel
                    panelBindingModel = mPanelBindingModel;
                    // panelBindingModel != null
                    panelBindingModelJavaLangObjectNull = (panelBindingModel) != (null);
                    if (panelBindingModelJavaLangObjectNull) {
                        // panelBindingModel.startBrowserAuthorize()
                        panelBindingModel.startBrowserAuthorize(getRoot().getContext(), 
                            "/tk/cscj", false, true, "/tk");
                    }
                    break;
                }
                case 2: {
                    // panelBindingModel
                    panelBindingModel = mPanelBindingModel;
                    // panelBindingModel != null
                    panelBindingModelJavaLangObjectNull = (panelBindingModel) != (null);
                    if (panelBindingModelJavaLangObjectNull) {
                        // panelBindingModel.startBrowserAuthorize()
                        panelBindingModel.startBrowserAuthorize(getRoot().getContext(), 
                            "/tk/ctjl", false, true, "/tk");
                    }
                    break;
                }
                case 4: {
                    // bindingModel
                    bindingModel = mBindingModel;
                    // bindingModel != null
                    bindingModelJavaLangObjectNull = (bindingModel) != (null);
                    if (bindingModelJavaLangObjectNull) {
                        // bindingModel.notifySelectCategoryBtnClick()
                        bindingModel.notifySelectCategoryBtnClick(callbackArg_0);
                    }
                    break;
                }
                case 3: {
                    // panelBindingModel
                    panelBindingModel = mPanelBindingModel;
                    // panelBindingModel != null
                    panelBindingModelJavaLangObjectNull = (panelBindingModel) != (null);
                    if (panelBindingModelJavaLangObjectNull) {
                        // panelBindingModel.startBrowserAuthorize()
                        panelBindingModel.startBrowserAuthorize(getRoot().getContext(), 
                            "/tk/scsj", false, true, "/tk");
                    }
                    break;
                }
            }
    }
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // localize variables for thread safety
        // bindingModel
        com.lorvaro.eschool.models.binding.ExamListBindingModel bindingModel = mBindingModel;
        // bindingModel != null
        boolean bindingModelJavaLangObjectNull = (bindingModel) != (null);
        // With no model the refresh gesture does nothing here; the spinner is only turned off
        // again through an isLoading change that reaches executeBindings.
        if (bindingModelJavaLangObjectNull) {
            // bindingModel.notifyRefreshListBtnClick()
            bindingModel.notifyRefreshListBtnClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bindingModel
        flag 1 (0x2L): panelBindingModel
        flag 2 (0x4L): bindingModel.selectedCategoryParent
        flag 3 (0x8L): bindingModel.selectedCategory
        flag 4 (0x10L): bindingModel.isLoading
        flag 5 (0x20L): all bindings
        flag 6 (0x40L): category views visible
        flag 7 (0x80L): category views hidden
        flag 8 (0x100L): bindingModel.selectedCategoryParent != null
        flag 9 (0x200L): bindingModel.selectedCategoryParent == null
        flag 10 (0x400L): bindingModel.selectedCategory != null
        flag 11 (0x800L): bindingModel.selectedCategory == null
    flag mapping end*/
}
