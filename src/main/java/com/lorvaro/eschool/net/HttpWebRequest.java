package com.lorvaro.eschool.net;

import com.lorvaro.eschool.Action;
import com.lorvaro.eschool.Func2;
import com.lorvaro.eschool.ICancellationToken;
import com.lorvaro.eschool.manager.AccountManager;
import com.lorvaro.eschool.models.MessageResultTemplate;
import com.lorvaro.eschool.models.event.GotDataEventArgs;
import com.lorvaro.eschool.models.event.GotHeaderEventArgs;
import com.lorvaro.eschool.models.event.IProgressEventArgs;
import com.lorvaro.eschool.models.event.ProgressEventArgs;
import com.lorvaro.eschool.utility.Regexs;
import com.lorvaro.eschool.utility.UrlProvider;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * 用于建立大文件下载的简易 HTTP 下载客户端。
 *
 */
public class HttpWebRequest {

    /**
     * HttpConnection 连接超时时间。
     */
    public static int Timeout = 30 * 1000;


    /**
     * 默认 User-Agent。
     */
    public static final String UserAgent = "Mozilla/5.0 (Linux; Android " + android.os.Build.VERSION.RELEASE + "; "
            + android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL
            + ") AppleWebKit/537.36 (KHTML, like Gecko) Chrome/30.0.1599.105 Mobile Safari Lorvaro/1.11";

    /**
     * 当访问 EschoolApi 接口时，遇到因未登录等原因而导致的禁止操作，是否执行帐号退出登录。
     */
    private boolean logoutWhenUnauthorized = false;

    /**
     * 当访问 EschoolApi 时，是否应该设置 Authorization Header 以供验证授权。
     */
    private boolean setAuthorizationHeader = false;

    /**
     * 请求 取消操作的访问标记。
     */
    private ICancellationToken _cancellationToken;

    /**
     * 是否已发送下载请求中。
     */
    private boolean downloading;

    /**
     * 是否已请求停止当前 Http 下载请求。
     */
    private volatile boolean isStopRequested;

    /**
     * 收到响应标头时的回调。
     */
    private Action<GotHeaderEventArgs> onGotHeader;

    /**
     * 进度通知的回调。
     */
    private Action<IProgressEventArgs> onProgress;

    /**
     * 收到数据时的回调。
     */
    private Func2<GotDataEventArgs, Boolean> onGotData;

    /**
     * 请求标头。
     */
    private Map<String, String> requestHeaders;

