/*
 * Plain holder for a bearer-token reply: the token, an expiry number and an error text.
 */
package com.lorvaro.eschool.models;

// Bearer令牌模型。
public class BearerTokenModel
{
	public String access_token;

	public Integer expires_in;

	public String error;
}
