package com.lorvaro.eschool.models;

// 客户端应用检查结果。
public class ClientAppCheckedResult
{
	// 最新的版本信息。
	public ClientAppInfo NewestVersion;

	// 是否强制升级。
	public boolean ForcedUpdate;

	// 账号信息。
	public AccountInfo AccountInfo;

	// 日志数据是否已被接受。
	public boolean LogDataAccepted;
	
	// WeChat客户端应用ID。
	public String WeChatClientAppId;

	// 用户设置。
	public UserSettings UserSettings;
}
