/*
 * Holds one HTTP status code and tests whether it lies in the 2xx success range.
 */
package com.lorvaro.eschool.net;

import java.net.HttpURLConnection;

public class HttpResponse {
	/**
	 * Shared instance with code -1, which the success test always rejects.
	 */
	public final static HttpResponse Error = new HttpResponse(-1);
	
	private int statusCode;
	
	public HttpResponse(int statusCode)
	{
		this.statusCode = statusCode;
	}
	
	/**
	 * 返回页面Response状态码
	 */
	public int getStatusCode()
	{
		return this.statusCode;
	}
	
	/**
	 * 返回页面Response状态码是否是成功状态
	 */
	public boolean isSuccessStatusCode()
	{
		return isSuccessStatusCode(this.statusCode);
	}
	
	public static boolean isSuccessStatusCode(int statusCode) { 
		// HTTP_OK is 200 and HTTP_MULT_CHOICE is 300, so 200 to 299 pass, while 300 and -1 fail.
		return statusCode >= HttpURLConnection.HTTP_OK && statusCode < HttpURLConnection.HTTP_MULT_CHOICE;
	}
}
