/*
 * Shows a list of child categories in a vertical list that never scrolls by itself, binding each
 * row through the item_category_child layout. The host hands in the list, the two shared selection
 * fields and a click callback. Each bind passes the selection fields and that row's category to
 * the row binding. A tap on a row hands its category to the callback, if one is set at that
 * moment. The selection fields are read at bind time, so rows bound before they are set keep the
 * values they had.
 */
package com.lorvaro.eschool.controls;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.lorvaro.eschool.Action;
import com.lorvaro.eschool.DataBindingRecylerAdapter;
import com.lorvaro.eschool.R;
import com.lorvaro.eschool.databinding.ItemCategoryChildBinding;
import com.lorvaro.eschool.models.ICategory;

import java.util.List;
import java.util.Objects;

public class CategoryChildrenRecyclerView extends RecyclerView {
    public CategoryChildrenRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical scrolling is turned off in this layout manager, so the list's own content never
        // scrolls vertically.
        this.setLayoutManager(new LinearLayoutManager(this.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    private List<? extends ICategory> categories;

    public void setCategories(List<? extends ICategory> categories) {
        // Passing the same list again keeps the current adapter. A different list gets a brand-new
        // adapter rather than an update of the old one, and null detaches the adapter.
        if (Objects.equals(this.categories, categories)) {
            return;
        }

        this.categories = categories;
        if (this.categories == null) {
            this.setAdapter(null);
        } else {
            this.setAdapter(new CategoryChildrenAdapter(this.categories));
        }
    }

    private class CategoryChildrenAdapter extends DataBindingRecylerAdapter {
        public CategoryChildrenAdapter(List<? extends ICategory> list) {
            super(list, R.layout.item_category_child);
        }

        public void onBindViewHolder(RecyclerViewViewHolder holder, int position) {
            ItemCategoryChildBinding viewBinding = DataBindingUtil.getBinding(holder.itemView);
            viewBinding.setSelectedCategoryParent(selectedCategoryParent);
            viewBinding.setSelectedCategory(selectedCategory);

            // getList() returns the list given to the adapter's constructor. The click lambda
            // captures this row's category, so a recycled holder gets a fresh listener on every
            // bind.
            final ICategory category = (ICategory) getList().get(position);
            viewBinding.setBindingModel(category);
            holder.itemView.setOnClickListener(v -> {
                // The callback field is read when the tap happens, not at bind time, so a callback
                // set after binding still reaches rows that are already on screen.
                if (onCategoryClick == null) {
                    return;
                }

                onCategoryClick.invoke(category);
            });
        }
    }

    private Action<ICategory> onCategoryClick;

    public void setOnCategoryClick(Action<ICategory> onCategoryClick) {
        this.onCategoryClick = onCategoryClick;
    }

    private ObservableField<ICategory> selectedCategoryParent;
    private ObservableField<ICategory> selectedCategory;

    public void setSelectedCategoryParent(ObservableField<ICategory> selectedCategoryParent) {
        this.selectedCategoryParent = selectedCategoryParent;
    }

    public void setSelectedCategory(ObservableField<ICategory> selectedCategory) {
        this.selectedCategory = selectedCategory;
    }
}
