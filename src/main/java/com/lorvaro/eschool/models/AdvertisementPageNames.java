package com.lorvaro.eschool.models;

// 广告页面名称。
public class AdvertisementPageNames
{
	// 全屏广告。
	public final static String FullScreenAdvertisement = "全屏广告";
	
	// 网络课堂。
	public final static String OnlineClass = "网络课堂";
}
