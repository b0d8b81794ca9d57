/*
 * Everything the course player needs: the current course, the playlist as courses and user
 * courses, a media URL and an auto-cache flag.
 */
package com.lorvaro.eschool.models;

import com.lorvaro.eschool.data.Course;
import com.lorvaro.eschool.data.UserCourse;

// 课程播放器参数。
public class CoursePlayerParameter
{
	/**
	 * The key used to put this parameter into an Intent extra and read it back.
	 */
	public static final String IntentExtraName = "coursePlayerParameter";
	
	// 当前课程。
	public Course course;

	// 课程列表。
	public Course[] playListCourses;
	
	// 用户课程列表。
	public UserCourse[] playListUserCourses;
	
	// 授权的媒体Url。
	public String authorizedMediaUrl;
	
	// 是否自动进行缓存。
	public boolean autoCache;
}
