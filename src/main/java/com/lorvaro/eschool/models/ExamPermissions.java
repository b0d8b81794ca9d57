package com.lorvaro.eschool.models;

// 考试权限。
public class ExamPermissions
{
	// 非注册用户，不能考试。
	public final static int None = 0;
	
	// 注册用户，可以考试。
	public final static int User = 1;
	
	// 仅注册会员，可以考试。
	public final static int Member = 2;
}
