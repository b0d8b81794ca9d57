/*
 * Plain category model, not an OrmLite table, exposed through ICategory for the exam categories
 * ExamCategoryProvider parses from JSON; Children comes straight from the payload, and Parent is
 * not reachable through the interface.
 */
package com.lorvaro.eschool.data;

import com.lorvaro.eschool.models.ICategory;

import java.util.List;

public class Category implements ICategory {
    public int Category_Id;
    public String Category_Name;
    public Integer Category_ParentId;
    public List<Category> Children;
    public Category Parent;

    @Override
    public int getCategoryId() {
        return Category_Id;
    }

    @Override
    public String getCategoryName() {
        return Category_Name;
    }

    @Override
    public Integer getParentId() {
        return Category_ParentId;
    }

    @Override
    public List<? extends ICategory> getChildren() {
        return Children;
    }

}
