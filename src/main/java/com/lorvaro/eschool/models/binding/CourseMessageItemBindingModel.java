/*
 * Bindable state for one row in a message list: the sender's info model, whether the sender is the
 * current user or a VIP, and the wrapped message, plus delete, at-user and scale-image click
 * handlers. Each setter notifies only when the value actually changes.
 */
package com.lorvaro.eschool.models.binding;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ObservableField;
import android.view.View;

import java.util.Objects;

public class CourseMessageItemBindingModel extends BaseObservable {
  private UserInfoBindingModel senderInfo;
  @Bindable
  public UserInfoBindingModel getSenderInfo() { return senderInfo; }
  public void setSenderInfo(UserInfoBindingModel value) {
    if (Objects.equals(this.senderInfo, value))
      return;
    this.senderInfo = value;
    notifyPropertyChanged(91);
  }

  private boolean isCurrentUser;
  @Bindable
  public boolean getIsCurrentUser() { return isCurrentUser; }
  public void setIsCurrentUser(boolean value) {
    if (Objects.equals(this.isCurrentUser, value))
      return;
    this.isCurrentUser = value;
    notifyPropertyChanged(52);
  }

  /**
   * Stored under the name dataContext but exposed through getMessage and setMessage, so bindings
   * see it as the message property.
   */
  private MessageBindingModel dataContext;
  @Bindable
  public MessageBindingModel getMessage() { return dataContext; }
  public void setMessage(MessageBindingModel value) {
    if (Objects.equals(this.dataContext, value))
      return;
    this.dataContext = value;
    notifyPropertyChanged(66);
  }

  private boolean isVip;
  @Bindable
  public boolean getIsVip() { return isVip; }
  public void setIsVip(boolean value) {
    if (Objects.equals(this.isVip, value))
      return;
    this.isVip = value;
    notifyPropertyChanged(58);
  }

  public final ObservableField<View.OnClickListener> onDeleteBtnClick = new ObservableField<>();
  public final ObservableField<View.OnClickListener> onAtUserBtnClick = new ObservableField<>();
  public final ObservableField<View.OnClickListener> onScaleImageBtnClick = new ObservableField<>();
}
