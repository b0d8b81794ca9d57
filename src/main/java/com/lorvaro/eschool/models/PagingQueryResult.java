/*
 * One page of query results: a Count number alongside the items array Result.
 */
package com.lorvaro.eschool.models;

// 分页查询结果。
public class PagingQueryResult<T>
{
	// 数量。
	public int Count;
	
	public T[] Result;
}
