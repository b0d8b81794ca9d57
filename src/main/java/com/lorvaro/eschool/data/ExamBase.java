/*
 * Plain exam model with public fields and no OrmLite annotations, so none of the DbContext tables
 * hold it; score and passing score are doubles, and the category ID may be null.
 */
package com.lorvaro.eschool.data;

import java.util.Date;

public class ExamBase {
	public int Exam_Id;
	public String Exam_Name;
	public String Exam_Description;
	/**
	 * 权限
	 */
	public int Exam_Permission;
	/**
	 * 时长
	 */
	public int Exam_Duration;
	/**
	 * 点击数
	 */
	public int Exam_Hit;
	/**
	 * 版本
	 */
	public int Exam_Version;
	/**
	 * 满分
	 */
	public double Exam_Score;
	/**
	 * 合格分数
	 */
	public double Exam_PassingScore;
	/**
	 * 是否隐藏
	 */
	public boolean Exam_Hidden;
	/**
	 * 创建时间
	 */
	public Date Exam_CreationDate;
	/**
	 * 类别ID
	 */
	public Integer Category_Id;
}
