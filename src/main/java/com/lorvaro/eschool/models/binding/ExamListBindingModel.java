/*
 * Holds the state of an exam list screen: the category array, the selected category and parent, a
 * loading flag and the favorite ids, all observable by the layout. Two listener lists fan clicks
 * out to every registered listener. notifySelectCategoryBtnClick forwards the clicked View, while
 * notifyRefreshListBtnClick passes null.
 */
package com.lorvaro.eschool.models.binding;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ObservableField;
import android.view.View;

import com.lorvaro.eschool.BR;
import com.lorvaro.eschool.models.ICategory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ExamListBindingModel extends BaseObservable {

    private ICategory[] categories;

    @Bindable
    public ICategory[] getCategories() {
        return categories;
    }

    /**
     * Objects.equals on arrays compares references. A new array with the same items still
     * notifies, while changing the stored array in place does not.
     */
    public void setCategories(ICategory[] categories) {
        if (Objects.equals(this.categories, categories)) return;
        this.categories = categories;
        notifyPropertyChanged(BR.categories);
    }

    private ICategory selectedCategory;

    @Bindable
    public ICategory getSelectedCategory() {
        return selectedCategory;
    }

    public void setSelectedCategory(ICategory selectedCategory) {
        if (Objects.equals(this.selectedCategory, selectedCategory)) return;
        this.selectedCategory = selectedCategory;
        notifyPropertyChanged(BR.selectedCategory);
    }

    private ICategory selectedCategoryParent;

    @Bindable
    public ICategory getSelectedCategoryParent() {
        return selectedCategoryParent;
    }

    public void setSelectedCategoryParent(ICategory selectedCategoryParent) {
        if (Objects.equals(this.selectedCategoryParent, selectedCategoryParent)) return;
        this.selectedCategoryParent = selectedCategoryParent;
        notifyPropertyChanged(BR.selectedCategoryParent);
    }

    private boolean isLoading;

    @Bindable
    public boolean getIsLoading() {
        return isLoading;
    }

    public void setIsLoading(boolean isLoading) {
        // Both booleans are autoboxed here, so the check behaves like ==.
        if (Objects.equals(this.isLoading, isLoading)) return;
        this.isLoading = isLoading;
        notifyPropertyChanged(BR.isLoading);
    }

    /**
     * Listeners run in the order they were added. Adding the same one twice makes it run twice per
     * click, and remove drops only the first match.
     */
    private final List<View.OnClickListener> onSelectCategoryBtnClickListener = new ArrayList<>();
    private final List<View.OnClickListener> onRefreshListBtnClickListener = new ArrayList<>();

    /**
     * Holds null until set. Only replacing the list notifies; editing the items of the current
     * list does not.
     */
    public final ObservableField<List<Integer>> favoriteIdList = new ObservableField<>();

    public void notifySelectCategoryBtnClick(View view) {
        for (View.OnClickListener listener : onSelectCategoryBtnClickListener) {
            listener.onClick(view);
        }
    }

    public void addSelectCategoryBtnClickListener(View.OnClickListener listener) {
        onSelectCategoryBtnClickListener.add(listener);
    }

    public void removeSelectCategoryBtnClickListener(View.OnClickListener listener) {
        onSelectCategoryBtnClickListener.remove(listener);
    }

    public void notifyRefreshListBtnClick() {
        for (View.OnClickListener listener : onRefreshListBtnClickListener) {
            // Refresh listeners always receive a null View, so they must not depend on the
            // argument.
            listener.onClick(null);
        }
    }

    public void addRefreshListBtnClickListener(View.OnClickListener listener) {
        onRefreshListBtnClickListener.add(listener);
    }

    public void removeRefreshListBtnClickListener(View.OnClickListener listener) {
        onRefreshListBtnClickListener.remove(listener);
    }
}
