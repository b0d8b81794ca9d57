/*
 * Backs a generic dialog layout with a bindable title, message, button visibility and enabled
 * flag. Each setter skips the notification when the value is unchanged. Button clicks from the
 * layout reach okBtnClick and closeBtnClick, which run whichever Runnable was registered and do
 * nothing if none was. copy pulls another model's state into this one, so one bound instance can
 * take on another's configuration.
 */
package com.lorvaro.eschool.models.binding;

import android.databinding.Bindable;
import android.databinding.ObservableField;
import android.view.View;

import com.lorvaro.eschool.BR;

import java.util.Objects;

public class DialogBindingModel extends AppLayoutBindingModel {

    private String title;

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        if (Objects.equals(this.title, title)) return;
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    private String message;

    @Bindable
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        if (Objects.equals(this.message, message)) return;
        this.message = message;
        notifyPropertyChanged(BR.message);
    }

    /**
     * By default the OK and footer close buttons are hidden and the header close button is shown.
     */
    private boolean okButtonVisible = false;

    @Bindable
    public boolean getOkButtonVisible() {
        return okButtonVisible;
    }

    public void setOkButtonVisible(boolean okButtonVisible) {
        if (this.okButtonVisible == okButtonVisible) return;
        this.okButtonVisible = okButtonVisible;
        notifyPropertyChanged(BR.okButtonVisible);
    }

    private boolean closeButtonVisible = false;

    @Bindable
    public boolean getCloseButtonVisible() {
        return closeButtonVisible;
    }

    public void setCloseButtonVisible(boolean closeButtonVisible) {
        if (this.closeButtonVisible == closeButtonVisible) return;
        this.closeButtonVisible = closeButtonVisible;
        notifyPropertyChanged(BR.closeButtonVisible);
    }

    private boolean headerCloseButtonVisible = true;

    @Bindable
    public boolean getHeaderCloseButtonVisible() {
        return headerCloseButtonVisible;
    }

    public void setHeaderCloseButtonVisible(boolean headerCloseButtonVisible) {
        if (this.headerCloseButtonVisible == headerCloseButtonVisible) return;
        this.headerCloseButtonVisible = headerCloseButtonVisible;
        notifyPropertyChanged(BR.headerCloseButtonVisible);
    }

    /**
     * Starts true, so the dialog counts as enabled until setIsEnalbed(false) is called.
     */
    private boolean isEnalbed = true;

    @Bindable
    public boolean getIsEnalbed() {
        return isEnalbed;
    }

    public void setIsEnalbed(boolean isEnalbed) {
        if (this.isEnalbed == isEnalbed) return;
        this.isEnalbed = isEnalbed;
        notifyPropertyChanged(BR.isEnalbed);
    }

    /**
     * Observable click handlers the layout can bind to directly. Unlike the Runnable listeners
     * below, they receive the clicked View.
     */
    public ObservableField<View.OnClickListener> titleBarClick = new ObservableField<>();
    public ObservableField<View.OnClickListener> wechatLoginBtnClick = new ObservableField<>();

    /**
     * Holds a single listener: each setOnOkBtnClickListener call replaces the previous one, and
     * passing null turns the click into a no-op.
     */
    private Runnable onOkBtnClickListener;

    public void okBtnClick() {
        if (onOkBtnClickListener == null) return;
        onOkBtnClickListener.run();
    }

    public void setOnOkBtnClickListener(Runnable listener) {
        onOkBtnClickListener = listener;
    }

    private Runnable onCloseBtnClickListener;

    public void closeBtnClick() {
        if (onCloseBtnClickListener == null) return;
        onCloseBtnClickListener.run();
    }

    public void setOnCloseBtnClickListener(Runnable listener) {
        onCloseBtnClickListener = listener;
    }

    /**
     * Bindable fields go through their setters, so only the values that differ fire a
     * notification. The OK listener is assigned directly, without any notification.
     */
    public void copy(DialogBindingModel model) {
        setTitle(model.getTitle());
        setMessage(model.getMessage());
        setCloseButtonVisible(model.getCloseButtonVisible());
        setHeaderCloseButtonVisible(model.getHeaderCloseButtonVisible());
        setOkButtonVisible(model.getOkButtonVisible());
        setIsEnalbed(model.getIsEnalbed());
        this.onOkBtnClickListener = model.onOkBtnClickListener;
        this.closeButtonVisible = model.closeButtonVisible;
    }
}
