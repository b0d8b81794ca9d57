package com.lorvaro.eschool.models;

import java.util.Date;

// 缓存信息。
public class CacheInfo
{
	// 缓存标识。
	public String Id;
	
	// 缓存过期时间段。
	public final int ExpireTime = 20 * 60 * 1000; // 默认20分钟。
	
	// 过期时间。
	public Date Expire;
	
	// 是否已缓存。
	public boolean IsCached;
}
