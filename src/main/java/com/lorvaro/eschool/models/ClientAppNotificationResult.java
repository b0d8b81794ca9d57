/*
 * Carries a count of new courses, a list of advertisements and one full-screen advertisement.
 */
package com.lorvaro.eschool.models;

import com.lorvaro.eschool.data.Advertisement;

public class ClientAppNotificationResult {
  public int NewCourses;
  public Advertisement[] Advertisements;
  public Advertisement FullScreenAdvertisement;
}
