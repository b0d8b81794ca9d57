/*
 * Maps a top-level course category to the CourseCategoryParents table and exposes it as an
 * ICategory root with no parent. Its Categories list is not a column:
 * CourseCategoryParentStore.read fills it, and create saves its entries as separate rows.
 */
package com.lorvaro.eschool.data;

import com.lorvaro.eschool.models.ICategory;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

@DatabaseTable(tableName = "CourseCategoryParents")
public class CourseCategoryParent implements ICategory {
    /**
     * ID
     */
    @DatabaseField(id = true, canBeNull = false, generatedId = false)
    public int id;
    /**
     * 名称
     */
    @DatabaseField(canBeNull = false)
    public String name;
    /**
     * 子类
     */
    public List<CourseCategory> Categories;

    @Override
    public int getCategoryId() {
        return id;
    }

    @Override
    public String getCategoryName() {
        return name;
    }

    @Override
    public Integer getParentId() {
        return null;
    }

    @Override
    public List<? extends ICategory> getChildren() {
        return Categories;
    }
}
