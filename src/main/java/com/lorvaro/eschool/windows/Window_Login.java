/*
 * Runs the login dialog with password and WeChat sign-in. Password login checks the fields and
 * calls AccountManager.login on a background thread. On failure it shows the error and any
 * captcha; on success it can save the credentials, then dismisses and posts the success callback
 * to the main thread. The WeChat button stores a random state in WXEntryActivity and sends an auth
 * request, and that activity completes the sign-in. This dialog learns of it through an
 * AccountManager status listener that is registered in the constructor and removed on dismiss. A
 * saved account, if there is one, is read on a background thread to fill in the form.
 */
package com.lorvaro.eschool.windows;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;

import com.lorvaro.eschool.App;
import com.lorvaro.eschool.R;
import com.lorvaro.eschool.controls.CaptchaControl;
import com.lorvaro.eschool.databinding.LayoutDialogLoginBinding;
import com.lorvaro.eschool.manager.AccountManager;
import com.lorvaro.eschool.models.Account;
import com.lorvaro.eschool.models.LoginResult;
import com.lorvaro.eschool.models.LoginResultErrorCode;
import com.lorvaro.eschool.models.binding.LoginDialogBindingModel;
import com.lorvaro.eschool.models.viewmodels.LoginViewModel;
import com.lorvaro.eschool.utility.DialogHelper;
import com.lorvaro.eschool.utility.ThreadHelper;
import com.lorvaro.eschool.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.UUID;

public class Window_Login extends AppDialog {
    private final LayoutDialogLoginBinding _viewDataBinding;
    private final CaptchaControl _elementCaptchaControl;
    private final Runnable onAccountStatusChangedListener;
    private Runnable onLoginSuccess = null;
    private int titleBarClickCount = 0;
    /**
     * This flag is set only by the WeChat button and cleared when a password login starts, so the
     * status listener acts only while a WeChat request is pending.
     */
    private boolean _autoCloseWhenLoggedIn = false;

    public Window_Login(@NonNull Context context, Runnable onLoginSuccess) {
        super(context);

        _viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.layout_dialog_login, null, false);
        _elementCaptchaControl = _viewDataBinding.getRoot().findViewById(R.id.elementCaptchaControl);

        this.onLoginSuccess = onLoginSuccess;
        initBindingModel();
        setContentView(_viewDataBinding.getRoot());

        // AccountManager.signIn is called from WXEntryActivity's worker thread, so the success
        // callback is posted to the main thread.
        onAccountStatusChangedListener = () -> {
            if (_autoCloseWhenLoggedIn && AccountManager.getInstance().hasLoggedIn()) {
                dismiss();

                if (this.onLoginSuccess != null) {
                    ThreadHelper.runOnMainThread(getContext(), this.onLoginSuccess);
                }
            }
        };

        AccountManager.getInstance().addStatusChangedListener(onAccountStatusChangedListener);

        // Unregistering on dismiss stops the AccountManager instance from keeping this dialog
        // after it closes.
        setOnDismissListener(dialog -> AccountManager.getInstance()
                .removeStatusChangedListener(onAccountStatusChangedListener));
    }

    public Window_Login(@NonNull Context context) {
        this(context, null);
    }

    public LoginDialogBindingModel getBindingModel() {
        return _viewDataBinding.getBindingModel();
    }

    private void initBindingModel() {
        final LoginDialogBindingModel loginDialogBindingModel = new LoginDialogBindingModel();
        loginDialogBindingModel.setOnCloseBtnClickListener(this::dismiss);
        // login blocks on the network, so it runs on a new thread rather than on the click thread.
        loginDialogBindingModel.setOnLoginBtnClickListener(() -> new Thread(this::login).start());
        // tapping the title bar ten times unlocks account login
        loginDialogBindingModel.titleBarClick.set(v -> {
            titleBarClickCount++;

            // The counter is never reset, so only the tenth tap enables account login, and later
            // taps change nothing.
            if (titleBarClickCount == 10) {
                _viewDataBinding.getBindingModel().setEnableAccountLogin(true);
            }
        });
        loginDialogBindingModel.wechatLoginBtnClick.set(v -> {
            if (!App.WeChatApi().isWXAppInstalled()) {
                DialogHelper.alert(getContext(), "您的手机未安装微信！");

                return;
            }

            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";

            // The same random state goes into the request and into the static field.
            // WXEntryActivity accepts a reply only when its state matches, and it closes at once
            // while the field is null.
            WXEntryActivity.state = req.state = UUID.randomUUID().toString();

            App.WeChatApi().sendReq(req);
            _autoCloseWhenLoggedIn = true;
        });
        _viewDataBinding.setBindingModel(loginDialogBindingModel);

        new Thread(() -> {
            Account account = AccountManager.getInstance().readAccount();
            // With no saved account, the form is left as the binding model created it.
            if (account == null) {
                return;
            }

            loginDialogBindingModel.setRememberAccount(true);
            loginDialogBindingModel.getLoginViewModel().setUserName(account.UserName);
            loginDialogBindingModel.getLoginViewModel().setPassword(account.Password);
        }).start();
    }

    private void login() {
        final LoginDialogBindingModel loginDialogBindingModel = _viewDataBinding.getBindingModel();
        final LoginViewModel loginViewModel = loginDialogBindingModel.getLoginViewModel();

        if (loginViewModel.getUserName() == null
                || loginViewModel.getUserName().isEmpty()
                || loginViewModel.getPassword() == null
                || loginViewModel.getPassword().isEmpty()) {
            loginDialogBindingModel.setMessage("请输入手机号/密码");

            return;
        }

        // Clearing the flag stops a pending WeChat request from making the status listener dismiss
        // the dialog or run the callback a second time during this login.
        _autoCloseWhenLoggedIn = false;
        loginDialogBindingModel.setMessage(null);
        // The form is disabled for the length of the blocking call and enabled again whatever the
        // result.
        loginDialogBindingModel.setIsEnalbed(false);

        final LoginResult loginResult = AccountManager.getInstance().login(loginViewModel);
        loginDialogBindingModel.setIsEnalbed(true);

        if (!loginResult.Succeed) {
            // The captcha is shown only when the server asked for one, and any other error hides
            // it again. When it is shown, the image is refreshed and the old entry is cleared so
            // the user types the new one.
            loginDialogBindingModel
                    .setCaptchaVisible(loginResult.ErrorCode == LoginResultErrorCode.Captcha);

            if (loginDialogBindingModel.getCaptchaVisible()) {
                _elementCaptchaControl.updateCaptcha();
                loginDialogBindingModel.getLoginViewModel().setCaptcha(null);
            }

            loginDialogBindingModel.setMessage(loginResult.Message);
            return;
        }

        if (loginDialogBindingModel.getRememberAccount()) {
            Account account = new Account();
            account.UserName = loginViewModel.getUserName();
            account.Password = loginViewModel.getPassword();
            AccountManager.getInstance().saveAccount(account);
        }

        dismiss();

        if (this.onLoginSuccess != null) {
            ThreadHelper.runOnMainThread(getContext(), this.onLoginSuccess);
        }
    }
}
