package com.lorvaro.eschool.models;

// 错误码。
public enum LoginResultErrorCode {
    /**
     * Failed without a code leaves ErrorCode null, so null also means no code.
     */
    Default, // 默认无错误。
    Captcha; // 验证码。
}
