/*
 * Owns the app's SQLite database through OrmLite. It creates the eight entity tables on first
 * open, and on a version upgrade it drops them all and creates them again. Stores and providers
 * reach tables through its DAO getters. The table-name constants feed raw DELETE statements and
 * must match the @DatabaseTable names. A single instance is built when the class loads, with
 * App.Current() as context.
 */
package com.lorvaro.eschool.data;

import android.database.sqlite.SQLiteDatabase;

import com.lorvaro.eschool.App;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DbContext extends OrmLiteSqliteOpenHelper {
    public static final String databaseName = "Lorvaro";//数据库名称
    public static final String tableName_Courses = "Courses";
    public static final String tableName_Course_Exams = "Course_Exams";
    public static final String tableName_CourseCategoryParents = "CourseCategoryParents";
    public static final String tableName_CourseCategories = "CourseCategories";
    public static final String tableName_UserCourses = "UserCourses";
    public static final String tableName_NameValues = "NameValues";
    public static final String tableName_Advertisements = "Advertisements";
    public static final String tableName_UserCourseHitRecords = "UserCourseHitRecords";
    /**
     * Raising this number makes onUpgrade run on existing installs, which discards every cached
     * row instead of migrating it.
     */
    private static final int version = 32;
    /**
     * Created at class load, so App.Current() must already return a context the first time
     * DbContext is touched.
     */
    private static DbContext instance = new DbContext();

    private DbContext() {
        super(App.Current(), databaseName, null, version);
    }

    public static DbContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // One try covers all the creates, so an exception leaves the remaining tables uncreated
        // and is only printed.
        try {
            TableUtils.createTable(connectionSource, UserCourseHitRecord.class);
            TableUtils.createTable(connectionSource, Advertisement.class);
            TableUtils.createTable(connectionSource, NameValue.class);
            TableUtils.createTable(connectionSource, CourseCategoryParent.class);
            TableUtils.createTable(connectionSource, CourseCategory.class);
            TableUtils.createTable(connectionSource, Course.class);
            TableUtils.createTable(connectionSource, Course_Exam.class);
            TableUtils.createTable(connectionSource, UserCourse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag ignores errors, so a table missing from an older schema does not abort
            // the drop sequence.
            TableUtils.dropTable(connectionSource, UserCourseHitRecord.class, true);
            TableUtils.dropTable(connectionSource, Advertisement.class, true);
            TableUtils.dropTable(connectionSource, NameValue.class, true);
            // Course tables are dropped before the category tables, and CourseCategories before
            // CourseCategoryParents.
            TableUtils.dropTable(connectionSource, Course_Exam.class, true);
            TableUtils.dropTable(connectionSource, UserCourse.class, true);
            TableUtils.dropTable(connectionSource, Course.class, true);
            TableUtils.dropTable(connectionSource, CourseCategory.class, true);
            TableUtils.dropTable(connectionSource, CourseCategoryParent.class, true);
            // Recreates every table empty, so cached data comes back only once it is fetched
            // again.
            onCreate(database, connectionSource);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each getter returns the OrmLite DAO for its entity, keyed by Integer, and throws
     * SQLException when the DAO cannot be built.
     */
    public Dao<Course, Integer> Courses() throws SQLException {
        return getDao(Course.class);
    }

    public Dao<Course_Exam, Integer> Course_Exams() throws SQLException {
        return getDao(Course_Exam.class);
    }

    public Dao<CourseCategoryParent, Integer> CourseCategoryParents() throws SQLException {
        return getDao(CourseCategoryParent.class);
    }

    public Dao<CourseCategory, Integer> CourseCategories() throws SQLException {
        return getDao(CourseCategory.class);
    }

    public Dao<UserCourse, Integer> UserCourses() throws SQLException {
        return getDao(UserCourse.class);
    }

    public Dao<NameValue, Integer> NameValues() throws SQLException {
        return getDao(NameValue.class);
    }

    public Dao<Advertisement, Integer> Advertisements() throws SQLException {
        return getDao(Advertisement.class);
    }

    public Dao<UserCourseHitRecord, Integer> UserCourseHitRecords() throws SQLException {
        return getDao(UserCourseHitRecord.class);
    }
}
