package com.lorvaro.eschool.models;

import java.util.Date;

// Token接口。
public interface IToken {
    // 访问令牌。
    String getAccessToken();

    // 过期时间。
    Date getExpiresIn();

    // 是否有效。
    boolean IsValid();
}