    /**
     * 创建 UrlHttpConnection 对象以供请求时使用。
     *
     * @param url
     *            地址。
     * @return 建立好的 HttpURLConnection 实例。
     */
    protected HttpURLConnection createUrlHttpConnection(String url) {
        HttpURLConnection urlHttpConnection;
        try {
            // A malformed URL is an IOException too, so it also gives null.
            urlHttpConnection = (HttpURLConnection) new URL(UrlProvider.toServer(url)).openConnection();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // The Authorization header is added only for Eschool hosts, so other servers never receive
        // it.
        if (setAuthorizationHeader && Regexs.isEschoolHost(url)) {
            AccountManager.getInstance().setAuthorizationHeader(urlHttpConnection);
        }
        // Headers from setRequestHeaders are applied later in start, so they can override
        // User-Agent.
        urlHttpConnection.setRequestProperty("User-Agent", UserAgent);
        urlHttpConnection.setConnectTimeout(HttpWebRequest.Timeout);
        urlHttpConnection.setReadTimeout(HttpWebRequest.Timeout);
        // Redirects are not followed, so a 3xx comes back with its own status, and its body is
        // read from the error stream.
        urlHttpConnection.setInstanceFollowRedirects(false);

        return urlHttpConnection;
    }

    /**
     * 将当访问 EschoolApi 时，遇到因未登录等原因而导致的禁止操作，是否执行帐号退出登录。
     *
     * @param value is enabled。
     */
    public void setLogoutWhenUnauthorized(boolean value) {
        // Like every setter here, this is ignored while a request runs, so settings stay fixed for
        // the whole request.
        if (downloading)
            return;
        logoutWhenUnauthorized = value;
    }

    /**
     *
     * 当收到 GotHeader 时所挂钩的方法。
     *
     * @param onGotHeader onGotHeader.
     */
    public void setOnGotHeader(Action<GotHeaderEventArgs> onGotHeader) {
        if (downloading)
            return;
        this.onGotHeader = onGotHeader;
    }

    /**
     * 设置进度通知的回调。
     *
     * @param onProgress onProgress.
     */
    public void setOnProgress(Action<IProgressEventArgs> onProgress) {
        if (downloading)
            return;
        this.onProgress = onProgress;
    }

    /**
     * 当收到 GotData 时所挂钩的方法。
     *
     * @param onGotData
     *              如果该回调函数返回 false，则请求终止。
     */
    public void setOnGotData(Func2<GotDataEventArgs, Boolean> onGotData) {
        if (downloading)
            return;
        this.onGotData = onGotData;
    }

    /**
     * 设置请求标头。
     *
     * @param requestHeaders requestHeaders.
     */
    public void setRequestHeaders(Map<String, String> requestHeaders) {
        if (downloading)
            return;
        this.requestHeaders = requestHeaders;
    }

    /**
     * 当访问 EschoolApi 时，是否应该设置 Authorization Header 以供验证授权。
     *
     * @param value is enabled。
     */
    public void setSetAuthorizationHeader(boolean value) {
        if (downloading)
            return;
        setAuthorizationHeader = value;
    }

    /**
     * 获取一个值，指示是否有未完成的请求。
     *
     * @return 是否有未完成的请求。
     */
    public boolean isDownloading() {
        return downloading;
    }

    /**
     * 停止当前 Http 下载请求。
     */
    public void stop() {
        // This only sets a flag that the read loop checks before each chunk, so a blocking read is
        // not interrupted. The flag is cleared when the request ends, so a later start on this
        // instance reads again.
        this.isStopRequested = true;
    }

    /**
     * 发送请求，并返回请求结束后返回的网络数据流。
     *
     * @param url
     *            请求地址字符串。
     * @param method
     *            请求类型（详见 HttpMethods 类）。
     * @return MessageResult 对象。
     * @throws IOException
     *             引发的异常。
     */
    public final MessageResultTemplate start(String url, HttpMethods method) throws IOException {
        return start(url, method, null);
    }

    /**
     * 发送请求，并返回请求结束后返回的网络数据流。
     *
     * @param url
     *            请求地址字符串。
     * @param method
     *            请求类型（详见 HttpMethods 类）。
     * @param postData
     *            初始的 POST 请求发送的数据。
     * @return MessageResult 对象。
     * @throws IOException
     *             引发的异常。
     */
    public final MessageResultTemplate start(String url, HttpMethods method, byte[] postData) throws IOException {
        return start(url, method, postData, 0L);
    }

    /**
     * 发送请求，并返回请求结束后返回的网络数据流。
     *
     * @param url
     *            请求地址字符串。
     * @param method
     *            请求类型（详见 HttpMethods 类）。
     * @param postData
     *            初始的 POST 请求发送的数据。
     * @param uriOffset
     *            初始的 URI 偏移位置（用于支持断点续传）。
     * @return MessageResult 对象。
     * @throws IOException
     *             引发的异常。
     */
    public final MessageResultTemplate start(String url, HttpMethods method,
                                     byte[] postData, long uriOffset) throws IOException {
        return start(url, method, postData, uriOffset, null);
    }

    /**
     * 发送请求，并返回请求结束后返回的网络数据流。
     *
     * @param url
     *            请求地址字符串。
     * @param method
     *            请求类型（详见 HttpMethods 类）。
     * @param postData
     *            初始的 POST 请求发送的数据。
     * @param uriOffset
     *            初始的 URI 偏移位置（用于支持断点续传）。
     * @param cancellationToken
     *            请求取消操作的访问标记。
     * @return MessageResult 对象。
     * @throws IOException
     *             引发的异常。
     */
    public final MessageResultTemplate start(String url, HttpMethods method,
                                     byte[] postData, long uriOffset,
                                     ICancellationToken cancellationToken) throws IOException {
        // Only one request runs per instance at a time; a second start returns a failure instead
        // of throwing.
        if (downloading)
            return MessageResultTemplate.Failed("当前请求任务结束前无法开始新的任务。");

        downloading = true;
        _cancellationToken = cancellationToken;

        HttpURLConnection urlHttpConnection = createUrlHttpConnection(url);
        // Reset by hand here because the finally block below does not cover this path.
        if (urlHttpConnection == null) {
            downloading = false;
            isStopRequested = false;
            return MessageResultTemplate.Failed();
        }

        urlHttpConnection.setRequestMethod(method.name());
        sendRequestHeaders(urlHttpConnection);
        // A positive offset resumes a download; for example, an offset of 1000 sends
        // "bytes=1000-".
        if (uriOffset > 0) {
            urlHttpConnection.setRequestProperty("Range", "bytes=" + Long.toString(uriOffset) + "-");
        }

        BufferedInputStream inputStream = null;
        int statusCode;
        try {
            if (method == HttpMethods.POST || method == HttpMethods.PUT) {
                sendRequestData(urlHttpConnection, postData);
            }

            // This call sends the request, so every header must be set before it.
            statusCode = urlHttpConnection.getResponseCode();
            long totalLength = getResponseRange(urlHttpConnection);
            if (onGotHeader != null) {
                Map<String, List<String>> responseHeaders = urlHttpConnection.getHeaderFields();
                onGotHeader.invoke(new GotHeaderEventArgs(statusCode, totalLength, responseHeaders));
            }

            // Non-2xx bodies come from the error stream so they still reach onGotData. A reply
            // without a body (e.g. a 3xx) has no error stream and reads as empty.
            inputStream = HttpResponseMessage.isSuccessStatusCode(statusCode)
                    ? new BufferedInputStream(urlHttpConnection.getInputStream())
                    : new BufferedInputStream(urlHttpConnection.getErrorStream() != null ? urlHttpConnection.getErrorStream() : new ByteArrayInputStream(new byte[0]));
            readInputStream(inputStream, totalLength, uriOffset);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch(Exception ignored) {}
            urlHttpConnection.disconnect();
            // Cleared in finally so the instance can start again even after an IOException.
            downloading = false;
            isStopRequested = false;
        }

        // The host check keeps a 401 from other servers from logging the account out. An exception
        // thrown above skips this step.
        if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED && logoutWhenUnauthorized && Regexs.isEschoolHost(url)) {
            // 因未登录而不被服务接受，则退出当前登录。
            AccountManager.getInstance().logout();
        }

        // Success means the exchange finished, not that the status was 2xx; callers get the status
        // through onGotHeader.
        return MessageResultTemplate.Success();
    }

