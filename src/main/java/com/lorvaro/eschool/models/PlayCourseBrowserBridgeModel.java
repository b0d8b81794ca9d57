/*
 * Bundles a course, an authorized media URI and an optional playback position.
 */
package com.lorvaro.eschool.models;

import com.lorvaro.eschool.data.Course;

public class PlayCourseBrowserBridgeModel {
  public Course Course;
  public String AuthorizedMediaUri;
  public Integer Position;
}
