/*
 * Wraps a Message for binding, adding a separately supplied image bitmap, null until set, and a
 * deleted flag that starts from the message's own deleted state.
 */
package com.lorvaro.eschool.models.binding;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.Bitmap;

import com.lorvaro.eschool.data.Message;

import java.util.Objects;

public class MessageBindingModel extends BaseObservable {
  private final Message base;
  public Message getBase() { return base; }

  private Bitmap imageMessage;
  @Bindable
  public Bitmap getImageMessage() { return imageMessage; }
  public void setImageMessage(Bitmap value) {
    if (Objects.equals(this.imageMessage, value))
      return;
    this.imageMessage = value;
    notifyPropertyChanged(49);
  }

  private boolean deleted;
  @Bindable
  public boolean getDeleted() { return deleted; }
  public void setDeleted(boolean value) {
    if (Objects.equals(this.deleted, value))
      return;
    this.deleted = value;
    notifyPropertyChanged(37);
  }

  public MessageBindingModel(Message base) {
    this.base = base;
    // Seeded directly instead of through setDeleted, so construction raises no change
    // notification; a null base throws here.
    deleted = base.Message_Deleted;
  }
}
