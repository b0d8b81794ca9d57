/*
 * Keeps the item_category_parent views in sync with four variables using a bitmask of dirty flags.
 * The constructor maps the view tree into five slots, keeps the three views that have no public
 * field, clears their tags and forces a first full bind. Each setter stores its value, sets its
 * dirty bit, notifies listeners and requests a rebind. The two ObservableField setters also
 * register a listener in slot 0 or 1, so a later set() on a holder sets the same bit through
 * onFieldChange. executeBindings takes and clears the bits under lock, recomputes only the
 * expressions whose inputs are dirty and pushes them to the views. Setters may run in any order,
 * because all view work waits for that pass.
 */
package com.lorvaro.eschool.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorvaro.eschool.R;

public class ItemCategoryParentBindingImpl extends ItemCategoryParentBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Gives mapBindings the array slot for views that have an id but no expression. Slot 4
        // holds the container, and slots 0 to 3 hold the views with expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.elementCategoryParentContainer, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemCategoryParentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a five-element array, which the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCategoryParentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: slot 0 for selectedCategory and slot 1 for
        // selectedCategoryParent. These match the updateRegistration calls and the onFieldChange
        // cases.
        super(bindingComponent, root, 2
            , (com.lorvaro.eschool.controls.CategoryChildrenList) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Resets the tags that identified the bound views during mapping, leaving those tags null
        // for other code.
        this.elementCategoryChildren.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Attaches this binding to root, so a later bind on the same view finds it.
        setRootTag(root);
        // Sets bit 0x10. Every mask in executeBindings includes it (0x11, 0x12, 0x14, 0x16, 0x18),
        // so the first pass updates every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x10 alone already selects every branch.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters write under, so bits set on another thread are
        // seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids leave this false, which tells the caller the variable does not belong to
        // this layout.
        boolean variableSet = true;
        // variable ids: 51 selectedCategory, 19 bindingModel, 5 isActive, 11 selectedCategoryParent
        if (51 == variableId) {
            setSelectedCategory((android.databinding.ObservableField<com.lorvaro.eschool.models.ICategory>) variable);
        }
        else if (19 == variableId) {
            setBindingModel((com.lorvaro.eschool.models.ICategory) variable);
        }
        else if (5 == variableId) {
            // Casts and unboxes, so passing null for isActive throws a NullPointerException.
            setIsActive((Boolean) variable);
        }
        else if (11 == variableId) {
            setSelectedCategoryParent((android.databinding.ObservableField<com.lorvaro.eschool.models.ICategory>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectedCategory(@Nullable android.databinding.ObservableField<com.lorvaro.eschool.models.ICategory> SelectedCategory) {
        // Moves the slot 0 listener from the old holder to the new one, or to none if it is null.
        // Later set() calls on this holder then reach onFieldChange case 0.
        updateRegistration(0, SelectedCategory);
        this.mSelectedCategory = SelectedCategory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs observers of this binding. requestRebind only schedules
        // executeBindings, so several setters in a row lead to one pass.
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setBindingModel(@Nullable com.lorvaro.eschool.models.ICategory BindingModel) {
        // No listener is registered for a plain ICategory. Changes inside the object are only
        // shown after the setter is called again or invalidateAll runs.
        this.mBindingModel = BindingModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setIsActive(boolean IsActive) {
        this.mIsActive = IsActive;
        synchronized(this) {
            // Bit 0x8 feeds only the 0x18 branches: the plus or minus icon and the visibility of
            // the children list.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setSelectedCategoryParent(@Nullable android.databinding.ObservableField<com.lorvaro.eschool.models.ICategory> SelectedCategoryParent) {
        // Same pattern as setSelectedCategory, using slot 1 and bit 0x2.
        updateRegistration(1, SelectedCategoryParent);
        this.mSelectedCategoryParent = SelectedCategoryParent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Any other slot returns
        // false, and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedCategory((android.databinding.ObservableField<com.lorvaro.eschool.models.ICategory>) object, fieldId);
            case 1 :
                return onChangeSelectedCategoryParent((android.databinding.ObservableField<com.lorvaro.eschool.models.ICategory>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedCategory(android.databinding.ObservableField<com.lorvaro.eschool.models.ICategory> SelectedCategory, int fieldId) {
        // fieldId 0 means the holder's whole value changed, which is what ObservableField.set
        // reports. Returning true makes the base class request a rebind.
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
        synchronized(this) {
            // Copies and clears the bits in one step. A setter that runs during the pass then sets
            // fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<com.lorvaro.eschool.models.ICategory> selectedCategory = mSelectedCategory;
        java.util.List<? extends com.lorvaro.eschool.models.ICategory> bindingModelChildren = null;
        int boxStrokeColorColorPrimaryTextViewAndroidColorWhiteMboundView2AndroidColorTextBsbase = 0;
        android.graphics.drawable.Drawable isActiveMboundView1AndroidDrawableImg_2018MinusMboundView1AndroidDrawableImg_2018Plus = null;
        com.lorvaro.eschool.models.ICategory bindingModel = mBindingModel;
        boolean isActive = mIsActive;
        android.databinding.ObservableField<com.lorvaro.eschool.models.ICategory> selectedCategoryParent = mSelectedCategoryParent;
        java.lang.String bindingModelCategoryName = null;
        boolean androidXDatabindingObservableFieldSelectedCategoryParentInt0 = false;
        int androidXDatabindingObservableFieldSelectedCategoryParentBindingModelCategoryId = 0;
        int bindingModelCategoryId = 0;
        int isActiveElementCategoryChildrenAndroidVisibilityGONEElementCategoryChildrenAndroidVisibilityVISIBLE = 0;
        com.lorvaro.eschool.models.ICategory androidXDatabindingObservableFieldSelectedCategoryParent = null;
        com.lorvaro.eschool.models.ICategory selectedCategoryGet = null;

        if ((dirtyFlags & 0x11L) != 0) {
                if (selectedCategory != null) {
                    // read selectedCategory.get()
                    selectedCategoryGet = selectedCategory.get();
                }
        }
        // Mask 0x16 covers both inputs of the title colour, bindingModel (0x4) and
        // selectedCategoryParent (0x2), plus invalidate-all.
        if ((dirtyFlags & 0x16L) != 0) {


                // Children and name are re-read only when bindingModel changed (0x14), not when
                // only the parent selection changed.
                if ((dirtyFlags & 0x14L) != 0) {
                        if (bindingModel != null) {
                            // read bindingModel.children
                            bindingModelChildren = bindingModel.getChildren();
                            // read bindingModel.categoryName
                            bindingModelCategoryName = bindingModel.getCategoryName();
                        }
                }
                // The id is read under the wider mask because the colour comparison needs it even
                // when only the parent selection changed.
                if (bindingModel != null) {
                    // read bindingModel.categoryId
                    bindingModelCategoryId = bindingModel.getCategoryId();
                }


                // An empty or null holder leaves the parent value null, and its id then stays at
                // 0.
                if (selectedCategoryParent != null) {
                    // read selectedCategoryParent.get()
                    androidXDatabindingObservableFieldSelectedCategoryParent = selectedCategoryParent.get();
                }


                // Either id defaults to 0 when its object is null. With no parent selected and a
                // category whose id is 0, the ids compare equal (0 == 0), so the title gets
                // onlineclass_primary.
                if (androidXDatabindingObservableFieldSelectedCategoryParent != null) {
                    // read selectedCategoryParent.get().categoryId
                    androidXDatabindingObservableFieldSelectedCategoryParentBindingModelCategoryId = androidXDatabindingObservableFieldSelectedCategoryParent.getCategoryId();
                }


                // read selectedCategoryParent.get().categoryId == bindingModel.categoryId
                androidXDatabindingObservableFieldSelectedCategoryParentInt0 = androidXDatabindingObservableFieldSelectedCategoryParentBindingModelCategoryId == bindingModelCategoryId;
            if((dirtyFlags & 0x16L) != 0) {
                // 0x40 records the matching branch and 0x20 the other one, as in the flag mapping
                // below.
                if(androidXDatabindingObservableFieldSelectedCategoryParentInt0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read selectedCategoryParent.get().categoryId == bindingModel.categoryId ? @color/onlineclass_primary : @color/text_bsbase
                boxStrokeColorColorPrimaryTextViewAndroidColorWhiteMboundView2AndroidColorTextBsbase = ((androidXDatabindingObservableFieldSelectedCategoryParentInt0) ? (getColorFromResource(mboundView2, R.color.onlineclass_primary)) : (getColorFromResource(mboundView2, R.color.text_bsbase)));
        }
        if ((dirtyFlags & 0x18L) != 0) {
                // read isActive



            if((dirtyFlags & 0x18L) != 0) {

                    // True selects the minus drawable and VISIBLE; false selects the plus drawable
                    // and GONE.
                    if(isActive) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
            }
                // read isActive ? @drawable/img_2018___minus : @drawable/img_2018___plus
                isActiveMboundView1AndroidDrawableImg_2018MinusMboundView1AndroidDrawableImg_2018Plus = ((isActive) ? (getDrawableFromResource(mboundView1, R.drawable.img_2018___minus)) : (getDrawableFromResource(mboundView1, R.drawable.img_2018___plus)));
            // read isActive ? View.VISIBLE : View.GONE
            isActiveElementCategoryChildrenAndroidVisibilityGONEElementCategoryChildrenAndroidVisibilityVISIBLE = ((isActive) ? (View.VISIBLE) : (View.GONE));
        }
        // With a null bindingModel, both calls receive null, because the locals keep their initial
        // values.
        if ((dirtyFlags & 0x14L) != 0) {

            this.elementCategoryChildren.setCategories(bindingModelChildren);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, bindingModelCategoryName);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // GONE also removes the list from layout, so an inactive item takes no space for it.
            this.elementCategoryChildren.setVisibility(isActiveElementCategoryChildrenAndroidVisibilityGONEElementCategoryChildrenAndroidVisibilityVISIBLE);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, isActiveMboundView1AndroidDrawableImg_2018MinusMboundView1AndroidDrawableImg_2018Plus);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Passes the holder itself, not its value, so the children list gets the same
            // ObservableField instance this binding observes.
            this.elementCategoryChildren.setSelectedCategoryParent(selectedCategoryParent);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Runs only for bit 0x1 or invalidate-all, so changing the category alone does not
            // pass the holder again.
            this.elementCategoryChildren.setSelectedCategory(selectedCategory);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Uses the colour computed under the same 0x16 mask, so it always reflects the latest
            // id comparison.
            this.mboundView2.setTextColor(boxStrokeColorColorPrimaryTextViewAndroidColorWhiteMboundView2AndroidColorTextBsbase);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectedCategory
        flag 1 (0x2L): selectedCategoryParent
        flag 2 (0x4L): bindingModel
        flag 3 (0x8L): isActive
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): selectedCategoryParent.get().categoryId == bindingModel.categoryId ? @color/onlineclass_primary : @color/text_bsbase
        flag 6 (0x40L): selectedCategoryParent.get().categoryId == bindingModel.categoryId ? @color/onlineclass_primary : @color/text_bsbase
        flag 7 (0x80L): isActive ? @drawable/img_2018___minus : @drawable/img_2018___plus
        flag 8 (0x100L): isActive ? @drawable/img_2018___minus : @drawable/img_2018___plus
        flag 9 (0x200L): isActive ? View.VISIBLE : View.GONE
        flag 10 (0x400L): isActive ? View.VISIBLE : View.GONE
    flag mapping end*/
}
