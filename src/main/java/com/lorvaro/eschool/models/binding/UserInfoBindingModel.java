/*
 * Wraps a UserInfo for binding and adds an avatar bitmap, which starts null and notifies bound
 * views only when a different bitmap is set.
 */
package com.lorvaro.eschool.models.binding;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.Bitmap;

import com.lorvaro.eschool.models.UserInfo;

import java.util.Objects;

public class UserInfoBindingModel extends BaseObservable {
  private final UserInfo base;

  private Bitmap bitmapAvatar;
  @Bindable
  public Bitmap getBitmapAvatar() { return bitmapAvatar; }
  public void setBitmapAvatar(Bitmap value) {
    if (Objects.equals(this.bitmapAvatar, value))
      return;
    bitmapAvatar = value;
    notifyPropertyChanged(21);
  }

  public UserInfo getBase() { return base; }

  public UserInfoBindingModel(UserInfo base) {
    // The wrapped UserInfo is fixed for the model's lifetime; only the avatar can change.
    this.base = base;
  }
}
