/*
 * Message content kinds as int constants; each nonzero value is a distinct power of two, so Text |
 * Image gives 3 and both bits stay testable.
 */
package com.lorvaro.eschool.models;

public class MessageContentTypes {
  public static final int None = 0;
  public static final int Text = 1;
  public static final int Image = 2;
  public static final int Audio = 4;
  public static final int Video = 8;
  public static final int File = 16;
}
