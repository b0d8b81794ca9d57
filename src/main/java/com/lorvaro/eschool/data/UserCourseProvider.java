/*
 * Singleton provider for the user's courses that keeps local UserCourse rows and their Course rows
 * in step with the server. The plain database hooks go through UserCourseStore. search dispatches
 * on two flags: searchDatabase builds an optional category filter, queries user courses, attaches
 * their Course objects and reports Database results, while searchServer posts the search model,
 * deserializes a paged result, deletes local rows within the same filter that the answer lacks,
 * upserts the new ones and reports Server results. Each path calls Finally once on its
 * DataHandler.
 */
package com.lorvaro.eschool.data;

import android.database.sqlite.SQLiteDatabase;

import com.google.gson.reflect.TypeToken;
import com.lorvaro.eschool.App;
import com.lorvaro.eschool.models.DataSourceTypes;
import com.lorvaro.eschool.models.PagingQueryResult;
import com.lorvaro.eschool.models.viewmodels.UserCourseSearchForUserViewModel;
import com.lorvaro.eschool.net.HttpClientFactory;
import com.lorvaro.eschool.net.HttpResponseMessage;
import com.lorvaro.eschool.utility.Linq;
import com.lorvaro.eschool.utility.StringHelper;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 提供用户课程
 */
public class UserCourseProvider extends DataProvider<UserCourse> {

    //region "单例对象"

    /**
     * 单例对象
     */
    private static UserCourseProvider instance;

    /**
     * 单例对象
     */
    static {
        instance = new UserCourseProvider();
    }

    /**
     * 单例对象
     */
    private UserCourseProvider() {
    }

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static UserCourseProvider getInstance() {
        return instance;
    }

    //endregion

    @Override
    protected UserCourse[] readDatabaseData() {
        List<UserCourse> courses = UserCourseStore.getInstance().read();
        if (courses == null) {//读取失败
            return null;
        }
        if (courses.size() == 0) {
            return new UserCourse[0];
        }
        return courses.toArray(new UserCourse[courses.size()]);
    }

    @Override
    protected void deleteDatabaseData(UserCourse[] datas) {
        UserCourseStore.getInstance().deleteAll();
    }

    @Override
    protected void insertOrUpdate(UserCourse[] datas) {
        UserCourseStore.getInstance().createOrUpdate(Arrays.asList(datas));
    }

    @Override
    protected HttpResponseMessage getHttpResponseMessage() {
        return getDefaultHttpResponseMessage("/api/usercourse");
    }

    /**
     * 搜索课程
     *
     * @param searchModel  搜索模式
     * @param onlyDatabase 从本地搜索
     * @param onlyServer   从远程数据搜索
     * @param handler      数据处理程序
     */
    public void search(UserCourseSearchForUserViewModel searchModel, boolean onlyDatabase, boolean onlyServer, DataHandler<UserCourse[]> handler) {
        // With both flags the handler gets the whole Database round, Success or Error then
        // Finally, before the server is contacted; with neither flag no handler method is called.
        if (onlyDatabase && onlyServer) {
            searchDatabase(searchModel, handler);
            searchServer(searchModel, handler);
        } else if (onlyDatabase) {
            searchDatabase(searchModel, handler);
        } else if (onlyServer) {
            searchServer(searchModel, handler);
        }
    }

    /**
     * 查询数据
     *
     * @param searchModel 搜索模型
     * @return 查询的数据
     */
    private List<UserCourse> query(UserCourseSearchForUserViewModel searchModel) throws SQLException {
        Where<UserCourse, Integer> filter = buildFilter(searchModel);
        // With no usable filter this falls back to every user course, ordered by kcid.
        return filter != null ? filter.query() : UserCourseStore.getInstance().generateQueryBuilder().query();
    }

    /**
     * 创建过滤器
     *
     * @param searchModel 搜索模型
     * @return 过滤器
     */
    private Where<UserCourse, Integer> buildFilter(UserCourseSearchForUserViewModel searchModel) throws SQLException {
        // A null model, or both category ids null or zero, means no category filter.
        if (searchModel == null) {
            return null;
        }
        if ((searchModel.CategoryParent_Id == null || searchModel.CategoryParent_Id == 0) &&
                (searchModel.Category_Id == null || searchModel.Category_Id == 0)) {
            //分类未设置
            return null;
        }
        QueryBuilder<UserCourse, Integer> queryBuilder = UserCourseStore.getInstance().generateQueryBuilder();
        Where<UserCourse, Integer> userCourseWhere = queryBuilder.where();
        // Subquery on the Courses table that selects only id; its conditions are bigid for the
        // parent category and smallid for the child category.
        Where<Course, Integer> courseSubQuery = DbContext.getInstance().Courses().queryBuilder().selectColumns("id").where();
        //大分类过滤器
        boolean parentFilter = searchModel.CategoryParent_Id != null && searchModel.CategoryParent_Id > 0;
        //小分类过滤器
        boolean categoryFilter = searchModel.Category_Id != null && searchModel.Category_Id > 0;
        if (parentFilter) {
            courseSubQuery.eq("bigid", searchModel.CategoryParent_Id);
        }
        if (categoryFilter) {
            if (parentFilter) {
                courseSubQuery.and();
            }
            courseSubQuery.in("smallid", searchModel.Category_Id);
        }
        // The subquery runs first, and the first column of each raw result row (a course id as a
        // string) goes into the IN list for kcid, so two queries are issued. Example: parent 3
        // containing courses 10 and 12 gives kcid IN (10, 12).
        if (parentFilter || categoryFilter) {
            //仅在有需要筛选的时候才筛选
            userCourseWhere.in("kcid", Linq.select(courseSubQuery.queryRaw().getResults(), d -> d[0]));
        }

        return userCourseWhere;
    }

