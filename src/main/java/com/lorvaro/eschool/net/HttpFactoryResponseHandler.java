/*
 * Base handler that gives onStart an empty default and leaves onSuccess, onError and onFinally
 * abstract, so subclasses implement only the three result callbacks.
 */
package com.lorvaro.eschool.net;

public abstract class HttpFactoryResponseHandler implements IHttpFactoryResponseHandler {

    // region Handler Methods

    @Override
    public void onStart(IHttpFactoryToken httpFactoryToken) {

    }

    @Override
    public abstract void onSuccess(int statusCode, String responseString);

    @Override
    public abstract void onError(int statusCode, String responseString, Exception exception);

    @Override
    public abstract void onFinally();


    // endregion
}
