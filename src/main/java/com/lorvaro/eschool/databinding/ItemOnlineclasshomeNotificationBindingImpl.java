/*
 * Binds an item layout to an OnlineClassHomeNotificationBindingModel and shows two advertisement
 * entries side by side. Setting the model or a change to one of its entries sets bits in
 * mDirtyFlags and asks for a rebind. executeBindings then reads the bits, pushes the titles,
 * backgrounds and text color into the views, and clears the bits. The two clickable containers
 * share this object as listener, and _internalCallbackOnClick passes the first or second entry to
 * the model's itemClick. State is shared through mBindingModel and mDirtyFlags, and every access
 * to mDirtyFlags is inside synchronized(this).
 */
package com.lorvaro.eschool.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorvaro.eschool.R;
import com.lorvaro.eschool.generated.callback.OnClickListener;

public class ItemOnlineclasshomeNotificationBindingImpl
        extends ItemOnlineclasshomeNotificationBinding
        implements OnClickListener.Listener {

    /**
     * No included layouts and no views looked up by id, so mapBindings collects views only by
     * their tag index.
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
    private final android.widget.LinearLayout mboundView0;
    /**
     * Container for the first entry; clicking it reports the first advertisement.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Receives the bordered background while a first advertisement exists.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Short title of the first entry; its text color depends on that title.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Container for the second entry; clicking it reports the second advertisement.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback49;
    /**
     * Both listeners route into _internalCallbackOnClick, and the id passed at construction tells
     * which entry was clicked.
     */
    @Nullable
    private final View.OnClickListener mCallback50;

    public ItemOnlineclasshomeNotificationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 9 matches the views at indices 0 to 8 that the private constructor casts
        // and stores.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemOnlineclasshomeNotificationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, at index 0, used by updateRegistration and
        // onFieldChange for the model.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once it is stored, so the tag is not left on the view after
        // binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new OnClickListener(this, 1);
        mCallback50 = new OnClickListener(this, 2);
        // Marks everything dirty so the first executeBindings also attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are replaced by the single bit 0x8.
                // Every mask tested in executeBindings includes that bit, so a full pass still
                // runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change not yet pushed to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 19 is accepted, and any other id returns false. An object of another
        // type for id 19 fails at the cast.
        if (19 == variableId) {
            setBindingModel((com.lorvaro.eschool.models.binding.OnlineClassHomeNotificationBindingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBindingModel(@Nullable com.lorvaro.eschool.models.binding.OnlineClassHomeNotificationBindingModel BindingModel) {
        // Registers the new model in slot 0 so its property notifications reach onFieldChange and
        // no longer come from the previous model.
        updateRegistration(0, BindingModel);
        this.mBindingModel = BindingModel;
        synchronized(this) {
            // Bit 0x1 is covered by both masks 0xb and 0xd, so a new model refreshes both entries
            // but not the click listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBindingModel((com.lorvaro.eschool.models.binding.OnlineClassHomeNotificationBindingModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a model property id to a dirty bit. Field id 0 (all properties) sets 0x1, 55 sets 0x2
     * (first entry), and 6 sets 0x4 (second entry). For example, a change reported as 55 gives
     * 0x2, which passes the 0xb test but not the 0xd test, so only the first entry's views are
     * rewritten.
     */
    private boolean onChangeBindingModel(com.lorvaro.eschool.models.binding.OnlineClassHomeNotificationBindingModel BindingModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 6) {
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
        synchronized(this) {
            // Bits are copied and cleared under the lock, so a change that arrives while views are
            // being updated sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvaro.eschool.models.binding.OnlineClassHomeNotificationBindingModel bindingModel = mBindingModel;
        com.lorvaro.eschool.data.Advertisement bindingModelFirst = null;
        com.lorvaro.eschool.data.Advertisement bindingModelSecond = null;
        java.lang.String bindingModelFirstAdvertisementTitle = null;
        java.lang.String bindingModelFirstAdvertisementShortTitle = null;
        java.lang.String bindingModelSecondAdvertisementTitle = null;
        java.lang.String bindingModelSecondAdvertisementShortTitle = null;
        boolean bindingModelFirstJavaLangObjectNull = false;
        boolean bindingModelSecondJavaLangObjectNull = false;
        boolean bindingModelFirstShortTitleIsNewest = false;
        android.graphics.drawable.Drawable bindingModelFirstBackground = null;
        android.graphics.drawable.Drawable bindingModelSecondBackground = null;
        int bindingModelFirstShortTitleColor = 0;

        // 0xf covers all four flags. No work is done here when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is model, second entry, or full invalidation (0x1, 0x4, 0x8).
            if ((dirtyFlags & 0xdL) != 0) {

                    if (bindingModel != null) {
                        // read bindingModel.second
                        bindingModelSecond = bindingModel.getSecond();
                    }
                    bindingModelSecondJavaLangObjectNull = bindingModelSecond == null;
                    if ((dirtyFlags & 0xdL) != 0) {
                        // These extra bits are set only on the local copy, never on mDirtyFlags.
                        if(bindingModelSecondJavaLangObjectNull) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    if (bindingModelSecond != null) {
                        // read bindingModel.second.Advertisement_Title
                        bindingModelSecondAdvertisementTitle = bindingModelSecond.Advertisement_Title;
                        // read bindingModel.second.Advertisement_ShortTitle
                        bindingModelSecondAdvertisementShortTitle = bindingModelSecond.Advertisement_ShortTitle;
                    }
                    // With no second advertisement, the background stays null and is cleared on
                    // the view below.
                    if(!bindingModelSecondJavaLangObjectNull) {
                        // bordered background only when there is a second advertisement
                        bindingModelSecondBackground = getDrawableFromResource(mboundView6, R.drawable.border_corner_darkred);
                    }
            }
            // 0xb is model, first entry, or full invalidation (0x1, 0x2, 0x8).
            if ((dirtyFlags & 0xbL) != 0) {

                    if (bindingModel != null) {
                        // read bindingModel.first
                        bindingModelFirst = bindingModel.getFirst();
                    }
                    if (bindingModelFirst != null) {
                        // read bindingModel.first.Advertisement_Title
                        bindingModelFirstAdvertisementTitle = bindingModelFirst.Advertisement_Title;
                        // read bindingModel.first.Advertisement_ShortTitle
                        bindingModelFirstAdvertisementShortTitle = bindingModelFirst.Advertisement_ShortTitle;
                    }
                    bindingModelFirstJavaLangObjectNull = bindingModelFirst == null;
                    if ((dirtyFlags & 0xbL) != 0) {
                        if(bindingModelFirstJavaLangObjectNull) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    // The literal stays on the left so a null short title (no model or no first
                    // entry) gives false instead of throwing.
                    bindingModelFirstShortTitleIsNewest = "最新".equals(bindingModelFirstAdvertisementShortTitle);
                    if(!bindingModelFirstJavaLangObjectNull) {
                        // bordered background only when there is a first advertisement
                        bindingModelFirstBackground = getDrawableFromResource(mboundView2, R.drawable.border_corner_darkred);
                    }

                    if ((dirtyFlags & 0xbL) != 0) {
                        if(bindingModelFirstShortTitleIsNewest) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                    // A short title equal to the literal is drawn with text_red, and any other
                    // value, including null, with onlineclass_primary.
                    if(!bindingModelFirstShortTitleIsNewest) {
                        bindingModelFirstShortTitleColor = getColorFromResource(mboundView3, R.color.onlineclass_primary);
                    }
                    else {
                        bindingModelFirstShortTitleColor = getColorFromResource(mboundView3, R.color.text_red);
                    }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Listeners are attached only on full invalidation (0x8), because they never change
            // after construction.
            this.mboundView1.setOnClickListener(mCallback49);
            this.mboundView5.setOnClickListener(mCallback50);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // When no first advertisement exists, this passes null and removes the background and
            // empties both texts.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, bindingModelFirstBackground);
            this.mboundView3.setTextColor(bindingModelFirstShortTitleColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, bindingModelFirstAdvertisementShortTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, bindingModelFirstAdvertisementTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, bindingModelSecondBackground);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, bindingModelSecondAdvertisementShortTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, bindingModelSecondAdvertisementTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // bindingModel
        com.lorvaro.eschool.models.binding.OnlineClassHomeNotificationBindingModel bindingModel = mBindingModel;
        // bindingModel != null
        boolean bindingModelJavaLangObjectNull = false;



        switch(sourceId) {
            // Id 1 comes from mCallback49 on mboundView1.
            case 1: {
                // bindingModel != null
                bindingModelJavaLangObjectNull = (bindingModel) != (null);
                // The model is read once into a local, so a concurrent setBindingModel cannot turn
                // it null between the check and the call.
                if (bindingModelJavaLangObjectNull) {


                    // getFirst() may return null, and that null is passed on to itemClick
                    // unchanged.
                    bindingModel.itemClick(
                        bindingModel.getFirst()
                    );
                }
                break;
            }
            // Id 2 comes from mCallback50 on mboundView5 and reports getSecond(), which may also
            // be null.
            case 2: {
                // bindingModel != null
                bindingModelJavaLangObjectNull = (bindingModel) != (null);
                if (bindingModelJavaLangObjectNull) {


                    bindingModel.itemClick(
                        bindingModel.getSecond()
                    );
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bindingModel
        flag 1 (0x2L): bindingModel.first
        flag 2 (0x4L): bindingModel.second
        flag 3 (0x8L): null
    flag mapping end*/
}
