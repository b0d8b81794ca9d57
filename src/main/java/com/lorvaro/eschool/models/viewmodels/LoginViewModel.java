/*
 * Bindable login form state: user name, password, captcha answer and captcha session data. Each
 * setter compares values with Objects.equals, so null is handled, and notifies only when the value
 * really changes.
 */
package com.lorvaro.eschool.models.viewmodels;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.lorvaro.eschool.BR;

import java.util.Objects;

public class LoginViewModel extends BaseObservable {
    private String UserName;
    @Bindable
    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        if(Objects.equals(this.UserName, userName)){
            return;
        }
        this.UserName = userName;
        // The BR ids are lower camel case, derived from the getter names, even though the fields
        // keep capitalized names.
        this.notifyPropertyChanged(BR.userName);
    }

    private String Password;
    @Bindable
    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        if(Objects.equals(this.Password, password)){
            return;
        }
        this.Password = password;
        this.notifyPropertyChanged(BR.password);
    }

    private String Captcha;
    @Bindable
    public String getCaptcha() {
        return Captcha;
    }

    public void setCaptcha(String Captcha) {
        if(Objects.equals(this.Captcha, Captcha)){
            return;
        }
        this.Captcha = Captcha;
        // Property ids follow the getters as well, so this notifies captcha, not Captcha.
        this.notifyPropertyChanged(BR.captcha);
    }

    private String CaptchaSessionData;
    @Bindable
    public String getCaptchaSessionData() {
        return CaptchaSessionData;
    }

    public void setCaptchaSessionData(String CaptchaSessionData) {
        if(Objects.equals(this.CaptchaSessionData, CaptchaSessionData)){
            return;
        }
        this.CaptchaSessionData = CaptchaSessionData;
        this.notifyPropertyChanged(BR.captchaSessionData);
    }
}
