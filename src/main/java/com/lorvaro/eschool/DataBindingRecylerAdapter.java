/*
 * Shows a caller's List in a RecyclerView, inflating itemLayoutId for each row and binding the
 * item at that position as bindingModel. The list is held by reference, so getItemCount and
 * getItem always read its current contents. Attaching and detaching register and remove one change
 * callback when the list is an ObservableList. Every kind of change becomes a full
 * notifyDataSetChanged posted to the main looper. Subclasses such as PlayList override
 * onBindViewHolder to set other variables.
 */
package com.lorvaro.eschool;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter whose rows are data-binding layouts. It keeps the list it is given, so
 * rows follow changes to that list. While attached, changes to an ObservableList refresh all
 * rows on the main thread, whichever thread made them.
 */
public class DataBindingRecylerAdapter<T> extends RecyclerView.Adapter<DataBindingRecylerAdapter.RecyclerViewViewHolder> {

    private final List<T> list;
    private final int itemLayoutId;

    /**
     * Kept in a field so the same instance registered in onAttachedToRecyclerView can be removed
     * in onDetachedFromRecyclerView.
     */
    private final ObservableList.OnListChangedCallback<ObservableList<T>> onListChanged = new ObservableList.OnListChangedCallback<ObservableList<T>>() {
        @Override
        public void onChanged(ObservableList<T> sender) {
            // Posting moves the refresh onto the main thread even when the list changed on a
            // worker thread, and the refresh runs after the current message finishes.
            new Handler(Looper.getMainLooper()).post(DataBindingRecylerAdapter.this::notifyDataSetChanged);
        }

        // Ranges are ignored and every row is rebound, so a change of one item refreshes the whole
        // list.
        @Override
        public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
            onChanged(sender);
        }

        @Override
        public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
            onChanged(sender);
        }

        @Override
        public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
            onChanged(sender);
        }

        @Override
        public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
            onChanged(sender);
        }
    };

    /**
     * A null list gives zero rows, so the RecyclerView never calls getItem on it.
     */
    public DataBindingRecylerAdapter(List<T> list, @LayoutRes int itemLayoutId) {
        this.list = list;
        this.itemLayoutId = itemLayoutId;
    }

    public List<T> getList() {
        return list;
    }

    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * A layout without a binding is inflated plainly, and its rows stay unbound.
     */
    @NonNull
    @Override
    public RecyclerViewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // DataBindingUtil.inflate yields null for a layout that is not a binding layout, and the
        // layout is then inflated a second time without binding.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, itemLayoutId, parent, false);
        return new RecyclerViewViewHolder(binding == null ? inflater.inflate(itemLayoutId, parent, false) : binding.getRoot());
    }

    /**
     * By default the item becomes the row's bindingModel variable.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerViewViewHolder holder, int position) {
        ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if (binding != null) {
            // Without executePendingBindings here, the new value reaches the views on the next
            // frame.
            binding.setVariable(BR.bindingModel, getItem(position));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // A plain List raises no callbacks, so its owner must call the notify methods after
        // changing it.
        if (list instanceof ObservableList) {
            ((ObservableList<T>) list).addOnListChangedCallback(onListChanged);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        if (list instanceof ObservableList) {
            ((ObservableList<T>) list).removeOnListChangedCallback(onListChanged);
        }
    }

    /**
     * The holder keeps only the view; each binding is recovered from itemView through
     * DataBindingUtil.getBinding.
     */
    public static class RecyclerViewViewHolder extends RecyclerView.ViewHolder {
        public RecyclerViewViewHolder(View itemView) {
            super(itemView);
        }
    }
}
