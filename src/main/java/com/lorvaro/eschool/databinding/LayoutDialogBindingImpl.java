/*
 * Keeps the views of a dialog layout in step with a DialogBindingModel. It binds the title text
 * and title click listener, a message line, a header close glyph, a button bar with close and OK
 * buttons, and their shared enabled state. Setters and change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * instance lock, then updates only the views whose mask overlaps them. Clicks on the header glyph
 * and the close button return through _internalCallbackOnClick to the model's closeBtnClick. The
 * model's titleBarClick field is observed separately as local field 0.
 */
package com.lorvaro.eschool.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorvaro.eschool.R;

/**
 * Implements the callback Listener so the two OnClickListener instances can route clicks back here
 * by source id.
 */
public class LayoutDialogBindingImpl extends LayoutDialogBinding implements com.lorvaro.eschool.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the dialog body has its own id. It is mapped to slot 7 of the bindings array so the
        // constructor can pass it to the base class, while slots 0 to 6 hold the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.elementDialogBody, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final com.lorvaro.eschool.controls.Glyphicon mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.Button mboundView5;
    @NonNull
    private final android.widget.Button mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public LayoutDialogBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: indexes 0 to 6 for the bound views and 7 for the dialog body named in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutDialogBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 for the model's titleBarClick field and 1 for the model
        // itself, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.support.constraint.ConstraintLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.lorvaro.eschool.controls.Glyphicon) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.lorvaro.eschool.generated.callback.OnClickListener(this, 2);
        // Source ids 1 and 2 are what _internalCallbackOnClick switches on. Id 1 is attached to
        // the header glyph and id 2 to the close button in executeBindings.
        mCallback6 = new com.lorvaro.eschool.generated.callback.OnClickListener(this, 1);
        // Runs after the field initializer has set mDirtyFlags to all ones. It replaces that with
        // the single 0x100 bit, so the first pass binds every view and attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask tested in executeBindings, so this one bit forces a
                // full pass. The listener attachment is gated on this bit alone.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by a field change that has not yet
            // been executed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 19 is handled. Any other id leaves the binding untouched and returns
        // false, so the caller can see it was not consumed.
        boolean variableSet = true;
        // 19: bindingModel
        if (19 == variableId) {
            setBindingModel((com.lorvaro.eschool.models.binding.DialogBindingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBindingModel(@Nullable com.lorvaro.eschool.models.binding.DialogBindingModel BindingModel) {
        // Moves the local-field-1 observer to the new model, so its property changes reach
        // onChangeBindingModel.
        updateRegistration(1, BindingModel);
        this.mBindingModel = BindingModel;
        synchronized(this) {
            // 0x2 is in every property mask, so a new model refreshes all views. It does not
            // reattach the click listeners, which depend on 0x100 only.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that its variable 19 changed.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the ones passed to updateRegistration. Unknown ids return false,
        // which means no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeBindingModelTitleBarClick((android.databinding.ObservableField<android.view.View.OnClickListener>) object, fieldId);
            case 1 :
                return onChangeBindingModel((com.lorvaro.eschool.models.binding.DialogBindingModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingModelTitleBarClick(android.databinding.ObservableField<android.view.View.OnClickListener> BindingModelTitleBarClick, int fieldId) {
        // Only a whole-object notification is acted on. It sets 0x1, which falls only in mask
        // 0x103, so just the title's listener is re-read. Other ids return false.
        if (fieldId == com.lorvaro.eschool.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingModel(com.lorvaro.eschool.models.binding.DialogBindingModel BindingModel, int fieldId) {
        // A whole-model notification sets the same 0x2 bit as assigning a new model, so everything
        // is refreshed. Each single property below sets its own bit, each tied to the mask that
        // reads it. Unrecognised ids return false.
        if (fieldId == com.lorvaro.eschool.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // title
        else if (fieldId == 25) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // isEnalbed
        else if (fieldId == 36) {
            synchronized(this) {
                // isEnalbed drives mask 0x10a, which enables or disables the glyph and both
                // buttons together.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // headerCloseButtonVisible
        else if (fieldId == 41) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // message
        else if (fieldId == 39) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // closeButtonVisible
        else if (fieldId == 45) {
            synchronized(this) {
                // closeButtonVisible feeds two masks: 0x142 for the close button and 0x1c2 for the
                // button bar.
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // okButtonVisible
        else if (fieldId == 23) {
            synchronized(this) {
                // okButtonVisible feeds two masks: 0x182 for the OK button and 0x1c2 for the
                // button bar.
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags inside the lock means a change arriving while views
            // are being set marks fresh bits and gets another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what a null model produces. Every boolean stays false and every
        // visibility is GONE, except that the button bar ends up GONE through the same path. The
        // title and message stay null, and the title listener is cleared.
        int bindingModelHeaderCloseButtonVisibleViewVisibleViewGone = 0;
        int bindingModelMessageJavaLangObjectNullViewVisibleViewGone = 0;
        boolean bindingModelCloseButtonVisible = false;
        int bindingModelCloseButtonVisibleViewVisibleViewGone = 0;
        boolean bindingModelOkButtonVisible = false;
        boolean bindingModelHeaderCloseButtonVisible = false;
        boolean bindingModelMessageJavaLangObjectNull = false;
        // The model is read once, so one pass works from a single model even if setBindingModel
        // runs meanwhile.
        com.lorvaro.eschool.models.binding.DialogBindingModel bindingModel = mBindingModel;
        java.lang.String bindingModelTitle = null;
        java.lang.String bindingModelMessage = null;
        boolean bindingModelIsEnalbed = false;
        int bindingModelOkButtonVisibleViewVisibleViewGone = 0;
        android.databinding.ObservableField<android.view.View.OnClickListener> bindingModelTitleBarClick = null;
        android.view.View.OnClickListener bindingModelTitleBarClickGet = null;

        // 0x1ff covers flags 0 to 8. The higher bits are only set inside this method to record
        // which branch was taken.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x1c2 combines model, closeButtonVisible, okButtonVisible and invalidate.
            // closeButtonVisible is read here because both the close button and the button bar
            // need it.
            if ((dirtyFlags & 0x1c2L) != 0) {
                    if (bindingModel != null) {
                        // read bindingModel.closeButtonVisible
                        bindingModelCloseButtonVisible = bindingModel.getCloseButtonVisible();
                    }
                if((dirtyFlags & 0x1c2L) != 0) {
                    if(bindingModelCloseButtonVisible) {
                            // Bits 17 and 18 are set on the local copy only. 0x20000, meaning
                            // close is hidden, makes the later block re-read okButtonVisible for
                            // the button bar.
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x142L) != 0) {
                    if(bindingModelCloseButtonVisible) {
                            // Bits 19 and 20 record the same branch for the close button's own
                            // mask 0x142.
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read bindingModel.closeButtonVisible ? View.VISIBLE : View.GONE
                    bindingModelCloseButtonVisibleViewVisibleViewGone = ((bindingModelCloseButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x122L) != 0) {

                    if (bindingModel != null) {
                        // read bindingModel.message
                        bindingModelMessage = bindingModel.getMessage();
                    }


                    // read bindingModel.message != null
                    bindingModelMessageJavaLangObjectNull = (bindingModelMessage) != (null);
                if((dirtyFlags & 0x122L) != 0) {
                    if(bindingModelMessageJavaLangObjectNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read bindingModel.message != null ? View.VISIBLE : View.GONE
                    bindingModelMessageJavaLangObjectNullViewVisibleViewGone = ((bindingModelMessageJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
                // 0x103 combines the observable field itself (0x1), the model and invalidate.
                if ((dirtyFlags & 0x103L) != 0) {

                    if (bindingModel != null) {
                        // read bindingModel.titleBarClick
                        bindingModelTitleBarClick = bindingModel.titleBarClick;
                    }
                    // Re-points local field 0 at whatever field the model holds now, so a later
                    // change on that field reaches onChangeBindingModelTitleBarClick.
                    updateRegistration(0, bindingModelTitleBarClick);


                    // A null field or null content leaves the listener null, which clears the
                    // title's click listener below.
                    if (bindingModelTitleBarClick != null) {
                        // read bindingModel.titleBarClick.get()
                        bindingModelTitleBarClickGet = bindingModelTitleBarClick.get();
                    }
                }
            if ((dirtyFlags & 0x106L) != 0) {


                    if (bindingModel != null) {
                        // read bindingModel.title
                        bindingModelTitle = bindingModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0x112L) != 0) {


                    if (bindingModel != null) {
                        // read bindingModel.headerCloseButtonVisible
                        bindingModelHeaderCloseButtonVisible = bindingModel.getHeaderCloseButtonVisible();
                    }
                // Bits 13 and 14 record which branch of headerCloseButtonVisible was taken.
                if((dirtyFlags & 0x112L) != 0) {
                    if(bindingModelHeaderCloseButtonVisible) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read bindingModel.headerCloseButtonVisible ? View.VISIBLE : View.GONE
                    bindingModelHeaderCloseButtonVisibleViewVisibleViewGone = ((bindingModelHeaderCloseButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x182L) != 0) {


                    if (bindingModel != null) {
                        // read bindingModel.okButtonVisible
                        bindingModelOkButtonVisible = bindingModel.getOkButtonVisible();
                    }
                if((dirtyFlags & 0x182L) != 0) {
                    if(bindingModelOkButtonVisible) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read bindingModel.okButtonVisible ? View.VISIBLE : View.GONE
                    bindingModelOkButtonVisibleViewVisibleViewGone = ((bindingModelOkButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x10a combines isEnalbed, the model and invalidate.
            if ((dirtyFlags & 0x10aL) != 0) {

                    if (bindingModel != null) {
                        // read bindingModel.isEnalbed
                        bindingModelIsEnalbed = bindingModel.getIsEnalbed();
                    }
            }
        }
        // Runs when the close button was found hidden in this pass. Example: flags 0x40 with close
        // false hit 0x1c2 and set 0x20000. But 0x40 & 0x182 is 0, so okButtonVisible was never
        // read above, and this block reads it for the button bar.
        if ((dirtyFlags & 0x20000L) != 0) {

                if (bindingModel != null) {
                    // read bindingModel.okButtonVisible
                    bindingModelOkButtonVisible = bindingModel.getOkButtonVisible();
                }
            if((dirtyFlags & 0x182L) != 0) {
                if(bindingModelOkButtonVisible) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        int bindingModelButtonBarViewVisibleViewGone = 0;
        if ((dirtyFlags & 0x1c2L) != 0) {

            // read bindingModel.closeButtonVisible ? true : bindingModel.okButtonVisible
            bindingModelOkButtonVisible = ((bindingModelCloseButtonVisible) ? (true) : (bindingModelOkButtonVisible));
            if((dirtyFlags & 0x1c2L) != 0) {
                if(bindingModelOkButtonVisible) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


            // read (bindingModel.closeButtonVisible ? true : bindingModel.okButtonVisible) ? View.VISIBLE : View.GONE
            bindingModelButtonBarViewVisibleViewGone = ((bindingModelOkButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x103L) != 0) {

            // Tied to mask 0x103, so a new listener set on the observable field alone updates the
            // title's click handling.
            this.mboundView1.setOnClickListener(bindingModelTitleBarClickGet);
        }
        if ((dirtyFlags & 0x106L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, bindingModelTitle);
        }
        if ((dirtyFlags & 0x10aL) != 0) {

            // The header glyph and both buttons share one enabled state. With no model, all three
            // are disabled.
            this.mboundView2.setEnabled(bindingModelIsEnalbed);
            this.mboundView5.setEnabled(bindingModelIsEnalbed);
            this.mboundView6.setEnabled(bindingModelIsEnalbed);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Attached only when 0x100 is set, that is after invalidateAll, since both callback
            // objects are fixed for the binding's lifetime.
            this.mboundView2.setOnClickListener(mCallback6);
            this.mboundView5.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x112L) != 0) {

            // The header glyph's visibility comes from headerCloseButtonVisible alone.
            this.mboundView2.setVisibility(bindingModelHeaderCloseButtonVisibleViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x122L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, bindingModelMessage);
            this.mboundView3.setVisibility(bindingModelMessageJavaLangObjectNullViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x1c2L) != 0) {

            // The button bar uses the combined close-or-ok result, so it hides only when both
            // buttons are hidden.
            this.mboundView4.setVisibility(bindingModelButtonBarViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            // Uses the close button's own visibility, computed before the flag was reused for the
            // bar.
            this.mboundView5.setVisibility(bindingModelCloseButtonVisibleViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // The OK button's visibility was computed in the 0x182 block, before the variable was
            // overwritten for the bar.
            this.mboundView6.setVisibility(bindingModelOkButtonVisibleViewVisibleViewGone);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // bindingModel
        com.lorvaro.eschool.models.binding.DialogBindingModel bindingModel = mBindingModel;
        // bindingModel != null
        boolean bindingModelJavaLangObjectNull = false;



        switch(sourceId) {
            // Source id 1 is the header glyph's callback and id 2 is the close button's. Both call
            // closeBtnClick, and a click with no model set does nothing.
            case 1: {
                // bindingModel != null
                bindingModelJavaLangObjectNull = (bindingModel) != (null);
                if (bindingModelJavaLangObjectNull) {

                    bindingModel.closeBtnClick();
                }
                break;
            }
            case 2: {
                // bindingModel != null
                bindingModelJavaLangObjectNull = (bindingModel) != (null);
                if (bindingModelJavaLangObjectNull) {




                    bindingModel.closeBtnClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bindingModel.titleBarClick
        flag 1 (0x2L): bindingModel
        flag 2 (0x4L): bindingModel.title
        flag 3 (0x8L): bindingModel.isEnalbed
        flag 4 (0x10L): bindingModel.headerCloseButtonVisible
        flag 5 (0x20L): bindingModel.message
        flag 6 (0x40L): bindingModel.closeButtonVisible
        flag 7 (0x80L): bindingModel.okButtonVisible
        flag 8 (0x100L): null
        flag 9 (0x200L): bindingModel.message == null
        flag 10 (0x400L): bindingModel.message != null
        flag 11 (0x800L): !(bindingModel.closeButtonVisible ? true : bindingModel.okButtonVisible)
        flag 12 (0x1000L): bindingModel.closeButtonVisible ? true : bindingModel.okButtonVisible
        flag 13 (0x2000L): !bindingModel.headerCloseButtonVisible
        flag 14 (0x4000L): bindingModel.headerCloseButtonVisible
        flag 15 (0x8000L): !bindingModel.okButtonVisible
        flag 16 (0x10000L): bindingModel.okButtonVisible
        flag 17 (0x20000L): !bindingModel.closeButtonVisible
        flag 18 (0x40000L): bindingModel.closeButtonVisible
        flag 19 (0x80000L): !bindingModel.closeButtonVisible
        flag 20 (0x100000L): bindingModel.closeButtonVisible
    flag mapping end*/
}
