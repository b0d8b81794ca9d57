/*
 * Bindable state for a live course list: a loading flag that notifies only on real changes, and a
 * refresh click handler that a swipe-to-refresh gesture also triggers.
 */
package com.lorvaro.eschool.models.binding;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ObservableField;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import java.util.Objects;

public class LiveCourseListBindingModel extends BaseObservable implements SwipeRefreshLayout.OnRefreshListener {
  private boolean isLoading;
  @Bindable
  public boolean getIsLoading() { return isLoading; }
  public void setIsLoading(boolean value) {
    if (Objects.equals(this.isLoading, value))
      return;
    this.isLoading = value;
    notifyPropertyChanged(56);
  }

  public final ObservableField<View.OnClickListener> onRefreshListBtnClick = new ObservableField<>();

  @Override
  public void onRefresh() {
    // Calls the refresh handler with a null View, so it must not use its argument; without a
    // handler the gesture does nothing.
    View.OnClickListener onClickListener = onRefreshListBtnClick.get();
    if (onClickListener != null)
      onClickListener.onClick(null);
  }
}
