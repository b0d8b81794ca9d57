/*
 * Extends the dialog model with login form state: a remember-account flag, captcha and
 * account-login visibility, a LoginViewModel for the input fields, and a login click routed to one
 * Runnable. The constructor sets a fixed default title through setTitle.
 */
package com.lorvaro.eschool.models.binding;

import android.databinding.Bindable;

import com.lorvaro.eschool.BR;
import com.lorvaro.eschool.models.viewmodels.LoginViewModel;

public class LoginDialogBindingModel extends DialogBindingModel {
    public LoginDialogBindingModel() {
        setTitle("学员登录");
    }

    /**
     * Starts false, as do captchaVisible and enableAccountLogin, so all three options start off.
     */
    private boolean rememberAccount;

    @Bindable
    public boolean getRememberAccount() {
        return rememberAccount;
    }

    public void setRememberAccount(boolean rememberAccount) {
        if (this.rememberAccount == rememberAccount) return;
        this.rememberAccount = rememberAccount;
        notifyPropertyChanged(BR.rememberAccount);
    }

    private Runnable onLoginBtnClickListener;

    /**
     * Ignores the click when no listener is set, for example before setOnLoginBtnClickListener has
     * been called.
     */
    public void loginBtnClick() {
        if (onLoginBtnClickListener == null) return;
        onLoginBtnClickListener.run();
    }

    public void setOnLoginBtnClickListener(Runnable listener) {
        onLoginBtnClickListener = listener;
    }

    /**
     * Created together with the model and has no setter, so bindings always see the same instance.
     * Nothing in this class fires its bindable property id.
     */
    private LoginViewModel loginViewModel = new LoginViewModel();

    @Bindable
    public LoginViewModel getLoginViewModel() {
        return loginViewModel;
    }

    private boolean captchaVisible;

    @Bindable
    public boolean getCaptchaVisible() {
        return captchaVisible;
    }

    public void setCaptchaVisible(boolean captchaVisible) {
        if (this.captchaVisible == captchaVisible) return;
        this.captchaVisible = captchaVisible;
        notifyPropertyChanged(BR.captchaVisible);
    }

    private boolean enableAccountLogin = false;

    @Bindable
    public boolean getEnableAccountLogin() {
        return enableAccountLogin;
    }

    public void setEnableAccountLogin(boolean enableAccountLogin) {
        if (this.enableAccountLogin == enableAccountLogin) return;
        this.enableAccountLogin = enableAccountLogin;
        notifyPropertyChanged(BR.enableAccountLogin);
    }
}
