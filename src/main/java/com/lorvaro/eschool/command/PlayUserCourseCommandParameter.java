/*
 * Carries a user course and its optional playlist context into CourseCommand.playUserCourse. That
 * method reads the user course to choose the action and copies both playlist arrays into the
 * player's parameters. The one-argument constructor leaves position and both playlists null.
 */
package com.lorvaro.eschool.command;

import com.lorvaro.eschool.data.Course;
import com.lorvaro.eschool.data.UserCourse;

public class PlayUserCourseCommandParameter {
    private UserCourse userCourse;
    /**
     * 当播放列表时
     */
    private Integer position;
    /**
     * 播放列表时的课程列表
     */
    private Course[] playListCourses;
    /**
     * 播放列表时的课程列表
     */
    private UserCourse[] playListUserCourses;

    public PlayUserCourseCommandParameter(UserCourse userCourse) {
        this.userCourse = userCourse;
    }

    /**
     * Position is a nullable Integer, so a playlist call may leave it out; the arrays are stored
     * as given.
     */
    public PlayUserCourseCommandParameter(
            UserCourse userCourse,
            Integer position,
            Course[] playListCourses,
            UserCourse[] playListUserCourses) {
        this.userCourse = userCourse;
        this.position = position;
        this.playListCourses = playListCourses;
        this.playListUserCourses = playListUserCourses;
    }

    public UserCourse getUserCourse() {
        return userCourse;
    }

    public Integer getPosition() {
        return position;
    }

    public Course[] getPlayListCourses() {
        return playListCourses;
    }

    public UserCourse[] getPlayListUserCourses() {
        return playListUserCourses;
    }
}
