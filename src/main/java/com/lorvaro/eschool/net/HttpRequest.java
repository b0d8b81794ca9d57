package com.lorvaro.eschool.net;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Runs one request; subclasses create the connection and handle the request and response bodies.
 */
public abstract class HttpRequest {
    /**
     * 发送网络请求。
     *
     * @throws IOException
     *             引发的异常。
     */
    protected void request(String url, HttpMethods method) throws IOException {
        HttpURLConnection urlConnection = getUrlHttpConnection(url);
        OutputStream outputStream = null;
        BufferedInputStream inputStream = null;
        try {
            urlConnection.setRequestMethod(method.name());

            if ((method == HttpMethods.POST || method == HttpMethods.PUT)) {
                // The body is written only if the subclass enabled output on the connection;
                // otherwise POST or PUT goes without a body.
                if (urlConnection.getDoOutput()) {
                    outputStream = urlConnection.getOutputStream();
                    onWriteOutStream(outputStream);
                }
            }

            int statusCode = urlConnection.getResponseCode();
            if (onResponseHeader(urlConnection, statusCode)) {
                // Non-2xx responses are read from the error stream so the server's error text
                // still reaches the subclass. A reply without a body has no error stream and reads
                // as empty.
                inputStream = (statusCode >= HttpURLConnection.HTTP_OK && statusCode < HttpURLConnection.HTTP_MULT_CHOICE)
                        ? new BufferedInputStream(urlConnection.getInputStream())
                        : new BufferedInputStream(urlConnection.getErrorStream() != null ? urlConnection.getErrorStream() : new ByteArrayInputStream(new byte[0]));
                onReadInputStream(statusCode, inputStream);
            }
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception ignored) {}
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception ignored) {}
            urlConnection.disconnect();
        }

        // Reached only when nothing was thrown, so onFinished runs only for completed requests.
        onFinished();
    }

    /**
     * 在请求建立 UrlHttpConnection 对象时调用。
     *
     * @param url
     *            地址。
     * @return 建立好的 UrlHttpConnection 实例。
     * @throws IOException
     *             引发的异常。
     */
    protected abstract HttpURLConnection getUrlHttpConnection(String url) throws IOException;

    /**
     * 在写入请求数据时调用。
     *
     * @param outputStream
     *            输出流。
     * @throws IOException
     *             引发的异常。
     */
    protected abstract void onWriteOutStream(OutputStream outputStream) throws IOException;

    /**
     * 在 HTTP 请求发送并且出现响应状态码时触发。
     * 出错时，读取的是错误信息输入流。
     *
     * @param conn
     *            对象。
     * @param responseCode
     *            Http 请求的响应状态码。
     * @return 是否继续读取响应流。
     */
    protected boolean onResponseHeader(HttpURLConnection conn, int responseCode) {
        // Returning false skips reading the body, but the request still finishes.
        return true;
    }

    /**
     * 在读取响应输入流时调用。
     * 出错时，读取的是错误信息输入流。
     *
     * @param responseCode
     *            Http 请求的响应状态码。
     */
    protected abstract void onReadInputStream(int responseCode, BufferedInputStream inputStream) throws IOException;

    /**
     * 在请求成功结束之后调用此方法。
     */
    protected void onFinished() {

    }
}
