/*
 * Lists the child categories of one parent in a RecyclerView whose rows are bound from
 * item_category_child. Each row binding receives the two shared ObservableFields for the selected
 * parent and child, which the owner sets here. A click on a row passes that row's category to the
 * click callback.
 */
package com.lorvaro.eschool.controls;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.lorvaro.eschool.Action;
import com.lorvaro.eschool.DataBindingRecylerAdapter;
import com.lorvaro.eschool.R;
import com.lorvaro.eschool.databinding.ItemCategoryChildBinding;
import com.lorvaro.eschool.models.ICategory;

import java.util.List;
import java.util.Objects;

public class CategoryChildrenList extends RecyclerView {

    public CategoryChildrenList(Context context, @Nullable AttributeSet attrs) {

        super(context, attrs);
    }

    private List<? extends ICategory> categories;

    /**
     * List equality compares elements, so a new list holding equal categories keeps the current
     * adapter. Any other change builds a fresh adapter, and null removes it.
     */
    public void setCategories(List<? extends ICategory> categories) {

        if (Objects.equals(this.categories, categories)) {
            return;
        }
        this.categories = categories;

        if (categories == null) {
            this.setAdapter(null);
        } else {
            this.setAdapter(new CategoryChildrenAdapter(categories));
        }
    }

    private Action<ICategory> onCategoryClick;

    public void setOnCategoryClick(Action<ICategory> onCategoryClick) {

        this.onCategoryClick = onCategoryClick;
    }


    /**
     * Handed to each row as it binds, so set these before rows bind; a row already bound keeps the
     * field it was given.
     */
    private ObservableField<ICategory> selectedCategoryParent;

    public void setSelectedCategoryParent(ObservableField<ICategory> selectedCategoryParent) {

        this.selectedCategoryParent = selectedCategoryParent;
    }
    private ObservableField<ICategory> selectedCategory;

    public void setSelectedCategory(ObservableField<ICategory> selectedCategory) {

        this.selectedCategory = selectedCategory;
    }

    private class CategoryChildrenAdapter extends DataBindingRecylerAdapter {


        public CategoryChildrenAdapter(@NonNull List<? extends ICategory> categories) {

            super(categories, R.layout.item_category_child);


        }

        @Override
        public void onBindViewHolder(RecyclerViewViewHolder holder, int position) {

            ItemCategoryChildBinding binding = DataBindingUtil.getBinding(holder.itemView);

            binding.setSelectedCategoryParent(selectedCategoryParent);
            binding.setSelectedCategory(selectedCategory);

            ICategory category = (ICategory) getList().get(position);
            binding.setBindingModel(category);

            // onCategoryClick is read at click time, so a callback set after binding still
            // receives clicks. With no callback, the click does nothing.
            holder.itemView.setOnClickListener(tmp -> {
                if (onCategoryClick == null) {
                    return;
                }
                onCategoryClick.invoke(category);
            });
        }
    }
}
