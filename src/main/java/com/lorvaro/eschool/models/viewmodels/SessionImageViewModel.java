package com.lorvaro.eschool.models.viewmodels;

import java.util.Date;

/**
 * Expire is a mutable Date held by reference. Fields are not validated.
 */
public class SessionImageViewModel {
    //
    // 摘要:
    //     图片数据
    public String ImageDataUri;

    //
    // 摘要:
    //     图片数据对应的 SessionData
    public String SessionData;

    //
    // 摘要:
    //     过期时间
    public Date Expire;
}
