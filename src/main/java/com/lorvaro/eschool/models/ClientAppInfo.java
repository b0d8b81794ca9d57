package com.lorvaro.eschool.models;

import java.util.Date;

// 客户端应用信息。
public class ClientAppInfo
{
	// 版本标识。
	public int ClientAppInfo_Id;

	// 主版本号。
	public int ClientAppInfo_VersionMajor;

	// 副版本号。
	public int ClientAppInfo_VersionMinor;

	// 修订版本号。
	public int ClientAppInfo_VersionRevision;

	// 发行时间。
	public Date ClientAppInfo_Date;

	// 发行说明。
	public String ClientAppInfo_ReleaseNotes;

	// 下载链接。
	public String ClientAppInfo_DownloadLink;

	// 强制性升级。
	public boolean ClientAppInfo_ForcedUpdate;

	// 推荐性升级。
	public boolean ClientAppInfo_RecommendedUpdate;

	// 文件大小。
	public Integer ClientAppInfo_FileSize;
}
