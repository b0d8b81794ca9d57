package com.lorvaro.eschool.models;

import android.databinding.Observable;

// 应用程序设置接口。
public interface IAppSettings extends Observable
{
	// 获取缓存目录的路径。
	String getCacheDirectoryPath();
	
	// 获取自动播放下一课程正在播放的课程列表。
	boolean getAutoPlayNextCourse();
	
	// 获取网络警告。
	boolean getNetworkWarning();
	
	// 获取WeChat应用ID。
	String getWeChatClientAppId();

	// 获取自动缓存。
	boolean getAutoCaching();

	// 获取课程分类ID。
	Integer getCourseCategoryId();

	// 获取题库分类ID。
	Integer getExamCategoryId();
}
