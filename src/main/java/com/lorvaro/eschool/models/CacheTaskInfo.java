package com.lorvaro.eschool.models;

import com.lorvaro.eschool.net.HttpWebRequest;

// 缓存任务信息。
public class CacheTaskInfo
{
	// HTTP Web请求。
	public HttpWebRequest HttpWebRequest;
	
	// 响应数据大小。
	public long ResponseLength;
}
