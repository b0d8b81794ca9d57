package com.lorvaro.eschool.data;

/**
 * An exam tag as the server sends it.
 */
public class Tag {
    public int Tag_Id;

    public String Tag_Name;
}
