/*
 * The PanelBindingModel is observed as local field 0, and its userInfo decides the name text and
 * which buttons are shown. Setting the model sets bit 0x1, a change of the model or its userInfo
 * sets 0x2, and invalidateAll sets 0x4; any of these redraws text and visibility, while only 0x4
 * attaches the three click listeners. Each listener carries a source number from 1 to 3, which
 * _internalCallbackOnClick maps to login, showUserInfo or logout on the model current at click
 * time.
 */
package com.lorvaro.eschool.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorvaro.eschool.models.UserInfo;
import com.lorvaro.eschool.models.binding.PanelBindingModel;

/**
 * Binds the user centre: the signed-in user's name, login while signed out, account info and
 * logout while signed in.
 */
public class PartialUsercenterBindingImpl extends PartialUsercenterBinding implements com.lorvaro.eschool.generated.callback.OnClickListener.Listener {

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;

    public PartialUsercenterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, with no ID table: the root, the name TextView and three Buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private PartialUsercenterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback33 = new com.lorvaro.eschool.generated.callback.OnClickListener(this, 1);
        // Source numbers 1, 2 and 3 pick the case in _internalCallbackOnClick; which button gets
        // which listener is fixed in executeBindings.
        mCallback34 = new com.lorvaro.eschool.generated.callback.OnClickListener(this, 2);
        mCallback35 = new com.lorvaro.eschool.generated.callback.OnClickListener(this, 3);
        // Called only after the listeners exist, because the rebind it requests attaches them
        // under bit 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone triggers both blocks of executeBindings, since it also lies inside
                // mask 0x7.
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
        if (19 == variableId) {
            setBindingModel((PanelBindingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBindingModel(@Nullable PanelBindingModel BindingModel) {
        // Registering the model as local field 0 sends its change events, including userInfo, to
        // onFieldChange; null drops the old registration.
        updateRegistration(0, BindingModel);
        this.mBindingModel = BindingModel;
        synchronized(this) {
            // 0x1 redraws text and visibility but does not reattach the listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0: the whole model, 1: userInfo.
        if (localFieldId == 0 && (fieldId == 0 || fieldId == 1)) {
            synchronized(this) {
                    // Uses 0x2 rather than the setter's 0x1, though both lead to the same redraw
                    // under mask 0x7.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PanelBindingModel bindingModel = mBindingModel;
        UserInfo bindingModelUserInfo = null;
        boolean bindingModelUserInfoNull = true;

        // Example: a model with userInfo null and dirtyFlags 0x1 shows "未登录", makes the button
        // wired to source 1 visible and hides the other two; once userInfo is set, UserName shows
        // and the visibility flips.
        if ((dirtyFlags & 0x7L) != 0) {
            // read bindingModel.userInfo
            bindingModelUserInfo = bindingModel != null ? bindingModel.getUserInfo() : null;
            bindingModelUserInfoNull = bindingModelUserInfo == null;
            // read bindingModel.userInfo == null ? "未登录" : bindingModel.userInfo.UserName
            TextViewBindingAdapter.setText(this.mboundView1, bindingModelUserInfoNull ? "未登录" : bindingModelUserInfo.UserName);
            this.mboundView2.setVisibility(bindingModelUserInfoNull ? View.VISIBLE : View.GONE);
            this.mboundView3.setVisibility(bindingModelUserInfoNull ? View.GONE : View.VISIBLE);
            this.mboundView4.setVisibility(bindingModelUserInfoNull ? View.GONE : View.VISIBLE);
        }
        // Listeners are attached only on a full refresh; they need no update, because the model is
        // read at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView2.setOnClickListener(mCallback33);
            this.mboundView3.setOnClickListener(mCallback34);
            this.mboundView4.setOnClickListener(mCallback35);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // bindingModel is read at click time; with no model a tap does nothing.
        PanelBindingModel bindingModel = mBindingModel;
        if (bindingModel == null) {
            return;
        }
        // Source 1 is the button shown while signed out, 2 and 3 the buttons shown while signed
        // in; any other number matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                bindingModel.login(getRoot().getContext());
                break;
            }
            case 2: {
                bindingModel.showUserInfo(getRoot().getContext());
                break;
            }
            case 3: {
                bindingModel.logout();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
