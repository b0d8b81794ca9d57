package com.lorvaro.eschool.models;

// 账号信息。
public class AccountInfo
{
	// 用户名。
	public String UserName;
	
	// 昵称。
	public String NickName;
	
	// 头像。
	public String Avatar;
	
	// 手机号码。
	public String PhoneNumber;
	
	// 用户标识。
	public int UserId;
}
