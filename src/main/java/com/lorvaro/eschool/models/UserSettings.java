/*
 * Plain record of playback, caching, network-warning and category choices, plus when they were
 * last set.
 */
package com.lorvaro.eschool.models;

import java.util.Date;

public class UserSettings {
  public boolean AutoPlayNextCourse;
  public Integer CourseCategoryId;
  public boolean NetworkWarning;
  public boolean AutoCaching;
  public Integer ExamCategoryId;
  public Date LastSettingDate;
}
