/*
 * Shows a full-screen popup for picking a category. The constructor inflates a data-bound layout,
 * makes the window fill its parent and wires the back button to dismiss it. Callers pass the
 * category array and the current parent and selected category into the binding through the
 * setters. Click listeners go straight to the layout's category control, so clicks reach callers
 * without passing through this class.
 */
package com.lorvaro.eschool.windows;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lorvaro.eschool.Action;
import com.lorvaro.eschool.R;
import com.lorvaro.eschool.databinding.LayoutWindowCategoryBinding;
import com.lorvaro.eschool.models.ICategory;

public class Window_Category extends PopupWindow {
    private final LayoutWindowCategoryBinding layoutWindowCategoryBinding;

    public Window_Category(@NonNull Context context) {
        super(context);

        // The layout is inflated with no parent so the popup owns the root view, and the binding
        // is kept so values can be pushed into the layout later.
        layoutWindowCategoryBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.layout_window_category, null, false);
        setContentView(layoutWindowCategoryBinding.getRoot());

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // PopupWindow needs a background, even an empty one, for touches outside it to dismiss it
        // on older Android versions.
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));// 设置背景透明
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.anim_slide_right);

        layoutWindowCategoryBinding.elementBackBtn.setOnClickListener(
                v -> dismiss());
    }

    public void setCategories(ICategory[] categorys) {
        layoutWindowCategoryBinding.setBindingModel(categorys);
    }

    public void setSelectedCategoryParent(ICategory category) {
        layoutWindowCategoryBinding.setSelectedCategoryParent(category);
    }

    public void setSelectedCategory(ICategory category) {
        layoutWindowCategoryBinding.setSelectedCategory(category);
    }

    public void addCategoryClickListener(Action<ICategory> listener) {
        layoutWindowCategoryBinding.elementCategory.addCategoryClickListener(listener);
    }

    public void removeCategoryClickListener(Action<ICategory> listener) {
        layoutWindowCategoryBinding.elementCategory.removeCategoryClickListener(listener);
    }
}
