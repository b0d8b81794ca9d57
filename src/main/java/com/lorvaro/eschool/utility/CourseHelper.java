package com.lorvaro.eschool.utility;

import com.lorvaro.eschool.data.Course;

public class CourseHelper {
    public static boolean isMediaByCourseTemplate(Course course) {
        if (course == null)
            return false;
        return isMedia(course.moban);
    }

    public static boolean canCache(Course course) {
        if (course == null) {
            return false;
        }
        else if (course.banben > -1 && (course.moban == 1 || course.moban == 2 || course.moban == 5)) {
            return true;
        }
        return false;
    }

    public static boolean isMedia(int courseTemplate) {
        switch (courseTemplate) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 5:
                return true;
            default:
                return false;
        }
    }
}
