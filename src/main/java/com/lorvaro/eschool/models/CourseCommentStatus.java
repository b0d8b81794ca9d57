package com.lorvaro.eschool.models;

// 课程评论状态。
public class CourseCommentStatus
{
	// 只读。
	public final static int Readonly = 0;

	// 可用。
	public final static int Enable = 1;

	// 禁用。
	public final static int Disable = 2;
}
