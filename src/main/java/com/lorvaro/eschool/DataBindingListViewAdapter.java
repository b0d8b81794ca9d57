/*
 * Shows an array in a ListView and binds each item into a data-binding row, reusing a recycled
 * row's binding when it has one. getView inflates a new row only when no binding can be recovered,
 * and onViewInflated, if set by then, is called only for new rows.
 */
package com.lorvaro.eschool;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/**
 * ListView adapter whose rows are data-binding layouts. Each row's bindingModel is its item, and
 * each newly inflated row root is handed once to onViewInflated.
 */
public class DataBindingListViewAdapter<T> extends ArrayAdapter<T> {

    private final int layoutId;
    private Action<View> onViewInflated;

    public DataBindingListViewAdapter(Context context, T[] items, @LayoutRes int layoutId) {
        super(context, layoutId, items);
        this.layoutId = layoutId;
    }

    public void setOnViewInflated(Action<View> onViewInflated) {
        this.onViewInflated = onViewInflated;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled view that carries no binding is handled like a missing one, and a fresh row
        // is inflated in its place.
        ViewDataBinding binding = convertView == null ? null : DataBindingUtil.getBinding(convertView);
        if (binding == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), layoutId, parent, false);
            if (onViewInflated != null) {
                onViewInflated.invoke(binding.getRoot());
            }
        }
        binding.setVariable(BR.bindingModel, getItem(position));
        // Applies the new item at once, so the returned row does not show the previous item until
        // the next frame.
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
