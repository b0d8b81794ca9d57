/*
 * Holds two advertisements for a notification area and an optional click action. itemClick
 * forwards whichever advertisement was clicked to that action.
 */
package com.lorvaro.eschool.models.binding;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.lorvaro.eschool.Action;
import com.lorvaro.eschool.BR;
import com.lorvaro.eschool.data.Advertisement;

import java.util.Objects;

public class OnlineClassHomeNotificationBindingModel extends BaseObservable {

    /**
     * first and second are separate slots, and each one notifies its own property id.
     */
    private Advertisement first;

    @Bindable
    public Advertisement getFirst() {
        return first;
    }

    public void setFirst(Advertisement first) {
        if (Objects.equals(this.first, first)) return;
        this.first = first;
        notifyPropertyChanged(BR.first);
    }

    private Advertisement second;

    @Bindable
    public Advertisement getSecond() {
        return second;
    }

    public void setSecond(Advertisement second) {
        if (Objects.equals(this.second, second)) return;
        this.second = second;
        notifyPropertyChanged(BR.second);
    }

    /**
     * Bindable, so replacing the action notifies the bound views.
     */
    private Action<Advertisement> onItemClick;

    @Bindable
    public Action<Advertisement> getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(Action<Advertisement> onItemClick) {
        if (Objects.equals(this.onItemClick, onItemClick)) return;
        this.onItemClick = onItemClick;
        notifyPropertyChanged(BR.onItemClick);
    }

    /**
     * A click with no action set is ignored. Otherwise the item, which may be null, is passed
     * through unchanged.
     */
    public void itemClick(Advertisement item) {
        if (onItemClick == null) return;
        onItemClick.invoke(item);
    }
}
