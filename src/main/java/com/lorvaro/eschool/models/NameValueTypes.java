package com.lorvaro.eschool.models;

// 名称。
public enum NameValueTypes {
    /**
     * Adding or reordering constants shifts their ordinal() values.
     */
    Token, // 令牌类型。
    Account, // 账号类型。
    UserInfo, // 用户信息类型。
    AppSettings; // 应用程序设置类型。
}
