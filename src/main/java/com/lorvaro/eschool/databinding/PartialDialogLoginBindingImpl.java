/*
 * Binds the login dialog layout to a LoginDialogBindingModel and the LoginViewModel it exposes, in
 * both directions. Setters and observer callbacks only set bits in mDirtyFlags and request a
 * rebind. Later, executeBindings takes and clears those bits, reads just the model values whose
 * bits are set, and pushes them into the views. The inverse listeners and the click callback run
 * the other way: they copy user edits, the checkbox state and the login button click back into the
 * models. Three observer slots watch the binding model, its loginViewModel and its
 * wechatLoginBtnClick field, so a change in any of them marks the matching bits dirty.
 */
package com.lorvaro.eschool.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import com.lorvaro.eschool.generated.callback.OnClickListener;

/**
 * Serves as the OnClickListener.Listener for mCallback5, the only click callback built here, which
 * is attached to mboundView6.
 */
public class PartialDialogLoginBindingImpl extends PartialDialogLoginBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    @NonNull
    private final android.widget.CheckBox mboundView5;
    @NonNull
    private final android.widget.Button mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.Button mboundView8;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener captchaAttrChanged = new android.databinding.InverseBindingListener() {
        // Each inverse listener reads the current value out of its view and writes it into a
        // model. All five are attached only in the 0x800 branch of executeBindings. This one
        // copies the captcha value of elementCaptchaControl into loginViewModel.
        @Override
        public void onChange() {
            // Inverse of bindingModel.loginViewModel.captcha
            //         is loginViewModel.setCaptcha((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.lorvaro.eschool.controls.CaptchaControl.getCaptcha(elementCaptchaControl);
            // localize variables for thread safety
            // bindingModel
            com.lorvaro.eschool.models.binding.LoginDialogBindingModel bindingModel = mBindingModel;
            // bindingModel != null
            boolean bindingModelJavaLangObjectNull = false;
            // bindingModel.loginViewModel != null
            boolean bindingModelLoginViewModelJavaLangObjectNull = false;
            // bindingModel.loginViewModel
            com.lorvaro.eschool.models.viewmodels.LoginViewModel bindingModelLoginViewModel = null;



            // mBindingModel is read once into a local, so the null check and the setter call see
            // the same model even if setBindingModel runs in between. If the model or its
            // loginViewModel is null, the edited value is dropped.
            bindingModelJavaLangObjectNull = (bindingModel) != (null);
            if (bindingModelJavaLangObjectNull) {


                bindingModelLoginViewModel = bindingModel.getLoginViewModel();

                bindingModelLoginViewModelJavaLangObjectNull = (bindingModelLoginViewModel) != (null);
                if (bindingModelLoginViewModelJavaLangObjectNull) {




                    // If the view model then notifies its captcha property,
                    // onChangeBindingModelLoginViewModel sets bit 0x200, and the next pass writes
                    // the value back into the control through mask 0xa03.
                    bindingModelLoginViewModel.setCaptcha(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener captchaSessionDataAttrChanged = new android.databinding.InverseBindingListener() {
        // Same path as the captcha listener, but for the session data of elementCaptchaControl; a
        // notified write-back from the model arrives on bit 0x400 and mask 0xc03.
        @Override
        public void onChange() {
            // Inverse of bindingModel.loginViewModel.captchaSessionData
            //         is loginViewModel.setCaptchaSessionData((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.lorvaro.eschool.controls.CaptchaControl.getCaptchaSessionData(elementCaptchaControl);
            // localize variables for thread safety
            // bindingModel
            com.lorvaro.eschool.models.binding.LoginDialogBindingModel bindingModel = mBindingModel;
            // bindingModel.loginViewModel != null
            boolean bindingModelLoginViewModelJavaLangObjectNull = false;
            // bindingModel.loginViewModel
            com.lorvaro.eschool.models.viewmodels.LoginViewModel bindingModelLoginViewModel = null;
            // bindingModel != null
            boolean bindingModelJavaLangObjectNull = false;



            bindingModelJavaLangObjectNull = (bindingModel) != (null);
            if (bindingModelJavaLangObjectNull) {


                bindingModelLoginViewModel = bindingModel.getLoginViewModel();

                bindingModelLoginViewModelJavaLangObjectNull = (bindingModelLoginViewModel) != (null);
                if (bindingModelLoginViewModelJavaLangObjectNull) {




                    bindingModelLoginViewModel.setCaptchaSessionData(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener userNameAttrChanged = new android.databinding.InverseBindingListener() {
        // Copies the text of the user name field (mboundView2) into loginViewModel;
        // TextViewBindingAdapter.getTextString returns the current text as a String.
        @Override
        public void onChange() {
            // Inverse of bindingModel.loginViewModel.userName
            //         is loginViewModel.setUserName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // bindingModel.loginViewModel != null
            boolean bindingModelLoginViewModelJavaLangObjectNull = false;
            // bindingModel != null
            boolean bindingModelJavaLangObjectNull = false;
            // bindingModel
            com.lorvaro.eschool.models.binding.LoginDialogBindingModel bindingModel = mBindingModel;
            // bindingModel.loginViewModel
            com.lorvaro.eschool.models.viewmodels.LoginViewModel bindingModelLoginViewModel = null;



            bindingModelJavaLangObjectNull = (bindingModel) != (null);
            if (bindingModelJavaLangObjectNull) {


                bindingModelLoginViewModel = bindingModel.getLoginViewModel();

                bindingModelLoginViewModelJavaLangObjectNull = (bindingModelLoginViewModel) != (null);
                if (bindingModelLoginViewModelJavaLangObjectNull) {

                    bindingModelLoginViewModel.setUserName(callbackArg_0);
                }
            }
        }
    };
    private android.databinding.InverseBindingListener passwordAttrChanged = new android.databinding.InverseBindingListener() {
        // Same path for the password field (mboundView3): the value goes into
        // loginViewModel.setPassword and, if the model notifies it, comes back through bit 0x100
        // and mask 0x903.
        @Override
        public void onChange() {
            // Inverse of bindingModel.loginViewModel.password
            //         is loginViewModel.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // bindingModel.loginViewModel != null
            boolean bindingModelLoginViewModelJavaLangObjectNull = false;
            // bindingModel
            com.lorvaro.eschool.models.binding.LoginDialogBindingModel bindingModel = mBindingModel;
            // bindingModel != null
            boolean bindingModelJavaLangObjectNull = false;
            // bindingModel.loginViewModel
            com.lorvaro.eschool.models.viewmodels.LoginViewModel bindingModelLoginViewModel = null;



            bindingModelJavaLangObjectNull = (bindingModel) != (null);
            if (bindingModelJavaLangObjectNull) {


                bindingModelLoginViewModel = bindingModel.getLoginViewModel();

                bindingModelLoginViewModelJavaLangObjectNull = (bindingModelLoginViewModel) != (null);
                if (bindingModelLoginViewModelJavaLangObjectNull) {

                    bindingModelLoginViewModel.setPassword(callbackArg_0);
                }
            }
        }
    };
    private android.databinding.InverseBindingListener rememberAccountAttrChanged = new android.databinding.InverseBindingListener() {
        // Copies the checkbox state (mboundView5) into the binding model itself rather than the
        // view model, so only a null binding model stops it. The matching forward path is bit 0x40
        // and mask 0x841.
        @Override
        public void onChange() {
            // Inverse of bindingModel.rememberAccount
            //         is bindingModel.setRememberAccount((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView5.isChecked();
            // localize variables for thread safety
            // bindingModel
            com.lorvaro.eschool.models.binding.LoginDialogBindingModel bindingModel = mBindingModel;
            // bindingModel != null
            boolean bindingModelJavaLangObjectNull = false;



            bindingModelJavaLangObjectNull = (bindingModel) != (null);
            if (bindingModelJavaLangObjectNull) {


                bindingModel.setRememberAccount(((boolean) (callbackArg_0)));
            }
        }
    };
    // General
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public PartialDialogLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the length of the bindings array. Index 0 holds the root layout, 1 the nested
        // layout, 2 and 3 the text fields, 4 the captcha control, 5 the checkbox, 6 the login
        // button, and 7 and 8 the image and the second button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PartialDialogLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observer slots, matching the three local field ids handled in
        // onFieldChange. elementCaptchaControl is passed up here and read afterwards as
        // this.elementCaptchaControl.
        super(bindingComponent, root, 3
                // elementCaptchaControl
                , (com.lorvaro.eschool.controls.CaptchaControl) bindings[4]
        );
        // Each view is cast from its index in bindings and its tag is reset to null; a view of the
        // wrong type at any index fails here with ClassCastException.
        this.elementCaptchaControl.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.CheckBox) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 1);
        // invalidateAll sets bit 0x800, so the first executeBindings pass attaches every listener
        // and writes every value. mCallback5 must already exist at that point, because that pass
        // hands it to mboundView6.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is a plain assignment rather than an OR, because 0x800 alone is enough: every
            // mask tested in executeBindings includes it, so every read and every view write runs.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x800 left by invalidateAll before the first pass, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 19, which the existing comment names bindingModel, is accepted. Any
        // other id returns false and leaves the binding unchanged, and a value of the wrong type
        // for id 19 fails at the cast.
        boolean variableSet = true;
        // bindingModel
        if (19 == variableId) {
            setBindingModel((com.lorvaro.eschool.models.binding.LoginDialogBindingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBindingModel(@Nullable com.lorvaro.eschool.models.binding.LoginDialogBindingModel BindingModel) {
        // Slot 0 moves its observer from the old model to the new one, or drops it when the new
        // model is null, so later property changes on the new model reach onChangeBindingModel.
        updateRegistration(0, BindingModel);
        this.mBindingModel = BindingModel;
        synchronized(this) {
            // Bit 0x1 is part of every mask in executeBindings. Swapping the model therefore
            // rereads every value and re-registers slots 1 and 2 against the new model's
            // loginViewModel and wechatLoginBtnClick.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by observer slot: 0 is the binding model, 1 its loginViewModel and 2 its
        // wechatLoginBtnClick field, as registered in setBindingModel and executeBindings. A true
        // result means dirty bits were set; false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeBindingModel((com.lorvaro.eschool.models.binding.LoginDialogBindingModel) object, fieldId);
            case 1 :
                return onChangeBindingModelLoginViewModel((com.lorvaro.eschool.models.viewmodels.LoginViewModel) object, fieldId);
            case 2 :
                return onChangeBindingModelWechatLoginBtnClick((android.databinding.ObservableField<android.view.View.OnClickListener>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindingModel(com.lorvaro.eschool.models.binding.LoginDialogBindingModel BindingModel, int fieldId) {
        // all properties
        if (fieldId == 0) {
            // Field id 0 stands for all properties, so it sets bit 0x1, the same bit as a whole
            // new model, and every value is read again.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // enableAccountLogin
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // isEnalbed
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // loginViewModel
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // captchaVisible
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // rememberAccount
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Property ids not listed here set no bit, so changes to other properties of the model
        // cause no rebind.
        return false;
    }
    private boolean onChangeBindingModelLoginViewModel(com.lorvaro.eschool.models.viewmodels.LoginViewModel BindingModelLoginViewModel, int fieldId) {
        // all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // A whole loginViewModel change sets bit 0x2, which all four string masks
                    // (0x883, 0x903, 0xa03, 0xc03) include, so the user name, password, captcha
                    // and session data are all reread.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // userName
        else if (fieldId == 40) {
            synchronized(this) {
                    // A single property sets only its own bit. For userName, 0x80 matches masks
                    // 0xf83 and 0x883 but none of the other string masks, so only the user name
                    // text is rewritten.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // password
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // captcha
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // captchaSessionData
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindingModelWechatLoginBtnClick(android.databinding.ObservableField<android.view.View.OnClickListener> BindingModelWechatLoginBtnClick, int fieldId) {
        // all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // The observable field only reports all-properties changes here. Bit 0x4 makes
                    // the next pass reread the listener through mask 0x805.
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
            // The flags are copied and cleared under the lock. A change that arrives while the
            // views are being updated sets fresh bits and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        java.lang.String loginViewModelCaptcha = null;
        java.lang.String loginViewModelCaptchaSessionData = null;
        boolean bindingModelEnableAccountLogin = false;
        java.lang.String loginViewModelUserName = null;
        boolean bindingModelRememberAccount = false;
        android.view.View.OnClickListener bindingModelWechatLoginBtnClickGet = null;
        com.lorvaro.eschool.models.viewmodels.LoginViewModel loginViewModel = null;
        boolean bindingModelCaptchaVisible = false;
        java.lang.String loginViewModelPassword = null;
        // Reading mBindingModel once keeps the whole pass on one model. When it is null, the
        // defaults declared above are written: false booleans, null strings and a null click
        // listener.
        com.lorvaro.eschool.models.binding.LoginDialogBindingModel bindingModel = mBindingModel;
        boolean bindingModelEnalbed = false;
        android.databinding.ObservableField<android.view.View.OnClickListener> bindingModelWechatLoginBtnClick = null;
        int bindingModelCaptchaVisibleViewVISIBLEViewGONE = 0;
        int bindingModelEnableAccountLoginViewVISIBLEViewGONE = 0;

        // 0xfff covers bits 0 to 11, which are the bits set by setters, observers and
        // invalidateAll; if none of them is set, no model value is read.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Each read block is guarded by a mask made of its own bit plus 0x1 (new model) and
            // 0x800 (full rebind). For rememberAccount that is 0x40 | 0x1 | 0x800 = 0x841.
            if ((dirtyFlags & 0x841L) != 0) {
                    // read bindingModel.rememberAccount
                    bindingModelRememberAccount = false;
                if (bindingModel != null) {
                    // read bindingModel.rememberAccount
                    bindingModelRememberAccount = bindingModel.getRememberAccount();
                }
            }
            // 0xf83 is bit 0x2 plus the four view-model property bits, 0x1 and 0x800, so
            // loginViewModel is fetched whenever any of its strings must be read.
            if ((dirtyFlags & 0xf83L) != 0) {

                    // read bindingModel.loginViewModel
                    loginViewModel = null;
                if (bindingModel != null) {
                    // read bindingModel.loginViewModel
                    loginViewModel = bindingModel.getLoginViewModel();
                }
                // Slot 1 is re-registered on each such read, so replacing the view model on the
                // binding model moves the observer to the new one. With a null view model the slot
                // is cleared and all four strings stay null.
                updateRegistration(1, loginViewModel);


                // Worked case: a userName change sets only 0x80. Then 0x80 & 0x883 is nonzero,
                // while 0x80 & 0x903, 0xa03 and 0xc03 are all zero, so only the user name is read
                // and only mboundView2 gets new text.
                if ((dirtyFlags & 0x883L) != 0) {

                        if (loginViewModel != null) {
                            // read bindingModel.loginViewModel.userName
                            loginViewModelUserName = loginViewModel.getUserName();
                        }
                }
                if ((dirtyFlags & 0x903L) != 0) {

                        if (loginViewModel != null) {
                            // read bindingModel.loginViewModel.password
                            loginViewModelPassword = loginViewModel.getPassword();
                        }
                }
                if ((dirtyFlags & 0xa03L) != 0) {

                        if (loginViewModel != null) {
                            // read bindingModel.loginViewModel.captcha
                            loginViewModelCaptcha = loginViewModel.getCaptcha();
                        }
                }
                if ((dirtyFlags & 0xc03L) != 0) {

                        if (loginViewModel != null) {
                            // read bindingModel.loginViewModel.captchaSessionData
                            loginViewModelCaptchaSessionData = loginViewModel.getCaptchaSessionData();
                        }
                }
            }
            // The wechatLoginBtnClick field is read directly rather than through a getter. Slot 2
            // is re-registered on it, so setting a new listener into the field sets bit 0x4 and
            // reruns this block.
            if ((dirtyFlags & 0x805L) != 0) {


                    // read bindingModel.wechatLoginBtnClick
                    bindingModelWechatLoginBtnClick = null;
                if (bindingModel != null) {
                    // read bindingModel.wechatLoginBtnClick
                    bindingModelWechatLoginBtnClick = bindingModel.wechatLoginBtnClick;
                }
                updateRegistration(2, bindingModelWechatLoginBtnClick);


                // A null field leaves the listener null, which clears the click handlers of
                // mboundView7 and mboundView8 further down.
                if (bindingModelWechatLoginBtnClick != null) {
                    // read bindingModel.wechatLoginBtnClick.get()
                    bindingModelWechatLoginBtnClickGet = bindingModelWechatLoginBtnClick.get();
                }
            }
            if ((dirtyFlags & 0x821L) != 0) {

                    // read bindingModel.captchaVisible
                    bindingModelCaptchaVisible = false;
                // A false captchaVisible, or a missing model, gives View.GONE, so the captcha
                // control takes no layout space instead of staying in place invisibly.
                if (bindingModel != null) {
                    // read bindingModel.captchaVisible
                    bindingModelCaptchaVisible = bindingModel.getCaptchaVisible();
                }
                if((dirtyFlags & 0x821L) != 0) {
                    if(bindingModelCaptchaVisible) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read bindingModel.captchaVisible ? View.VISIBLE : View.GONE
                    bindingModelCaptchaVisibleViewVISIBLEViewGONE = ((bindingModelCaptchaVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The getIsEnalbed value drives the enabled state of six views, from the two text
            // fields through mboundView8.
            if ((dirtyFlags & 0x811L) != 0) {

                    // read bindingModel.IsEnalbed
                    bindingModelEnalbed = false;
                if (bindingModel != null) {
                    // read bindingModel.IsEnalbed
                    bindingModelEnalbed = bindingModel.getIsEnalbed();
                }
            }
            if ((dirtyFlags & 0x809L) != 0) {

                    // read bindingModel.enableAccountLogin
                    bindingModelEnableAccountLogin = false;
                // enableAccountLogin decides the visibility of mboundView1, the layout at index 1,
                // again using GONE when the value is false or the model is null.
                if (bindingModel != null) {
                    // read bindingModel.enableAccountLogin
                    bindingModelEnableAccountLogin = bindingModel.getEnableAccountLogin();
                }
                if((dirtyFlags & 0x809L) != 0) {
                    if(bindingModelEnableAccountLogin) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read bindingModel.enableAccountLogin ? View.VISIBLE : View.GONE
                    bindingModelEnableAccountLoginViewVISIBLEViewGONE = ((bindingModelEnableAccountLogin) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished

        if ((dirtyFlags & 0xa03L) != 0) {

            // View writes run only after all reads, and each write uses the same mask as its read,
            // so a value is written only in a pass where it was read.
            com.lorvaro.eschool.controls.CaptchaControl.setCaptcha(this.elementCaptchaControl, loginViewModelCaptcha);
        }
        // Listeners are attached only when 0x800 is set, which happens through invalidateAll,
        // including the call in the constructor. Passes caused by model changes do not reattach
        // them.
        if ((dirtyFlags & 0x800L) != 0) {

            // The captcha control receives both inverse listeners, so changes made inside the
            // control flow back into loginViewModel.
            com.lorvaro.eschool.controls.CaptchaControl.setCaptchaChangedListener(this.elementCaptchaControl, captchaAttrChanged);
            com.lorvaro.eschool.controls.CaptchaControl.setCaptchaSessionDataChangedListener(this.elementCaptchaControl, captchaSessionDataAttrChanged);
            // The before, on and after text callbacks are all null, so userNameAttrChanged is the
            // only thing notified as the text changes; the password field below is set up the same
            // way.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userNameAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordAttrChanged);
            // There is no checked-change listener of its own, only rememberAccountAttrChanged, so
            // toggling the box only updates the binding model.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView5, (CompoundButton.OnCheckedChangeListener) null, rememberAccountAttrChanged);
            // mboundView6 gets the fixed callback built in the constructor, which leads to
            // bindingModel.loginBtnClick(). mboundView7 and mboundView8 instead take the
            // model-supplied listener further down.
            this.mboundView6.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0xc03L) != 0) {

            com.lorvaro.eschool.controls.CaptchaControl.setCaptchaSessionData(this.elementCaptchaControl, loginViewModelCaptchaSessionData);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            // This visibility value was computed in the 0x821 read block above.
            this.elementCaptchaControl.setVisibility(bindingModelCaptchaVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            this.mboundView1.setVisibility(bindingModelEnableAccountLoginViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            // A single flag gates every input of the dialog, so a false value or a null model
            // disables both fields, the checkbox and the three clickable views together.
            this.mboundView2.setEnabled(bindingModelEnalbed);
            this.mboundView3.setEnabled(bindingModelEnalbed);
            this.mboundView5.setEnabled(bindingModelEnalbed);
            this.mboundView6.setEnabled(bindingModelEnalbed);
            this.mboundView7.setEnabled(bindingModelEnalbed);
            this.mboundView8.setEnabled(bindingModelEnalbed);
        }
        if ((dirtyFlags & 0x883L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, loginViewModelUserName);
        }
        if ((dirtyFlags & 0x903L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, loginViewModelPassword);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            // Unlike the strings, rememberAccount comes from the binding model itself, so it
            // reacts to bit 0x40 and not to view-model changes.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView5, bindingModelRememberAccount);
        }
        if ((dirtyFlags & 0x805L) != 0) {

            // Both views share the one listener taken from wechatLoginBtnClick; a null value
            // removes their click handling.
            this.mboundView7.setOnClickListener(bindingModelWechatLoginBtnClickGet);
            this.mboundView8.setOnClickListener(bindingModelWechatLoginBtnClickGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // bindingModel
        com.lorvaro.eschool.models.binding.LoginDialogBindingModel bindingModel = mBindingModel;
        // bindingModel != null
        boolean bindingModelJavaLangObjectNull = false;



        // Handles the click from mCallback5, the only callback here, so sourceId is not checked.
        // With no binding model set the click is ignored; otherwise loginBtnClick runs on the
        // model that is current at click time.
        bindingModelJavaLangObjectNull = (bindingModel) != (null);
        if (bindingModelJavaLangObjectNull) {




            bindingModel.loginBtnClick();
        }
    }
    /* flag mapping
        flag 0 (0x1L): bindingModel
        flag 1 (0x2L): bindingModel.loginViewModel
        flag 2 (0x4L): bindingModel.wechatLoginBtnClick
        flag 3 (0x8L): bindingModel.enableAccountLogin
        flag 4 (0x10L): bindingModel.IsEnalbed
        flag 5 (0x20L): bindingModel.captchaVisible
        flag 6 (0x40L): bindingModel.rememberAccount
        flag 7 (0x80L): bindingModel.loginViewModel.userName
        flag 8 (0x100L): bindingModel.loginViewModel.password
        flag 9 (0x200L): bindingModel.loginViewModel.captcha
        flag 10 (0x400L): bindingModel.loginViewModel.captchaSessionData
        flag 11 (0x800L): null
        flag 12 (0x1000L): bindingModel.enableAccountLogin ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): bindingModel.enableAccountLogin ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): bindingModel.captchaVisible ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): bindingModel.captchaVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
