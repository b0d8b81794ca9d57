/*
 * Stores the two-level course category tree in the CourseCategoryParents and CourseCategories
 * tables. read rebuilds the tree from both tables, deleteAll empties both, and create writes the
 * parents and then each parent's children. create inserts rather than updates, so rows whose IDs
 * already exist make it throw; clearing first avoids that.
 */
package com.lorvaro.eschool.data;

import android.database.sqlite.SQLiteDatabase;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CourseCategoryParentStore {
    private static CourseCategoryParentStore instance = new CourseCategoryParentStore();

    private CourseCategoryParentStore() {
    }

    public static CourseCategoryParentStore getInstance() {
        return instance;
    }

    public List<CourseCategoryParent> read() {
        try {
            // Parents come back highest ID first, their children lowest ID first.
            List<CourseCategoryParent> parents = DbContext.getInstance().CourseCategoryParents().queryBuilder().orderBy("id", false).query();
            List<CourseCategory> categories = DbContext.getInstance().CourseCategories().queryBuilder().orderBy("id", true).query();
            for (CourseCategoryParent parent : parents) {
                parent.Categories = new ArrayList<>();
                for (CourseCategory category : categories) {
                    // The nested scan costs parents times categories, and a category whose bigid
                    // matches no parent is left out of the result.
                    if (parent.id == category.bigid) {
                        parent.Categories.add(category);
                    }
                }
            }
            return parents;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void deleteAll() {
        SQLiteDatabase db = DbContext.getInstance().getWritableDatabase();
        db.execSQL("DELETE FROM [" + DbContext.tableName_CourseCategories + "]");
        db.execSQL("DELETE FROM [" + DbContext.tableName_CourseCategoryParents + "]");
    }

    public void create(Collection<CourseCategoryParent> list) {
        try {
            DbContext.getInstance().CourseCategoryParents().create(list);
            for (CourseCategoryParent item : list) {
                // Parents without children are skipped so create never gets an empty list; each
                // child's bigid is saved as given, not set from this parent.
                if (item.Categories == null || item.Categories.size() == 0) continue;
                DbContext.getInstance().CourseCategories().create(item.Categories);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
