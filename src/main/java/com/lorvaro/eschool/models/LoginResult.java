/*
 * The result of a login attempt, built through static factories. Failed carries a message and,
 * optionally, an error code; Success carries the token. hasCaptchaError checks whether an error
 * text mentions a Captcha key.
 */
package com.lorvaro.eschool.models;

// 登录结果。
public class LoginResult {
    // 是否已登录。
    public boolean Succeed;

    // 消息结果。
    public String Message;

    // 令牌。
    public IToken Token;

    // 错误码。
    public LoginResultErrorCode ErrorCode;

    // 已失败。
    public static LoginResult Failed(String message) {
        // ErrorCode stays null here, not Default, when no code is given.
        LoginResult result = new LoginResult();
        result.Succeed = false;
        result.Message = message;

        return result;
    }

    // 已失败。
    public static LoginResult Failed(String message, LoginResultErrorCode errorCode) {
        LoginResult result = new LoginResult();
        result.Succeed = false;
        result.Message = message;
        result.ErrorCode = errorCode;

        return result;
    }

    // 已登录。
    public static LoginResult Success(IToken token) {
        LoginResult result = new LoginResult();
        result.Succeed = true;
        result.Token = token;

        return result;
    }

    // 是否有验证码错误。
    public static boolean hasCaptchaError(String errorMessage) {
        // Null or empty text counts as no captcha error.
        if (errorMessage == null || errorMessage.isEmpty()) {
            return false;
        }

        // A plain substring test for the quoted key and a colon, as in {"Captcha":["..."]}. The
        // JSON is not parsed.
        return errorMessage.contains("\"Captcha\":");
    }
}
