package com.lorvaro.eschool.models;

/**
 * The public info plus the account's own fields. UserId is an Integer, unlike AccountInfo.UserId,
 * so the id can be null.
 */
public class UserInfo extends UserPublicInfo
{
	public String UserName;

	public String PhoneNumber;

	/**
	 * Also matches on the user name when neither id does.
	 */
	public boolean IsSameUser(Integer userId, String externalUserId, String userName)
	{
		return IsSameUser(userId, externalUserId) || (UserName != null && UserName.equals(userName));
	}
}
