package com.lorvaro.eschool.net;

/**
 * Provides a token for aborting the HTTP request.
 *
 */
public interface IHttpFactoryToken {

    /**
     * Cancels the HTTP Request
     */
    void Abort();

    /**
     * Check to see if the HTTP Request was canceled
     *
     * @return Returns true or false based on whether the operation was cancelled
     */
    boolean wasCanceled();
}
