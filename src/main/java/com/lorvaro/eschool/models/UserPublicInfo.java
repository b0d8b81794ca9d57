/*
 * Public profile of a user, with a check for whether a given id pair refers to the same user.
 */
package com.lorvaro.eschool.models;

public class UserPublicInfo {
  public Integer UserId;
  public String ExternalUserId;
  public String ExternalUserType;
  public String Name;
  public String Avatar;

  public boolean IsSameUser(Integer userId, String externalUserId) {
    // Either id may match: with UserId 5, IsSameUser(5, null) is true, but two null arguments
    // always give false, even when both stored ids are null.
    return (userId != null || externalUserId != null)
        && ((UserId != null && UserId.equals(userId)) || (ExternalUserId != null && ExternalUserId.equals(externalUserId)));
  }

  public boolean IsSameUser(UserPublicInfo userPublicInfo) {
    // The argument must not be null, since its fields are read directly.
    return IsSameUser(userPublicInfo.UserId, userPublicInfo.ExternalUserId);
  }
}
