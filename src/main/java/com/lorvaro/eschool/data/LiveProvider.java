/*
 * Singleton provider for live courses, handled as a single LiveCourse that wraps parallel arrays
 * of Course and UserCourse records. Reading from the database gathers live courses from
 * CourseStore and the matching user courses from UserCourseStore, and saving writes each array
 * back to its store. parse turns one JSON object into a one-element array, and the server data is
 * requested from the live course path through the base class helper.
 */
package com.lorvaro.eschool.data;

import com.lorvaro.eschool.models.LiveCourse;
import com.lorvaro.eschool.net.HttpResponseMessage;
import com.lorvaro.eschool.utility.JsonHelper;

import java.util.Arrays;
import java.util.List;

/**
 * 直播课程
 */
public class LiveProvider extends DataProvider<LiveCourse> {

    //region "单例对象"

    /**
     * 单例对象
     */
    private static LiveProvider instance;

    /**
     * 单例对象
     */
    static {
        instance = new LiveProvider();
    }

    /**
     * 单例对象
     */
    private LiveProvider() {
    }

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static LiveProvider getInstance() {
        return instance;
    }

    //endregion

    @Override
    protected LiveCourse[] readDatabaseData() {
        List<Course> courses = CourseStore.getInstance().readLive();
        // User courses are looked up for the live course list just read, and
        // UserCourseStore.readLive links each one to its Course from that list.
        List<UserCourse> userCourses = UserCourseStore.getInstance().readLive(courses);
        LiveCourse result = new LiveCourse();
        result.Courses = courses.toArray(new Course[0]);
        result.UserCourses = userCourses.toArray(new UserCourse[0]);
        return new LiveCourse[]{result};
    }

    @Override
    protected void deleteDatabaseData(LiveCourse[] datas) {

    }

    @Override
    protected void insertOrUpdate(LiveCourse[] datas) {
        if ((datas == null) || (datas.length == 0)) {
            return;
        }

        // Only the first element is stored; user courses are written before courses, and a null or
        // empty array makes no store call.
        if (datas[0].UserCourses != null && (datas[0].UserCourses.length > 0)) {
            UserCourseStore.getInstance().createOrUpdate(Arrays.asList(datas[0].UserCourses));
        }

        if (datas[0].Courses != null && (datas[0].Courses.length > 0)) {
            CourseStore.getInstance().createOrUpdate(Arrays.asList(datas[0].Courses));
        }
    }

    @Override
    protected LiveCourse[] parse(String rawData) {
        if (rawData == null) {
            return null;
        }

        try {
            LiveCourse obj = JsonHelper.JsonConvert.fromJson(rawData, LiveCourse.class);
            return obj == null ? null : new LiveCourse[]{obj};
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected HttpResponseMessage getHttpResponseMessage() {
        return getDefaultHttpResponseMessage("/api/course/live");
    }
}
