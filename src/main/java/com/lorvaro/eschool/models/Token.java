/*
 * An access token with an expiry time; IsValid checks whether it can be used now.
 */
package com.lorvaro.eschool.models;

import java.util.Date;

// 令牌。
public class Token implements IToken
{
	public String AccessToken;

	public Date ExpiresIn;

	// Token接口。
	@Override
	public String getAccessToken()
	{
		return this.AccessToken;
	}

	@Override
	public Date getExpiresIn()
	{
		return this.ExpiresIn;
	}

	@Override
	public boolean IsValid()
	{
		// A missing token, an empty token or a missing expiry counts as invalid.
		if (this.AccessToken == null || this.ExpiresIn == null || this.AccessToken.isEmpty())
			return false;

		// Compares against the device clock. At exactly the expiry instant, before() is false, so
		// the token is already invalid.
		return new Date().before(this.ExpiresIn);
	}
}
