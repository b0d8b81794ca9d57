/*
 * Looks up a course category by id through the CourseCategories accessor of the shared DbContext,
 * reached via a single eagerly created instance.
 */
package com.lorvaro.eschool.data;

import java.sql.SQLException;

/**
 * 课程分类储存。
 */
public class CourseCategoryStore {

    private CourseCategoryStore() {
    }

    private static CourseCategoryStore instance = new CourseCategoryStore();

    public static CourseCategoryStore getInstance() {
        return instance;
    }

    /**
     * 通过标识查找课程分类。
     *
     * @param id 课程分类的标识。
     * @return 课程分类或 NULL
     */
    public CourseCategory find(int id) {
        // A SQLException is printed and turned into null, so callers get the same null for a
        // failed query as for an id with no row.
        try {
            return DbContext.getInstance().CourseCategories().queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }
}
