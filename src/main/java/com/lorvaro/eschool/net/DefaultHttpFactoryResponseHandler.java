/*
 * Concrete handler whose four callbacks all have empty bodies, so using it discards the start
 * token, the result and any error.
 */
package com.lorvaro.eschool.net;

public class DefaultHttpFactoryResponseHandler extends HttpFactoryResponseHandler {

    @Override
    public void onStart(IHttpFactoryToken httpFactoryToken) {

    }

    @Override
    public void onSuccess(int statusCode, String responseString) {

    }

    @Override
    public void onError(int statusCode, String responseString, Exception exception) {

    }

    @Override
    public void onFinally() {

    }

}