    /**
     * 通过远程服务器搜索数据
     *
     * @param searchModel 搜索模式
     * @param handler     数据处理程序
     */
    private void searchServer(UserCourseSearchForUserViewModel searchModel, DataHandler<UserCourse[]> handler) {
        // Posts the search model as JSON to the user course search endpoint.
        HttpResponseMessage response = HttpClientFactory.CreateDefaultAuthorizationHttpClient()
                .postAsJson("https://eschool.example/api/usercourse/search", searchModel);
        if (response.isSuccessStatusCode()) {//响应成功
            //反序列化数据
            final Type type = new TypeToken<PagingQueryResult<UserCourse>>() {
            }.getType();
            PagingQueryResult<UserCourse> obj = response.readAs(type);
            // An unreadable body or a null Result is reported as Error with the status and body
            // text, Finally is called, and the local cache is left untouched.
            if ((obj == null) || (obj.Result == null)) {
                handler.Error(response.getStatusCode(), response.readAsString(), null, DataSourceTypes.Server);
                App.LoggerProvider().create(UserCourseProvider.class).logWarning("无法序列化用户课程数据");
                handler.Finally(DataSourceTypes.Server);
                return;
            }
            UserCourse[] datas = obj.Result;
            // Stale-row cleanup runs before the upsert, so rows just written are not deleted; an
            // SQL failure here is only printed, and the new data is still saved and delivered.
            try {
                //删除缓存中有而新数据没有的对象
                deleteDatabaseData(datas, searchModel);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // An empty result skips the upsert but still reaches Success with an empty array,
            // after the cleanup has been asked to remove every local row in the filter scope.
            if (datas.length > 0) {
                //写入数据
                insertOrUpdate(datas);
            }
            handler.Success(response.getStatusCode(), datas, DataSourceTypes.Server);
        } else {//响应失败
            handler.Error(response.getStatusCode(), response.readAsString(), null, DataSourceTypes.Server);
        }
        handler.Finally(DataSourceTypes.Server);
    }

    /**
     * 通过本地数据库搜索数据
     *
     * @param searchModel 搜索模式
     * @param handler     数据处理程序
     */
    private void searchDatabase(UserCourseSearchForUserViewModel searchModel, DataHandler<UserCourse[]> handler) {
        // Any exception from the query is delivered as Error carrying the exception and no status;
        // joinCourses swallows its own errors, so a result without Course objects still counts as
        // Success.
        try {
            //查询数据
            List<UserCourse> userCourses = query(searchModel);
            //连接课程
            joinCourses(userCourses);

            handler.Success(null, userCourses.toArray(new UserCourse[userCourses.size()]), DataSourceTypes.Database);
        } catch (Exception e) {
            handler.Error(null, null, e, DataSourceTypes.Database);
        }
        handler.Finally(DataSourceTypes.Database);
    }

    /**
     * 连接课程
     *
     * @param userCourses 用户课程列表
     */
    private void joinCourses(List<UserCourse> userCourses) {
        // A null or empty list returns at once, so no IN query is built without ids.
        if (userCourses == null || userCourses.size() == 0) {
            return;
        }

        try {
            // One IN query fetches all referenced courses, and then each user course takes the
            // first fetched course whose id equals its kcid, at a cost of one scan of the course
            // list per user course.
            List<Integer> kcids = Linq.select(userCourses, userCourse -> userCourse.kcid);
            //整合课程
            List<Course> courses = DbContext.getInstance().Courses().queryBuilder().where().in("id", kcids).query();
            for (UserCourse userCourse : userCourses) {
                userCourse.Course = Linq.firstOrDefault(courses, course -> course.id == userCourse.kcid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除本地数据中比比较数据多出的部分
     *
     * @param checkedData 比较数据
     * @param searchModel 数据源搜索条件
     */
    protected void deleteDatabaseData(UserCourse[] checkedData, UserCourseSearchForUserViewModel searchModel) throws SQLException {
        // Reruns the filtered query used for local search, so only rows inside the search scope
        // can be deleted and rows outside it are kept.
        List<UserCourse> courses = UserCourseProvider.getInstance().query(searchModel);
        joinCourses(courses);

        List<Integer> userCoursesRemoveList = new ArrayList<>();
        List<Integer> coursesRemoveList = new ArrayList<>();
        for (UserCourse course : courses) {
            // A user course is stale when no incoming record has its id, and its course when no
            // incoming record has its kcid. Example: local ids 1 and 2 with kcid 10 and 11 against
            // one incoming record with id 1 and kcid 10 mark user course 2 and course 11.
            if (!Linq.any(checkedData, i -> i.id == course.id)) {
                userCoursesRemoveList.add(course.id);
            }
            if (!Linq.any(checkedData, i -> i.kcid == course.kcid)) {
                coursesRemoveList.add(course.kcid);
            }
        }
        // With no stale user course nothing is deleted, even if course ids were collected.
        if (userCoursesRemoveList.size() == 0) {
            return;
        }
        // The deletes run as raw SQL on the writable database rather than through the DAOs.
        SQLiteDatabase database = DbContext.getInstance().getWritableDatabase();
        database.execSQL("DELETE FROM [UserCourses] WHERE id IN (" + StringHelper.join(",", Arrays.asList(userCoursesRemoveList)) + ")");
        if (coursesRemoveList.size() == 0) {
            return;
        }
        database.execSQL("DELETE FROM [Courses] WHERE id IN (" + StringHelper.join(",", Arrays.asList(coursesRemoveList)) + ")");
    }
}
