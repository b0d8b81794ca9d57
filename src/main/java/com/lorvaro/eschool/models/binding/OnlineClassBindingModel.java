/*
 * Holds the state of an online class screen: the user's courses, the category parents, the
 * selected parent and category, separate loading flags, and whether the empty-course message
 * shows. Each setter notifies the layout only when the value changes. Two listener lists fan out
 * button clicks as in ExamListBindingModel: category selection passes the clicked View and refresh
 * passes null.
 */
package com.lorvaro.eschool.models.binding;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;

import com.lorvaro.eschool.BR;
import com.lorvaro.eschool.data.CourseCategory;
import com.lorvaro.eschool.data.CourseCategoryParent;
import com.lorvaro.eschool.data.UserCourse;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OnlineClassBindingModel extends BaseObservable {

    private UserCourse[] userCourses;

    @Bindable
    public UserCourse[] getUserCourses() {
        return userCourses;
    }

    /**
     * Arrays are compared by reference here. A fresh array with the same courses notifies, while
     * edits to the stored array in place do not.
     */
    public void setUserCourses(UserCourse[] userCourses) {
        if (Objects.equals(this.userCourses, userCourses)) return;
        this.userCourses = userCourses;
        notifyPropertyChanged(BR.userCourses);
    }

    private CourseCategoryParent[] categoryParents;

    @Bindable
    public CourseCategoryParent[] getCategoryParents() {
        return categoryParents;
    }

    public void setCategoryParents(CourseCategoryParent[] categoryParents) {
        if (Objects.equals(this.categoryParents, categoryParents)) return;
        this.categoryParents = categoryParents;
        notifyPropertyChanged(BR.categoryParents);
    }

    /**
     * The selected parent and the selected category are stored independently. Setting one neither
     * clears nor checks the other, so callers keep them consistent.
     */
    private CourseCategoryParent selectedCategoryParent;

    @Bindable
    public CourseCategoryParent getSelectedCategoryParent() {
        return selectedCategoryParent;
    }

    public void setSelectedCategoryParent(CourseCategoryParent selectedCategoryParent) {
        if (Objects.equals(this.selectedCategoryParent, selectedCategoryParent)) return;
        this.selectedCategoryParent = selectedCategoryParent;
        notifyPropertyChanged(BR.selectedCategoryParent);
    }

    private CourseCategory selectedCategory;

    @Bindable
    public CourseCategory getSelectedCategory() {
        return selectedCategory;
    }

    public void setSelectedCategory(CourseCategory selectedCategory) {
        if (Objects.equals(this.selectedCategory, selectedCategory)) return;
        this.selectedCategory = selectedCategory;
        notifyPropertyChanged(BR.selectedCategory);
    }

    /**
     * Separate loading flags let the category list and the course list show progress
     * independently. The Objects.equals checks on these booleans autobox and act like ==.
     */
    private boolean categoryIsLoading;

    @Bindable
    public boolean getCategoryIsLoading() {
        return categoryIsLoading;
    }

    public void setCategoryIsLoading(boolean categoryIsLoading) {
        if (Objects.equals(this.categoryIsLoading, categoryIsLoading)) return;
        this.categoryIsLoading = categoryIsLoading;
        notifyPropertyChanged(BR.categoryIsLoading);
    }

    private boolean userCourseIsLoading;

    @Bindable
    public boolean getUserCourseIsLoading() {
        return userCourseIsLoading;
    }

    public void setUserCourseIsLoading(boolean userCourseIsLoading) {
        if (Objects.equals(this.userCourseIsLoading, userCourseIsLoading)) return;
        this.userCourseIsLoading = userCourseIsLoading;
        notifyPropertyChanged(BR.userCourseIsLoading);
    }

    /**
     * Set by the caller only; nothing here derives it from whether userCourses is empty.
     */
    private boolean emptyCourseMessageVisible;

    @Bindable
    public boolean getEmptyCourseMessageVisible() {
        return emptyCourseMessageVisible;
    }

    public void setEmptyCourseMessageVisible(boolean emptyCourseMessageVisible) {
        if (Objects.equals(this.emptyCourseMessageVisible, emptyCourseMessageVisible)) return;
        this.emptyCourseMessageVisible = emptyCourseMessageVisible;
        notifyPropertyChanged(BR.emptyCourseMessageVisible);
    }

    /**
     * Listeners run in the order they were added. A duplicate registration runs twice, and remove
     * drops only the first match.
     */
    private final List<View.OnClickListener> onSelectCategoryBtnClickListener = new ArrayList<>();
    private final List<View.OnClickListener> onRefreshListBtnClickListener = new ArrayList<>();

    /**
     * Iterates the live list, so a listener that adds or removes listeners during the call can
     * cause ConcurrentModificationException.
     */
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
            // Refresh listeners always receive a null View.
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
