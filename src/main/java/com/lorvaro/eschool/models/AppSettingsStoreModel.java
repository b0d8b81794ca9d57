/*
 * Extends the stored app settings with the time they were last set, and converts them into a plain
 * UserSettings object by copying each value across one field at a time.
 */
package com.lorvaro.eschool.models;

import java.util.Date;

public class AppSettingsStoreModel extends AppSettings {
  private Date lastSettingDate;

  public UserSettings toUserSetting() {
    UserSettings userSettings = new UserSettings();
    userSettings.AutoCaching = getAutoCaching();
    userSettings.AutoPlayNextCourse = getAutoPlayNextCourse();
    userSettings.CourseCategoryId = getCourseCategoryId();
    userSettings.ExamCategoryId = getExamCategoryId();
    userSettings.NetworkWarning = getNetworkWarning();
    // The same Date object is assigned, not a copy, so changing one later changes the other.
    userSettings.LastSettingDate = getLastSettingDate();
    return userSettings;
  }

  public Date getLastSettingDate() {
    return lastSettingDate;
  }

  public void setLastSettingDate(Date lastSettingDate) {
    this.lastSettingDate = lastSettingDate;
  }
}
