/*
 * Maps one advertisement to a row of the Advertisements table through OrmLite annotations, so each
 * public field becomes a column of the same name. The ID is a plain key rather than a generated
 * one, so the server's value is stored as is and createOrUpdate can match it to an existing row.
 * AdvertisementStore filters on the page-name and position columns, and AdvertisementProvider
 * fills the table from the server.
 */
package com.lorvaro.eschool.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 广告
 *
 * Table name: Advertisements
 */
@DatabaseTable(tableName = "Advertisements")
public class Advertisement {
    /**
     * ID
     */
    @DatabaseField(id = true, canBeNull = false, generatedId = false)
    public int Advertisement_Id;
    /**
     * 标题
     */
    @DatabaseField
    public String Advertisement_Title;
    /**
     * 页面名称
     */
    @DatabaseField
    public String Advertisement_PageName;
    /**
     * 显示位置
     */
    @DatabaseField
    public String Advertisement_Position;
    /**
     * 包含文本
     */
    @DatabaseField
    public String Advertisement_Content;
    /**
     * 展示图片路径
     */
    @DatabaseField
    public String Advertisement_ImageUrl;
    /**
     * 链接地址
     */
    @DatabaseField
    public String Advertisement_Url;
    /**
     * 关联类别
     */
    @DatabaseField
    public String Advertisement_RelatedType;
    /**
     * 简要说明
     */
    @DatabaseField
    public String Advertisement_Excerpt;
    /**
     * 发布日期
     */
    @DatabaseField
    public Date Advertisement_Date;
    /**
     * 次序
     */
    @DatabaseField
    public int Advertisement_Order;
    /**
     * 标题(缩写)
     */
    @DatabaseField
    public String Advertisement_ShortTitle;
    @DatabaseField
    public double Advertisement_Doublue;
    @DatabaseField
    public int Advertisement_Int;
}
