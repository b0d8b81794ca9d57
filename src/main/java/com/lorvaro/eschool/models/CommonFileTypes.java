/*
 * Lists the two kinds of file a CommonFile can describe.
 */
package com.lorvaro.eschool.models;

public enum  CommonFileTypes {
  CourseCover,
  App
}
