/*
 * Shows top-level categories, each row holding a nested child-category list, and draws a grey
 * vertical line at the left between the centres of the first and last row headers. It owns the
 * category list, the parent and child selection fields and a list of toggled ids. Every row
 * binding gets the same two ObservableField instances, so a change made through the selection
 * setters reaches all bound rows through data binding. A row shows as active when it is the
 * selected parent or its id is in the toggled list, and tapping its header toggles that id.
 * Child-category taps are forwarded to each listener added with addCategoryClickListener.
 */
package com.lorvaro.eschool.controls;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.lorvaro.eschool.Action;
import com.lorvaro.eschool.DataBindingRecylerAdapter;
import com.lorvaro.eschool.R;
import com.lorvaro.eschool.databinding.ItemCategoryParentBinding;
import com.lorvaro.eschool.models.ICategory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class CategoryRecyclerView extends RecyclerView {
    /**
     * Ids of rows whose header has been toggled on. The list survives rebinding and new category
     * arrays, and only setCategories(null) clears it.
     */
    private final List<Integer> activeIdList = new ArrayList<>();
    private final ObservableField<ICategory> selectedCategoryParent = new ObservableField<>();
    private final ObservableField<ICategory> selectedCategory = new ObservableField<>();
    private final List<Action<ICategory>> onCategoryClickListener = new ArrayList<>();

    public CategoryRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);


        // The field initializers below, including categories, categoryAdapter, the paint and the
        // dimensions, run before this body, so categoryAdapter already exists here. Only
        // linearLayoutManager is assigned in the constructor.
        linearLayoutManager = new LinearLayoutManager(context);
        this.setLayoutManager(linearLayoutManager);
        this.setAdapter(categoryAdapter);
    }

    /**
     * The adapter is built once over this list, and setCategories refills the list in place, so
     * the same adapter sees each new set after notifyDataSetChanged.
     */
    private final ObservableArrayList<ICategory> categories = new ObservableArrayList<>();
    private final CategoryAdapter categoryAdapter = new CategoryAdapter(categories);
    private final LinearLayoutManager linearLayoutManager;

    /**
     * Null empties both the rows and the toggled ids, but a new array keeps the toggled ids.
     * Example: with id 3 toggled on, setting categories 1, 3 and 5 shows row 3 as active straight
     * away.
     */
    public void setCategories(ICategory[] categories) {
        this.categories.clear();
        if (categories == null) {
            activeIdList.clear();
        } else {
            this.categories.addAll(Arrays.asList(categories));
        }

        categoryAdapter.notifyDataSetChanged();
    }

    public void setSelectedCategoryParent(ICategory category) {
        // An equal category returns early, so set() and its change notification to the bound rows
        // only happen on a real change.
        if (Objects.equals(selectedCategoryParent.get(), category)) {
            return;
        }

        selectedCategoryParent.set(category);
    }

    public void setSelectedCategory(ICategory category) {
        if (Objects.equals(selectedCategory.get(), category)) {
            return;
        }

        selectedCategory.set(category);
    }

    private class CategoryAdapter extends DataBindingRecylerAdapter {
        public CategoryAdapter(List<ICategory> list) {
            super(list, R.layout.item_category_parent);
        }

        public void onBindViewHolder(RecyclerViewViewHolder holder, int position) {
            ItemCategoryParentBinding viewBinding = DataBindingUtil.getBinding(holder.itemView);
            // A layout manager is only added if the nested list has none, so rebinding a recycled
            // row never replaces one.
            if (viewBinding.elementCategoryChildren.getLayoutManager() == null) {
                viewBinding.elementCategoryChildren.setLayoutManager(new LinearLayoutManager(getContext()));
            }
            setCategoryParentOnClickListener(viewBinding);
            // The listener is reset on every bind and loops over the listener list at tap time, so
            // listeners added after binding are still called.
            viewBinding.elementCategoryChildren.setOnCategoryClick(category -> {
                for (Action<ICategory> action : onCategoryClickListener) {
                    action.invoke(category);
                }
            });

            viewBinding.setSelectedCategoryParent(selectedCategoryParent);
            viewBinding.setSelectedCategory(selectedCategory);

            ICategory category = (ICategory) getItem(position);
            // Example: with selected parent id 7, the row with id 7 is active even if 7 was never
            // toggled, while a row with id 4 is active only if 4 is in activeIdList.
            viewBinding.setIsActive(
                    (category != null && selectedCategoryParent.get() != null && category.getCategoryId() == selectedCategoryParent.get().getCategoryId()) ||
                            (category != null && activeIdList.indexOf(category.getCategoryId()) > -1));
            viewBinding.setBindingModel(category);
        }

        /**
         * The category id is read from the binding at tap time, so the toggle follows whatever
         * model a recycled row holds now. Only this binding's flag changes, and no adapter
         * notification is sent.
         */
        private void setCategoryParentOnClickListener(final ItemCategoryParentBinding binding) {
            binding.elementCategoryParentContainer.setOnClickListener(v -> {
                int categoryId = binding.getBindingModel().getCategoryId();
                // The position is looked up first because remove(int) removes by position. Passing
                // categoryId straight to remove would treat the id as an index.
                int index = activeIdList.indexOf(categoryId);
                if (index > -1) {
                    activeIdList.remove(index);
                    binding.setIsActive(false);
                } else {
                    activeIdList.add(categoryId);
                    binding.setIsActive(true);
                }
            });
        }
    }

    /**
     * The colour is set in an instance initializer of an anonymous Paint subclass. The stroke
     * width is applied in onDraw.
     */
    private final Paint leftBorderPaint = new Paint() {{
        setColor(Color.rgb(204, 204, 204));
    }};
    /**
     * getResources() works in a field initializer because the superclass constructor has already
     * run when it executes.
     */
    private final float leftBorderWidth = this.getResources().getDimension(R.dimen.category_left_border_width);
    private final float leftBorderOffsetLeft = this.getResources().getDimension(R.dimen.category_left_border_offsetleft);

    @Override
    public void onDraw(Canvas canvas) {
        Adapter adapter = this.getAdapter();
        if (adapter == null) {
            return;
        }

        int itemCount = adapter.getItemCount();
        if (itemCount == 0) {
            return;
        }

        // By default the line spans the view's full height. Each end is pulled in to a header
        // centre only when the first or last item is on screen. Example: first row top 0 and
        // header height 40 gives borderTop 20.
        float borderTop = 0;
        float borderBottom = this.getHeight();

        leftBorderPaint.setStrokeWidth(leftBorderWidth);

        int firstIndex = linearLayoutManager.findFirstVisibleItemPosition();
        if (firstIndex == 0) {
            // When position 0 is visible it is taken to be child 0. With a single item, both this
            // and the bottom adjustment use the same child.
            View firstView = this.getChildAt(0);
            borderTop = firstView.getTop() + (firstView.findViewById(R.id.elementCategoryParentContainer).getHeight() / 2.0f);
        }

        int lastIndex = linearLayoutManager.findLastVisibleItemPosition();
        // The count becomes the last valid position. Example: 5 items gives 4, which is compared
        // with the last visible position.
        --itemCount;
        if (lastIndex == itemCount) {
            View lastView = this.getChildAt(this.getChildCount() - 1);
            float offset = (lastView.findViewById(R.id.elementCategoryParentContainer).getHeight() / 2.0f);
            borderBottom = (lastView.getBottom() - offset);
        }

        canvas.drawLine(leftBorderOffsetLeft, borderTop, leftBorderOffsetLeft, borderBottom, leftBorderPaint);
    }

    /**
     * Listeners are kept in a plain list, so adding one twice makes it fire twice per tap.
     * Removing it takes out only the first match.
     */
    public void addCategoryClickListener(Action<ICategory> listener) {
        onCategoryClickListener.add(listener);
    }

    public void removeCategoryClickListener(Action<ICategory> listener) {
        onCategoryClickListener.remove(listener);
    }
}
