/*
 * Maps a course category to the CourseCategories table and exposes it as a leaf ICategory. Its
 * link to a parent is the bigid column, which CourseCategoryParentStore matches against
 * CourseCategoryParent.id; the CategoryParent object is not a column.
 */
package com.lorvaro.eschool.data;

import com.lorvaro.eschool.models.ICategory;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

@DatabaseTable(tableName = "CourseCategories")
public class CourseCategory implements ICategory {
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
     * 大栏目id，表CourseCategoryParent
     */
    @DatabaseField(canBeNull = false)
    public int bigid;
    /**
     * 父类别
     */
    public CourseCategoryParent CategoryParent;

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
        return bigid;
    }

    /**
     * Always null, since a category here has no children.
     */
    @Override
    public List<ICategory> getChildren() {
        return null;
    }
}
