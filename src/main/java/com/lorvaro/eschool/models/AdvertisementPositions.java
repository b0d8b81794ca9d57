package com.lorvaro.eschool.models;

// 广告位置。
public class AdvertisementPositions
{
	// 网络课堂。
	public final static String OnlineClass = "网络课堂";
}
