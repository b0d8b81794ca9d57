package com.lorvaro.eschool.models;

// 账号信息。
public class Account
{
	// 用户名。
	public String UserName;
	
	// 密码。
	public String Password;
}
