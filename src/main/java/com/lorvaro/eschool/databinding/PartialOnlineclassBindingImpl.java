/*
 * Binds an OnlineClassBindingModel to an eight-view layout. A message's visibility follows
 * emptyCourseMessageVisible, a clickable area asks the model to pick a category, two texts show
 * the selected parent category and category, a SwipeRefreshLayout's spinner follows two loading
 * flags, and a UserCourseList gets the model's course array. Model property changes arrive in
 * onFieldChange, which only sets bits in mDirtyFlags; executeBindings later takes and clears those
 * bits and touches only the views whose inputs changed. Clicks and pull-to-refresh come back
 * through the two callback methods and go to the same model, while the panel model is stored but
 * drives no view.
 */
package com.lorvaro.eschool.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorvaro.eschool.data.CourseCategory;
import com.lorvaro.eschool.data.CourseCategoryParent;
import com.lorvaro.eschool.data.UserCourse;
import com.lorvaro.eschool.models.binding.OnlineClassBindingModel;

/**
 * Implements both callback Listener interfaces so the two callback objects built in the
 * constructor can be given this instance as the target of their events.
 */
public class PartialOnlineclassBindingImpl extends PartialOnlineclassBinding implements com.lorvaro.eschool.generated.callback.OnClickListener.Listener, com.lorvaro.eschool.generated.callback.OnRefreshListener.Listener {

    /**
     * Both tables are null because the layout declares no included layouts and no separately
     * id-mapped views.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Its refresh listener is attached only on a full rebind, while its spinner state is rewritten
     * whenever either loading flag may have changed.
     */
    @NonNull
    private final android.support.v4.widget.SwipeRefreshLayout mboundView6;
    /**
     * Receives the model's UserCourse array as it is, including null when no model is set.
     */
    @NonNull
    private final com.lorvaro.eschool.controls.UserCourseList mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    /**
     * Both callbacks are created once in the constructor and attached to views only when bit 0x100
     * is set.
     */
    @Nullable
    private final android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener mCallback29;

