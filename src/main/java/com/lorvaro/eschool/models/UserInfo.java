package com.lorvaro.eschool.models;

public class UserInfo
{
    /**
     * Integer, unlike AccountInfo.UserId, so the id can be null.
     */
    public Integer UserId;

	public String UserName;

	public String Name;

	public String ExternalUserId;

	public String ExternalUserType;
	
	public String PhoneNumber;
	
	public String Avatar;

}
