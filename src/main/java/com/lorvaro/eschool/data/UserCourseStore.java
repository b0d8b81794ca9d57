/*
 * Singleton store for UserCourse rows and the Course rows they refer to, using DbContext's ORMLite
 * DAOs and, for bulk deletes and the attendance counter, raw SQL on the writable SQLite database.
 * Reads attach each UserCourse's Course after the query, writes upsert the user course and then
 * its Course if present, and deleteAll empties both tables. The attendance count is raised only
 * while below its allowed maximum, and isHitLessthenMaxHit tests that same condition. Query
 * methods print SQL errors and return null or false.
 */
package com.lorvaro.eschool.data;

import android.database.sqlite.SQLiteDatabase;

import com.lorvaro.eschool.utility.Linq;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

/**
 * 用户课程缓存
 */
public class UserCourseStore {

    //region "单例对象"

    /**
     * 单例对象
     */
    private static UserCourseStore instance;

    /**
     * 单例对象
     */
    static {
        instance = new UserCourseStore();
    }

    /**
     * 单例对象
     */
    private UserCourseStore() {
    }

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static UserCourseStore getInstance() {
        return instance;
    }

    //endregion

    /**
     * 创建用户课程的查询
     */
    public QueryBuilder<UserCourse, Integer> generateQueryBuilder() throws SQLException {
        // Every query built here is sorted by kcid ascending; callers add their where clause to
        // this builder.
        return DbContext.getInstance().UserCourses().queryBuilder().orderBy("kcid", true);
    }

    /**
     * 读取直播课程
     *
     * @param courses 直播课程对应的基础课程列表
     */
    public List<UserCourse> readLive(Iterable<? extends Course> courses) {
        try {
            // courses is iterated once for the ids and again for each user course match, so it
            // must be re-iterable.
            List<Integer> ids = Linq.select(courses, x -> x.id);
            List<UserCourse> userCourses = generateQueryBuilder().where().in("kcid", ids).query();
            for (UserCourse userCourse : userCourses) {
                // Each user course takes the first given course whose id equals its kcid, with no
                // further database read.
                userCourse.Course = Linq.firstOrDefault(courses, course -> course.id == userCourse.kcid);
            }
            return userCourses;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读取用户课程
     */
    public List<UserCourse> read() {
        try {
            List<UserCourse> userCourses = generateQueryBuilder().query();
            Dao<Course, Integer> courseDao = DbContext.getInstance().Courses();
            for (UserCourse userCourse : userCourses) {
                // One queryForId per row, so reading N user courses issues N+1 queries, and a kcid
                // with no Course row leaves Course null.
                userCourse.Course = courseDao.queryForId(userCourse.kcid);
            }
            return userCourses;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 删除所有用户课程
     */
    public void deleteAll() {
        SQLiteDatabase database = DbContext.getInstance().getWritableDatabase();
        // The whole Courses table is emptied along with user courses; nothing here catches
        // exceptions.
        database.execSQL("DELETE FROM [UserCourses]");
        database.execSQL("DELETE FROM [Courses]");
    }

    /**
     * 新增或更新用户课程
     *
     * @param data 用户课程
     */
    public void createOrUpdate(final Collection<UserCourse> data) {
        try {
            Dao<UserCourse, Integer> dao = DbContext.getInstance().UserCourses();
            Dao<Course, Integer> courseDao = DbContext.getInstance().Courses();
            for (UserCourse userCourse : data) {
                // createOrUpdate keys on the supplied id, so the incoming id decides between
                // insert and update; an SQL error ends the loop with the earlier items already
                // written.
                dao.createOrUpdate(userCourse);
                if (userCourse.Course == null) {
                    continue;
                }
                courseDao.createOrUpdate(userCourse.Course);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 在另一个线程中增加数据库点击量
     */
    public void addDatabaseHitAsync(final int userCourseId) {
        // Runs on a new thread with no callback, so the caller cannot tell when the update lands
        // or whether it failed.
        new Thread(() -> addDatabaseHit(userCourseId)).start();
    }

    /**
     * 增加数据库中的点击量
     */
    public void addDatabaseHit(final int userCourseId) {
        // The increment is done in SQL and only while tingkenum is below ktingkenum, so the count
        // stops at the maximum: at 4 of 5 one call makes it 5 and later calls change nothing.
        // UserCourse objects already in memory are not updated.
        String sql = "UPDATE [UserCourses] SET [tingkenum]=[tingkenum]+1 WHERE [id]=" + userCourseId + " AND [tingkenum]<[ktingkenum]";
        DbContext.getInstance().getWritableDatabase().execSQL(sql);
    }

    /**
     * 用户课程的点击量是否小于最大点击量（与 addDatabaseHit 的条件相同）
     */
    public boolean isHitLessthenMaxHit(int userCourseId) {
        try {
            // The id is passed as a bound parameter, and since id is the primary key the count is
            // 0 or 1.
            return DbContext.getInstance().UserCourses().queryRawValue(
                    "SELECT COUNT(*) FROM [UserCourses] WHERE [id]=? AND [tingkenum]<[ktingkenum]",
                    Integer.toString(userCourseId)) > 0;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 通过课程Id查询用户课程
     **/
    public UserCourse findByCourseId(int courseId) {
        try {
            Dao<Course, Integer> dao = DbContext.getInstance().Courses();
            // Only the first user course with this kcid is returned if there are several, and null
            // if there is none.
            UserCourse userCourse = DbContext.getInstance().UserCourses().queryBuilder().where().eq("kcid", courseId).queryForFirst();
            if (userCourse != null) {
                userCourse.Course = dao.queryForId(userCourse.kcid);
            }
            return userCourse;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }
}