    public PartialOnlineclassBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 8 views into an array indexed 0 to 7, which the private constructor
        // casts into the view fields in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PartialOnlineclassBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots: slot 0 for the binding model, registered in
        // setBindingModel, and slot 1 for the panel model, which onFieldChange also routes.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tag of each bound view is cleared once it has been mapped, and the same step repeats
        // for every view below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.support.v4.widget.SwipeRefreshLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.lorvaro.eschool.controls.UserCourseList) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new com.lorvaro.eschool.generated.callback.OnClickListener(this, 1);
        // Ids 1 and 2 come back as the id argument of the callback methods; each method serves a
        // single source, so neither checks it.
        mCallback29 = new com.lorvaro.eschool.generated.callback.OnRefreshListener(this, 2);
        // Field initializers have already run, so this replaces the all-ones start value of
        // mDirtyFlags with just 0x100 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 means everything: every mask in executeBindings includes it, so each
                // view is rewritten and the listeners are attached.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the panel bit 0x2 that executeBindings
            // never acts on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 19 and 28 select the two variables; any other id returns false so the caller knows
        // it was not handled.
        if (19 == variableId) {
            setBindingModel((com.lorvaro.eschool.models.binding.OnlineClassBindingModel) variable);
        }
        else if (28 == variableId) {
            setPanelBindingModel((com.lorvaro.eschool.models.binding.PanelBindingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBindingModel(@Nullable com.lorvaro.eschool.models.binding.OnlineClassBindingModel BindingModel) {
        // Moves observation of slot 0 to the new model (null allowed) before storing it, so later
        // property changes of that model reach onFieldChange.
        updateRegistration(0, BindingModel);
        this.mBindingModel = BindingModel;
        synchronized(this) {
            // Bit 0x1 is in every mask that reads the model, so all model-derived views refresh on
            // the next bind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setPanelBindingModel(@Nullable com.lorvaro.eschool.models.binding.PanelBindingModel PanelBindingModel) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.mPanelBindingModel = PanelBindingModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns true when the change maps to a dirty bit, and false for an unknown slot or field
        // id.
        switch (localFieldId) {
            case 0 :
                return onChangeBindingModel((com.lorvaro.eschool.models.binding.OnlineClassBindingModel) object, fieldId);
            case 1 :
                return onChangePanelBindingModel((com.lorvaro.eschool.models.binding.PanelBindingModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id of the model to its own dirty bit: 0 to 0x1, 43 to 0x4, 11 to 0x8, 51
     * to 0x10, 48 to 0x20, 8 to 0x40, 46 to 0x80; ids 48 and 8 both feed the refreshing state.
     */
    private boolean onChangeBindingModel(com.lorvaro.eschool.models.binding.OnlineClassBindingModel BindingModel, int fieldId) {
        // whole model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // emptyCourseMessageVisible
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // selectedCategoryParent
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // selectedCategory
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // loading state
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // loading state
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // userCourses
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePanelBindingModel(com.lorvaro.eschool.models.binding.PanelBindingModel PanelBindingModel, int fieldId) {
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
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // being written sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean bindingModelEmptyCourseMessageVisible = false;
        int bindingModelEmptyCourseMessageVisibleViewVISIBLEViewGONE = 0;
        CourseCategoryParent bindingModelSelectedCategoryParent = null;
        boolean bindingModelSelectedCategoryParentNull = false;
        java.lang.String bindingModelSelectedCategoryParentName = null;
        java.lang.String bindingModelSelectedCategoryParentNullNameText = null;
        CourseCategory bindingModelSelectedCategory = null;
        java.lang.String bindingModelSelectedCategoryName = null;
        boolean bindingModelSelectedCategoryNull = false;
        boolean bindingModelSelectedCategoryCategoryIdInvalid = false;
        int bindingModelSelectedCategoryViewVISIBLEViewGONE = 0;
        UserCourse[] bindingModelUserCourses = null;
        boolean bindingModelCategoryIsLoading = false;
        boolean bindingModelUserCourseIsLoading = false;
        boolean bindingModelRefreshing = false;
        // Read once so that every step works on the same model even if it is swapped meanwhile.
        OnlineClassBindingModel bindingModel = mBindingModel;

        // 0x1fd covers every bit except the panel bit 0x2, so that bit never causes any model
        // read.
        if ((dirtyFlags & 0x1fdL) != 0) {

            if ((dirtyFlags & 0x105L) != 0) {
                    // read bindingModel.emptyCourseMessageVisible
                    bindingModelEmptyCourseMessageVisible = bindingModel != null ? bindingModel.getEmptyCourseMessageVisible() : false;
                if ((dirtyFlags & 0x105L) != 0) {
                    if(bindingModelEmptyCourseMessageVisible) {
                            // Bits from 0x200 upward are set only on the local copy; they record
                            // which branch of a condition was taken so later steps read only the
                            // values that branch needs.
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read bindingModel.emptyCourseMessageVisible ? View.VISIBLE : View.GONE
                    bindingModelEmptyCourseMessageVisibleViewVISIBLEViewGONE = bindingModelEmptyCourseMessageVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x109L) != 0) {
                    // read bindingModel.selectedCategoryParent
                    bindingModelSelectedCategoryParent = bindingModel != null ? bindingModel.getSelectedCategoryParent() : null;
                    // read bindingModel.selectedCategoryParent == null
                    bindingModelSelectedCategoryParentNull = bindingModelSelectedCategoryParent == null;
                if ((dirtyFlags & 0x109L) != 0) {
                    if(bindingModelSelectedCategoryParentNull) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            if ((dirtyFlags & 0x111L) != 0) {
                    // read bindingModel.selectedCategory
                    bindingModelSelectedCategory = bindingModel != null ? bindingModel.getSelectedCategory() : null;
                    // read bindingModel.selectedCategory.name
                    bindingModelSelectedCategoryName = bindingModelSelectedCategory != null ? bindingModelSelectedCategory.name : null;
                    // read bindingModel.selectedCategory == null
                    bindingModelSelectedCategoryNull = bindingModelSelectedCategory == null;
                if ((dirtyFlags & 0x111L) != 0) {
                    if(bindingModelSelectedCategoryNull) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
            if ((dirtyFlags & 0x181L) != 0) {
                    // read bindingModel.userCourses
                    bindingModelUserCourses = bindingModel != null ? bindingModel.getUserCourses() : null;
            }
            if ((dirtyFlags & 0x161L) != 0) {
                    // read bindingModel.categoryIsLoading
                    bindingModelCategoryIsLoading = bindingModel != null ? bindingModel.getCategoryIsLoading() : false;
                if ((dirtyFlags & 0x161L) != 0) {
                    // If categories are loading, 0x1000 is set and userCourseIsLoading is never
                    // read; otherwise 0x800 makes the step below read it.
                    if(bindingModelCategoryIsLoading) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
        }

        // Only a non-null selected category sets 0x20000, so the id test runs only on a real
        // category; a null category stays not invalid and is hidden by the null check instead.
        if ((dirtyFlags & 0x20000L) != 0) {
            // read bindingModel.selectedCategory.categoryId == -1
            bindingModelSelectedCategoryCategoryIdInvalid = (bindingModelSelectedCategory != null ? bindingModelSelectedCategory.getCategoryId() : 0) == -1;
        }
        if ((dirtyFlags & 0x2000L) != 0 && bindingModelSelectedCategoryParent != null) {
            // read bindingModel.selectedCategoryParent.name
            bindingModelSelectedCategoryParentName = bindingModelSelectedCategoryParent.name;
        }
        // The null check keeps userCourseIsLoading false when there is no model.
        if ((dirtyFlags & 0x800L) != 0 && bindingModel != null) {
            // read bindingModel.userCourseIsLoading
            bindingModelUserCourseIsLoading = bindingModel.getUserCourseIsLoading();
        }
        // Example: categoryIsLoading false and userCourseIsLoading true sets 0x800, the second
        // flag is read and the spinner shows; categoryIsLoading true shows the spinner without
        // reading the second flag.
        if ((dirtyFlags & 0x161L) != 0) {
            // read bindingModel.categoryIsLoading || bindingModel.userCourseIsLoading
            bindingModelRefreshing = bindingModelCategoryIsLoading ? true : bindingModelUserCourseIsLoading;
        }
        // With no parent selected the text is a fixed placeholder; otherwise it is the parent's
        // name, which may itself be null.
        if ((dirtyFlags & 0x109L) != 0) {
            // read (bindingModel.selectedCategoryParent == null) ? "无" : bindingModel.selectedCategoryParent.name
            bindingModelSelectedCategoryParentNullNameText = bindingModelSelectedCategoryParentNull ? "无" : bindingModelSelectedCategoryParentName;
        }
        // Example: a category with id -1 is hidden, yet its name is still written to mboundView5
        // below; a null category is hidden and given a null name.
        if ((dirtyFlags & 0x111L) != 0) {
            // hidden when no category is selected or its id is -1
            boolean bindingModelSelectedCategoryHidden = bindingModelSelectedCategoryNull ? true : bindingModelSelectedCategoryCategoryIdInvalid;
            if ((dirtyFlags & 0x111L) != 0) {
                if(bindingModelSelectedCategoryHidden) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            bindingModelSelectedCategoryViewVISIBLEViewGONE = bindingModelSelectedCategoryHidden ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x105L) != 0) {
            this.mboundView1.setVisibility(bindingModelEmptyCourseMessageVisibleViewVISIBLEViewGONE);
        }
        // Listeners are attached only on a full rebind, because the same two callback objects are
        // used for the binding's whole life.
        if ((dirtyFlags & 0x100L) != 0) {
            this.mboundView2.setOnClickListener(mCallback28);
            this.mboundView6.setOnRefreshListener(mCallback29);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, bindingModelSelectedCategoryParentNullNameText);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            // mboundView4 and mboundView5 share one visibility value, so they appear and disappear
            // together.
            this.mboundView4.setVisibility(bindingModelSelectedCategoryViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView5, bindingModelSelectedCategoryName);
            this.mboundView5.setVisibility(bindingModelSelectedCategoryViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x161L) != 0) {
            this.mboundView6.setRefreshing(bindingModelRefreshing);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // update: UserCourseList.userCourses = bindingModel.userCourses
            this.mboundView7.setUserCourses(bindingModelUserCourses);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int id, android.view.View view) {
        // localize variables for thread safety
        // bindingModel != null
        boolean bindingModelJavaLangObjectNull = false;
        // bindingModel
        com.lorvaro.eschool.models.binding.OnlineClassBindingModel bindingModel = mBindingModel;

        bindingModelJavaLangObjectNull = (bindingModel) != (null);
        if (bindingModelJavaLangObjectNull) {
            // The clicked view is passed along; with no model the click is dropped.
            bindingModel.notifySelectCategoryBtnClick(view);
        }
    }
    @Override
    public final void _internalCallbackOnRefresh(int id) {
        // localize variables for thread safety
        // bindingModel != null
        boolean bindingModelJavaLangObjectNull = false;
        // bindingModel
        com.lorvaro.eschool.models.binding.OnlineClassBindingModel bindingModel = mBindingModel;

        bindingModelJavaLangObjectNull = (bindingModel) != (null);
        if (bindingModelJavaLangObjectNull) {
            // With no model the refresh request is dropped, and the spinner still follows only the
            // loading flags on the next bind.
            bindingModel.notifyRefreshListBtnClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
