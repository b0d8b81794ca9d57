/*
 * Singleton provider for the course category tree, in which each parent category holds its child
 * categories. The server answer carries two flat arrays, parents and categories, which parse links
 * by matching each category's bigid to a parent id. The database hooks go through
 * CourseCategoryParentStore: a failed read returns null and no rows return an empty array, delete
 * clears the whole store whatever the argument, and insert creates every given parent.
 */
package com.lorvaro.eschool.data;

import com.lorvaro.eschool.net.HttpResponseMessage;
import com.lorvaro.eschool.utility.JsonHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 提供用户课程的分类
 */
public class UserCourseCategoryProvider extends DataProvider<CourseCategoryParent> {

    //region "单例对象"

    /**
     * 单例对象
     */
    private static UserCourseCategoryProvider instance;

    /**
     * 单例对象
     */
    static {
        instance = new UserCourseCategoryProvider();
    }

    /**
     * 单例对象
     */
    private UserCourseCategoryProvider() {
    }

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static UserCourseCategoryProvider getInstance() {
        return instance;
    }

    //endregion

    @Override
    protected HttpResponseMessage getHttpResponseMessage() {
        return getDefaultHttpResponseMessage("/api/usercourse/Category");
    }

    @Override
    protected CourseCategoryParent[] readDatabaseData() {
        List<CourseCategoryParent> parents = CourseCategoryParentStore.getInstance().read();
        if (parents == null) {//读取失败
            return null;
        }
        if (parents.size() == 0) {
            return new CourseCategoryParent[0];
        }
        return parents.toArray(new CourseCategoryParent[parents.size()]);
    }

    @Override
    protected void deleteDatabaseData(CourseCategoryParent[] datas) {
        CourseCategoryParentStore.getInstance().deleteAll();
    }

    @Override
    protected void insertOrUpdate(CourseCategoryParent[] datas) {
        CourseCategoryParentStore.getInstance().create(Arrays.asList(datas));
    }

    @Override
    protected CourseCategoryParent[] parse(String rawData) {
        if (rawData == null) {
            return null;
        }

        // Any exception, such as a NullPointerException from a missing array in the JSON, is
        // printed and turns into a null result.
        try {
            HttpResponseData jsonData = JsonHelper.JsonConvert.fromJson(rawData, HttpResponseData.class);
            // Each parent gets a fresh list and every category is tested against every parent, so
            // P parents and C categories cost P×C comparisons, and a category whose bigid matches
            // no parent is dropped. Example: parents 1 and 2 with categories of bigid 1, 1 and 3
            // give parent 1 two children and parent 2 none.
            for (CourseCategoryParent parent : jsonData.CategoryParents) {
                parent.Categories = new ArrayList<>();
                for (CourseCategory category : jsonData.Categories) {
                    if (category.bigid == parent.id) {
                        parent.Categories.add(category);
                    }
                }
            }
            return jsonData.CategoryParents;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 用于序列化和反序列化返回的结果
     */
    private class HttpResponseData {
        /**
         * 分类父级
         */
        public CourseCategoryParent[] CategoryParents;
        /**
         * 分类
         */
        public CourseCategory[] Categories;
    }
}