    private boolean isCancellationRequested() {
        // Either stop() or the external token ends the read loop.
        return this.isStopRequested || (_cancellationToken != null && _cancellationToken.isCancellationRequested());
    }

    /**
     * 设置请求标头。
     *
     * @param urlHttpConnection
     *            http 连接对象。
     */
    private void sendRequestHeaders(HttpURLConnection urlHttpConnection) {
        // A null or empty map adds no headers.
        if (requestHeaders == null || requestHeaders.size() <= 0) {
            return;
        }
        for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
            urlHttpConnection.setRequestProperty(entry.getKey(), entry.getValue());
        }
    }

    /**
     * 请求发送数据。
     *
     * @param urlHttpConnection
     *            http 连接对象。
     * @param data
     *            发送的数据。
     */
    private void sendRequestData(HttpURLConnection urlHttpConnection, byte[] data)
            throws IOException {
        // Null or empty data leaves output disabled, so the request goes with no body.
        if (data == null || data.length == 0) {
            return;
        }
        urlHttpConnection.setDoOutput(true);
        OutputStream outputStream = null;
        try {
            outputStream = urlHttpConnection.getOutputStream();
            outputStream.write(data);
            outputStream.flush();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 读取首次响应数据或是继续读取被中断的响应数据。
     * 出错时同样调用此方法。
     *
     * @param inputStream
     *            输入流。
     * @param totalLength
     *            总的数据长度。
     * @param uriOffset
     *            URI 偏移量。
     */
    protected void readInputStream(InputStream inputStream, long totalLength, long uriOffset)
            throws IOException {
        long currentPosition = uriOffset;
        // Reads in 128 KiB chunks into one reused buffer, so onGotData must copy any bytes it
        // keeps before returning.
        byte[] buffer = new byte[1024 * 128];
        int length;
        while (!isCancellationRequested() && (length = inputStream.read(buffer)) != -1) {
            // The position counts from the offset so progress covers the whole file: resuming at
            // 1000 and reading 500 bytes reports 1500.
            currentPosition += length;
            // Returning false from onGotData stops reading and leaves the rest of the body unread.
            if (onGotData != null && !onGotData.invoke(new GotDataEventArgs(buffer, length))) {
                return;
            }
            if (onProgress != null) {
                onProgress.invoke(new ProgressEventArgs<Void>(null, currentPosition, totalLength));
            }
        }
    }

    /**
     * 从 HttpURLConnection 中获取响应数据的长度。
     */
    public static long getResponseRange(HttpURLConnection urlHttpConnection) {
        long totalLength;
        // Content-Range looks like "bytes 1000-1999/5000"; the part after the slash is the total,
        // here 5000.
        String ranges = urlHttpConnection.getHeaderField("Content-Range");
        if (ranges == null || ranges.isEmpty()) {
            ranges = urlHttpConnection.getHeaderField("content-range");
        }
        if (ranges != null && !ranges.isEmpty()) {
            try {
                totalLength = Long.parseLong(ranges.split("/")[1]);
            } catch (Exception ex) {
                ex.printStackTrace();
                // A total that is not a number, such as "*", or a value with no slash, gives 0.
                totalLength = 0L;
            }
        } else {
            // Without Content-Range, Content-Length is used, which is -1 when the length is
            // unknown.
            try {
                totalLength = Long.parseLong(urlHttpConnection.getHeaderField("Content-Length"));
            } catch (Exception ex) {
                totalLength = -1L;
            }
        }
        return totalLength;
    }
}
