/*
 * Bindable state for a bookmark list: a loading flag that notifies only on real changes, plus
 * refresh and add click handlers; a swipe-to-refresh gesture is forwarded to the refresh handler.
 */
package com.lorvaro.eschool.models.binding;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ObservableField;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import java.util.Objects;

public class BookmarkBindingModel extends BaseObservable implements SwipeRefreshLayout.OnRefreshListener {
  private boolean isLoading;
  @Bindable
  public boolean getIsLoading() { return isLoading; }
  public void setIsLoading(boolean value) {
    // Returning early on an unchanged value keeps bound views from getting a redundant change
    // event.
    if (Objects.equals(this.isLoading, value))
      return;
    this.isLoading = value;
    notifyPropertyChanged(56);
  }

  public final ObservableField<View.OnClickListener> onRefreshListBtnClick = new ObservableField<>();
  public final ObservableField<View.OnClickListener> onAddBtnClick = new ObservableField<>();

  @Override
  public void onRefresh() {
    // Reuses the refresh button's handler and passes it a null View, so that handler must not rely
    // on its argument; nothing happens if no handler is set.
    View.OnClickListener onClickListener = onRefreshListBtnClick.get();
    if (onClickListener != null)
      onClickListener.onClick(null);
  }
}
