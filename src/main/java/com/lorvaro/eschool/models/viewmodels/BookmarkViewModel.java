/*
 * Mutable holder for one bookmark; the id is a nullable Integer, unlike the int fields.
 */
package com.lorvaro.eschool.models.viewmodels;

public class BookmarkViewModel {

    public String Bookmark_Description;
    public Integer Bookmark_Id;
    public int Bookmark_Position;
    public int Course_Id;

}
