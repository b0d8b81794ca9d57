/*
 * Wraps a connection so a request can be aborted: Abort disconnects the connection, if one was
 * given, and sets a flag that wasCanceled reports.
 */
package com.lorvaro.eschool.net;

import java.net.HttpURLConnection;

public final class HttpFactoryToken implements IHttpFactoryToken {

    private final HttpURLConnection _httpURLConnection;
    private boolean _canceled = false;

    public HttpFactoryToken(HttpURLConnection connection) {
        this._httpURLConnection  = connection;
    }

    /**
     * Cancels the HTTP Request
     */
    @Override
    public void Abort() {
        // A repeated Abort returns here, so disconnect runs at most once; a null connection is
        // still marked as canceled.
        if (this._canceled)
            return;

        if (this._httpURLConnection != null) {
            this._httpURLConnection.disconnect();
        }

        this._canceled = true;
    }

    @Override
    public boolean wasCanceled() {
        return  this._canceled;
    }
}
