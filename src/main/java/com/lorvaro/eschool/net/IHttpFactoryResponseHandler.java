/*
 * Request callbacks: onStart receives an abort token, and the other three report success, error
 * and completion.
 */
package com.lorvaro.eschool.net;

public interface IHttpFactoryResponseHandler {

    void onStart(IHttpFactoryToken httpFactoryToken);

    void onSuccess(int statusCode, String responseString);

    void onError(int statusCode, String responseString, Exception exception);

    void onFinally();
}
