/*
 * Bindable state for a course message conversation screen: the conversation, mode flags, the
 * visible panel name, the draft message, sending, loading and disabled flags, and the list of
 * per-message item models. Each setter compares with Objects.equals and returns early when nothing
 * changed, so notifyPropertyChanged fires only on real changes. The view calls back into the
 * screen through the ObservableField handlers, and a swipe-to-refresh goes to the same handler as
 * the refresh button.
 */
package com.lorvaro.eschool.models.binding;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.lorvaro.eschool.Action;
import com.lorvaro.eschool.data.MessageConversation;

import java.util.Objects;

public class CourseMessageConversationBindingModel extends BaseObservable implements SwipeRefreshLayout.OnRefreshListener {
  private MessageConversation messageConversation;
  @Bindable
  public MessageConversation getMessageConversation() { return messageConversation; }
  public void setMessageConversation(MessageConversation value) {
    // Relies on MessageConversation's equals, so a distinct object that compares equal is not
    // stored and raises no notification.
    if (Objects.equals(this.messageConversation, value))
      return;
    this.messageConversation = value;
    notifyPropertyChanged(67);
  }

  private boolean readOnlyMode;
  @Bindable
  public boolean isReadOnlyMode() { return readOnlyMode; }
  public void setReadOnlyMode(boolean value) {
    if (Objects.equals(this.readOnlyMode, value))
      return;
    this.readOnlyMode = value;
    notifyPropertyChanged(85);
  }

  private boolean autoScroll;
  @Bindable
  public boolean isAutoScroll() { return autoScroll; }
  public void setAutoScroll(boolean value) {
    if (Objects.equals(this.autoScroll, value))
      return;
    this.autoScroll = value;
    notifyPropertyChanged(17);
  }

  private boolean autoRefresh;
  @Bindable
  public boolean isAutoRefresh() { return autoRefresh; }
  public void setAutoRefresh(boolean value) {
    if (Objects.equals(this.autoRefresh, value))
      return;
    this.autoRefresh = value;
    notifyPropertyChanged(16);
  }

  private String visiblePanel;
  @Bindable
  public String getVisiblePanel() { return visiblePanel; }
  public void setVisiblePanel(String value) {
    // Compared by string content, so setting the same panel name again sends no notification.
    if (Objects.equals(this.visiblePanel, value))
      return;
    this.visiblePanel = value;
    notifyPropertyChanged(108);
  }

  private String inputMessage;
  @Bindable
  public String getInputMessage() { return inputMessage; }
  public void setInputMessage(String value) {
    // Null and an empty string count as different values here, so switching between them stores
    // the new value and notifies.
    if (Objects.equals(this.inputMessage, value))
      return;
    this.inputMessage = value;
    notifyPropertyChanged(50);
  }

  private boolean messageSending;
  @Bindable
  public boolean isMessageSending() { return messageSending; }
  public void setMessageSending(boolean value) {
    if (Objects.equals(this.messageSending, value))
      return;
    this.messageSending = value;
    notifyPropertyChanged(68);
  }

  private boolean isLoading;
  @Bindable
  public boolean getIsLoading() { return isLoading; }
  public void setIsLoading(boolean value) {
    if (Objects.equals(this.isLoading, value))
      return;
    this.isLoading = value;
    notifyPropertyChanged(56);
  }

  private boolean disabled;
  @Bindable
  public boolean isDisabled() { return disabled; }
  public void setDisabled(boolean value) {
    if (Objects.equals(this.disabled, value))
      return;
    this.disabled = value;
    notifyPropertyChanged(38);
  }

  public final ObservableField<View.OnClickListener> onRefreshListBtnClick = new ObservableField<>();
  public final ObservableField<View.OnClickListener> onSendMessageBtnClick = new ObservableField<>();
  /**
   * Unlike the other handlers, this one takes a String, so the caller passes a value instead of a
   * View.
   */
  public final ObservableField<Action<String>> onSwitchPanelBtnClick = new ObservableField<>();
  public final ObservableField<View.OnClickListener> onSendImageBtnClick = new ObservableField<>();

  /**
   * The list instance is final and returned as is, so bindings observing it see additions and
   * removals; change its contents rather than expecting a new list.
   */
  private final ObservableArrayList<CourseMessageItemBindingModel> messageBindingModels = new ObservableArrayList<>();
  public ObservableArrayList<CourseMessageItemBindingModel> getMessageBindingModels() { return messageBindingModels; }

  @Override
  public void onRefresh() {
    // Same routing as the refresh button, with a null View argument; it does nothing when no
    // handler is set.
    View.OnClickListener onClickListener = onRefreshListBtnClick.get();
    if (onClickListener != null)
      onClickListener.onClick(null);
  }
}
