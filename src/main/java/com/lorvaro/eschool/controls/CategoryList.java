/*
 * Shows parent categories in a ListView, each row holding a nested CategoryChildrenList of its
 * children, and draws a grey vertical guide line near the left edge. A row is drawn active when it
 * is the selected parent or when its id is in activeIdList, which tapping the row header toggles.
 * The selected parent and child live in two ObservableFields owned here and handed to every row
 * and nested list, so setting their values updates all bound rows. A click on any child category
 * is forwarded to each listener added with addCategoryClickListener, in the order they were added.
 */
package com.lorvaro.eschool.controls;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorvaro.eschool.Action;
import com.lorvaro.eschool.R;
import com.lorvaro.eschool.databinding.ItemCategoryParentBinding;
import com.lorvaro.eschool.models.ICategory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class CategoryList extends ListView {

    /**
     * Ids of parent rows toggled active by tapping their header. Rows look them up by id, so the
     * state survives row reuse; the list is emptied only when the categories are set to null.
     */
    private final List<Integer> activeIdList = new ArrayList<>();

    private ObservableField<ICategory> selectedCategoryParent =  new ObservableField<>();

    /**
     * Changes the value inside the shared field instead of replacing the field, because rows and
     * nested lists hold a reference to this same ObservableField.
     */
    public void setSelectedCategoryParent(ICategory categoryParent) {

        if (Objects.equals(selectedCategoryParent.get(), categoryParent)) {
            return;
        }
        this.selectedCategoryParent.set(categoryParent);
    }

    private ObservableField<ICategory> selectedCategory = new ObservableField<>();

    public void setSelectedCategory(ICategory category) {

        if (Objects.equals(selectedCategory.get(), category)) {
            return;
        }
        this.selectedCategory.set(category);
    }

    private ICategory[] categories;

    /**
     * Objects.equals on arrays compares references, so a different array with the same contents
     * still builds a new adapter.
     */
    public void setCategories(ICategory[] categories) {

        if (Objects.equals(this.categories, categories)) {
            return;
        }
        this.categories = categories;

        if (categories == null) {
            this.setAdapter(null);
            this.activeIdList.clear();
        } else {
            this.setAdapter(new CategoryAdapter(getContext(), Arrays.asList(categories)));
        }
    }

    public CategoryList(Context context, @Nullable AttributeSet attrs) {

        super(context, attrs);
    }

    private final Paint leftBorderPaint = new Paint() {{
        setColor(Color.rgb(204, 204, 204));
    }};

    /**
     * Read from dimension resources during construction; field initializers run after the
     * superclass constructor, so getResources is already available.
     */
    private final float leftBorderWidth = getResources().getDimension(R.dimen.category_left_border_width);

    private final float leftBorderOffsetLeft = getResources().getDimension(R.dimen.category_left_border_offsetleft);

    /**
     * The line runs from the vertical centre of the first row's header to the centre of the last
     * row's header. When that row is scrolled out, the line runs to the view's top or bottom
     * instead. For example, a first row at top 0 with a 48-pixel header starts the line at 24.
     */
    @Override
    protected void onDraw(final Canvas canvas) {

        Adapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        if (count == 0) {
            return;
        }

        final float height = getHeight();

        leftBorderPaint.setStrokeWidth(leftBorderWidth);

        float firstTop = 0, lastBottom = height;

        {
            // The line starts at a header only when the adapter's first item is visible; otherwise
            // it starts at the top edge.
            int startPosition = getFirstVisiblePosition();
            if (startPosition == 0) {
                View startView = this.getChildAt(0);
                float offset = startView.findViewById(R.id.elementCategoryParentContainer).getHeight() / 2f;
                firstTop = startView.getTop() + offset;
            }
        }

        {
            int lastPosition = getLastVisiblePosition();

            // The pre-decrement turns the item count into the last index, so with 5 items this
            // matches only when position 4 is visible.
            if (lastPosition == --count) {
                View lastView = this.getChildAt(this.getChildCount() - 1);
                float offset = lastView.findViewById(R.id.elementCategoryParentContainer).getHeight() / 2f;
                lastBottom = lastView.getBottom() - offset;
            }
        }
        canvas.drawLine(leftBorderOffsetLeft, firstTop, leftBorderOffsetLeft, lastBottom, leftBorderPaint);
    }

    private class CategoryAdapter extends ArrayAdapter {

        public CategoryAdapter(@NonNull Context context, @NonNull List<? extends ICategory> categories) {

            super(context, 0, categories);
        }

        @NonNull
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            ItemCategoryParentBinding binding;

            if (convertView != null) {
                // 减少findViewById()方法的调用，以提高性能。
                binding = DataBindingUtil.getBinding(convertView);
            } else {
                binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_category_parent, parent, false);
                // 减少点击事件监听方法的调用，提高性能
                setCategoryParentOnClickListener(binding);

                // The nested list cannot scroll vertically, so it lays out fully inside the row
                // and the outer ListView does the scrolling.
                binding.elementCategoryChildren.setLayoutManager(new LinearLayoutManager(getContext()) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });

                binding.elementCategoryChildren.setOnCategoryClick(category -> {
                    for (Action<ICategory> listener : onCategoryClickListener) {
                        listener.invoke(category);
                    }
                });

                // Bound only once, when a row is inflated. This class only changes the values
                // inside these fields, so reused rows keep valid references.
                binding.setSelectedCategoryParent(selectedCategoryParent);
                binding.setSelectedCategory(selectedCategory);
            }

            ICategory category = (ICategory) getItem(position);

            // Recomputed on every getView, so a reused row takes the state of its new category: it
            // is active if it is the selected parent or if its id is in activeIdList.
            binding.setIsActive((category != null && selectedCategoryParent.get() != null && category.getCategoryId() == selectedCategoryParent.get().getCategoryId())
                    || (category != null && activeIdList.indexOf(category.getCategoryId()) > -1));

            binding.setBindingModel(category);

            return binding.getRoot();
        }

        /**
         * 设置父类分类点击监听
         *
         * @param binding 视图绑定类
         */
        private void setCategoryParentOnClickListener(final ItemCategoryParentBinding binding) {
            // The binding model is read at click time, so a reused row toggles the category it
            // currently shows. index is an int, so remove(int) removes by position, not by value.
            // Like getView, the selected parent stays active when its id leaves the list.
            binding.elementCategoryParentContainer.setOnClickListener(view -> {
                ICategory cat = binding.getBindingModel();
                int id = cat.getCategoryId(), index = activeIdList.indexOf(id);
                if (index > -1) {
                    activeIdList.remove(index);
                    binding.setIsActive(selectedCategoryParent.get() != null && id == selectedCategoryParent.get().getCategoryId());
                } else {
                    activeIdList.add(id);
                    binding.setIsActive(true);
                }
            });
        }
    }

    /**
     * Every child click goes to each listener here. Removal matches with equals, so pass the same
     * instance that was added.
     */
    private final List<Action<ICategory>> onCategoryClickListener = new ArrayList<>();

    public void addCategoryClickListener(Action<ICategory> listener) {

        onCategoryClickListener.add(listener);
    }

    public void removeCategoryClickListener(Action<ICategory> listener) {

        onCategoryClickListener.remove(listener);
    }
}
