/*
 * Holds a bindable category list and a toggle set of expanded parent ids. categoryParentClick adds
 * or removes a parent's id, and getCategoryParentIsActive reports whether the id is present.
 */
package com.lorvaro.eschool.models.binding;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.annotation.NonNull;

import com.lorvaro.eschool.BR;
import com.lorvaro.eschool.models.ICategory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CategoryBindingModel extends BaseObservable {

    private List<? extends ICategory> categories;

    @Bindable
    public List<? extends ICategory> getCategories() {
        return categories;
    }

    public void setCategories(List<? extends ICategory> categories) {
        if (Objects.equals(this.categories, categories)) return;
        this.categories = categories;
        notifyPropertyChanged(BR.categories);
    }

    /**
     * Ids of parents currently toggled on. Each id appears at most once, because a second click
     * removes it instead of adding it again. Changes here fire no property notification.
     */
    private List<Integer> activeIdList = new ArrayList<>();

    public boolean getCategoryParentIsActive(@NonNull ICategory parent) {
        if (activeIdList.size() == 0) return false;
        for (Integer parentId : activeIdList) {
            if (parent.getCategoryId() == parentId) return true;
        }
        return false;
    }

    /**
     * With the list [3, 7], clicking parent 7 leaves [3], and clicking parent 5 gives [3, 5].
     */
    public void categoryParentClick(@NonNull ICategory parent) {
        int active = -1;
        for (int i = 0; i < activeIdList.size(); i++) {
            if (parent.getCategoryId() == activeIdList.get(i)) {
                active = i;
                break;
            }
        }
        if (active == -1) {
            activeIdList.add(parent.getCategoryId());
        } else {
            // remove(active) removes by position, because active is an int index and not the
            // Integer id.
            activeIdList.remove(active);
        }
    }
}
