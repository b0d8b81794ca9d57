/*
 * Binds one Tag to a row made of a LinearLayout and a TextView, and highlights the row when the
 * tag's id equals the current value of an ObservableInt active id. Setters and observable changes
 * set bits in mDirtyFlags and request a rebind. executeBindings then takes those bits and
 * refreshes only the views they affect. Bit 0x1 is the active id, 0x2 is the tag and 0x4 means
 * everything.
 */
package com.lorvaro.eschool.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.view.View;

import com.lorvaro.eschool.BR;
import com.lorvaro.eschool.R;

public class ItemTagBindingImpl extends ItemTagBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;

    public ItemTagBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the two bound views into an array: index 0 is the root LinearLayout
        // and index 1 the TextView, which the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemTagBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to super is the number of observable slots. activeTagId is the only one and
        // uses slot 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once the views are held in fields, the tags used to find them are cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first bind sets background, colour and text even before
        // any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks tested in executeBindings, 0x7 and 0x6, so every
                // view is refreshed.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // This layout accepts only variable ids 13 and 95. Any other id returns false, telling the
        // caller that the variable does not belong here.
        if (13 == variableId) {
            setActiveTagId((android.databinding.ObservableInt) variable);
        }
        else if (95 == variableId) {
            setTag((com.lorvaro.eschool.data.Tag) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActiveTagId(@Nullable android.databinding.ObservableInt ActiveTagId) {
        // Observing slot 0 means a later change to the int's value reaches onFieldChange and sets
        // 0x1 without this setter being called again.
        updateRegistration(0, ActiveTagId);
        this.mActiveTagId = ActiveTagId;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setTag(@Nullable com.lorvaro.eschool.data.Tag Tag) {
        // The Tag is not observed. A changed Tag_Id or Tag_Name on the same object shows only
        // after setTag is called again or everything is invalidated.
        this.mTag = Tag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, so any other slot returns false.
                return onChangeActiveTagId((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActiveTagId(android.databinding.ObservableInt ActiveTagId, int fieldId) {
        switch (fieldId) {
            // Only BR._all marks the active id dirty. Returning true asks for a rebind.
            case BR._all: {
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
        // Bits are copied and cleared under the lock. A setter that runs during binding then sets
        // fresh bits for another pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableInt activeTagId = mActiveTagId;
        com.lorvaro.eschool.data.Tag tag = mTag;
        java.lang.String tagTag_Name = null;
        Drawable tagActiveBackground = null;
        int tagActiveTextColor = 0;
        int activeTagIdGet = 0;
        int tagTag_Id = 0;
        boolean tagActive = false;

        if ((dirtyFlags & 0x7L) != 0) {

                // A null active id counts as 0, and a null tag gives id 0 below. With both null
                // the test is 0 == 0, so the row shows as active.
                if (activeTagId != null) {
                    // read activeTagId.get()
                    activeTagIdGet = activeTagId.get();
                }

                if (tag != null) {
                    // read tag.Tag_Id
                    tagTag_Id = tag.Tag_Id;
                }

                // read tag.Tag_Id == activeTagId.get()
                tagActive = tagTag_Id == activeTagIdGet;
                if(tagActive) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }

                // read tag.Tag_Id == activeTagId.get() ? @drawable/bg_label_onlineclass_primary : null
                tagActiveBackground = tagActive ? AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.bg_label_onlineclass_primary) : null;
                // read tag.Tag_Id == activeTagId.get() ? @android:color/white : @color/onlineclass_primary
                tagActiveTextColor = ViewDataBinding.getColorFromResource(mboundView1, tagActive ? android.R.color.white : R.color.onlineclass_primary);

            // The name depends only on the tag bit or the all bit (0x6). A change of the active id
            // alone leaves the text as it is.
            if((dirtyFlags & 0x6L) != 0) {
                if(tag != null) {
                    // read tag.Tag_Name
                    tagTag_Name = tag.Tag_Name;
                }
            }
        }

        // Background and text colour are written together whenever any of the three low bits is
        // set.
        if ((dirtyFlags & 0x7L) != 0) {
                ViewBindingAdapter.setBackground(this.mboundView0, tagActiveBackground);
                this.mboundView1.setTextColor(tagActiveTextColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, tagTag_Name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activeTagId
        flag 1 (0x2L): tag
        flag 2 (0x4L): null
        flag 3 (0x8L): tag.Tag_Id == activeTagId.get() ? @drawable/bg_label_onlineclass_primary : null
        flag 4 (0x10L): tag.Tag_Id == activeTagId.get() ? @drawable/bg_label_onlineclass_primary : null
        flag 5 (0x20L): tag.Tag_Id == activeTagId.get() ? @android:color/white : @color/onlineclass_primary
        flag 6 (0x40L): tag.Tag_Id == activeTagId.get() ? @android:color/white : @color/onlineclass_primary
    flag mapping end*/
}
