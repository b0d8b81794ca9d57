/*
 * Sends GET, POST, PUT and DELETE requests and returns each reply as a status code plus the whole
 * body held in memory. Every public method funnels into request, which gets a new HttpWebRequest
 * from the subclass through createHttpWebRequest, installs callbacks that record the status and
 * append each data chunk to a buffer, then runs it synchronously. The JSON helpers serialize the
 * object and add a shared Content-Type header, and postFile builds its whole multipart body in
 * memory first. An IOException while reading the file or during the transfer yields the shared
 * BadGateway message.
 */
package com.lorvaro.eschool.net;

import com.lorvaro.eschool.ICancellationToken;
import com.lorvaro.eschool.utility.Encoder;
import com.lorvaro.eschool.utility.JsonHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 简易的 HTTP 请求客户端。
 *
 */
public abstract class HttpClient {

    /**
     * 发送 HTTP-GET 请求，返回 HTTP 请求数据。
     * 目前不能下载大文件。
     *
     * @param url
     *            要请求的 url。
     * @return HttpResponseMessage 对象。出错时返回 BadGateway。
     */
    public HttpResponseMessage get(String url) {
        return request(url, HttpMethods.GET, null, null, null);
    }

    /**
     * Like get(url); a cancelled token stops reading the body, so the reply is cut short.
     */
    public HttpResponseMessage get(String url, ICancellationToken cancellationToken) {
        return request(url, HttpMethods.GET, null, null, cancellationToken);
    }

    /**
     * 发送 HTTP-POST 请求（空包体），返回 HTTP 请求数据。
     * 目前不能下载大文件。
     *
     * @param url
     *            要请求的 url。
     * @return HttpResponseMessage 对象。出错时返回 BadGateway。
     */
    public HttpResponseMessage post(String url) {
        // POST with no body: HttpWebRequest skips writing when the data is null, so no output
        // stream is opened.
        return request(url, HttpMethods.POST, null, null, null);
    }

    public HttpResponseMessage delete(String url) {
        return request(url, HttpMethods.DELETE, null, null, null);
    }

    /**
     * 发送 POST 请求，包体为 JSON 字符串。返回 HTTP 请求数据。
     *
     * @param url
     *            要请求的 url。
     * @param content
     *            要发送的对象
     * @return HttpResponseMessage 对象。
     */
    public HttpResponseMessage postAsJson(String url, Object content) {
        return postAsJson(url, content, null);
    }

    public HttpResponseMessage postAsJson(String url, Object content, ICancellationToken cancellationToken) {
        String json = JsonHelper.JsonConvert.toJson(content);
        return request(url, HttpMethods.POST, Encoder.getBytes(json), jsonContentHeader, cancellationToken);
    }

    public HttpResponseMessage putAsJson(String url, Object content) {
        String json = JsonHelper.JsonConvert.toJson(content);
        return request(url, HttpMethods.PUT, Encoder.getBytes(json), jsonContentHeader, null);
    }

    /**
     * Uploads the file as multipart/form-data, in one part named "file" that carries the file
     * name. Returns BadGateway when the file cannot be read.
     */
    public HttpResponseMessage postFile(String url, File file) {
        // The boundary must not occur inside the body; a random UUID makes a clash with the file
        // bytes unlikely.
        String boundary = "----" + UUID.randomUUID();
        // guessContentTypeFromName returns null for unknown extensions, which falls back to
        // application/octet-stream below.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (FileInputStream input = new FileInputStream(file)) {
            body.write(Encoder.getBytes("--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n"
                    + "Content-Type: " + (type == null ? "application/octet-stream" : type) + "\r\n\r\n"));
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) {
                body.write(buffer, 0, count);
            }
            // The CRLF ends the file data, and the closing delimiter is the boundary followed by
            // two dashes.
            body.write(Encoder.getBytes("\r\n--" + boundary + "--\r\n"));
        } catch (IOException ex) {
            ex.printStackTrace();
            return HttpResponseMessage.BadGateway;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "multipart/form-data; boundary=" + boundary);
        return request(url, HttpMethods.POST, body.toByteArray(), headers, null);
    }

    /**
     * One shared map is handed to every JSON request, so changing it would change the headers of
     * all later JSON calls.
     */
    private static final Map<String, String> jsonContentHeader = new HashMap<String, String>() {{
        put("Content-Type", "application/json");
    }};

    private HttpResponseMessage request(String url, HttpMethods method, byte[] postData, Map<String, String> headers, ICancellationToken cancellationToken) {
        HttpWebRequest httpRequest = createHttpWebRequest();
        try {
            // 用于在内嵌匿名类中使用的变量，需要是 final 类型的，所以使用数组。

            final int[] status = {HttpURLConnection.HTTP_BAD_GATEWAY};
            final ByteArrayOutputStream outStream = new ByteArrayOutputStream();

            // The header callback replaces the 502 default with the real status; the data callback
            // returns true so reading runs to the end of the stream.
            httpRequest.setOnGotHeader(args -> status[0] = args.getStatusCode());
            httpRequest.setOnGotData(args -> {
                outStream.write(args.getData(), 0, args.getCount());
                return true;
            });
            httpRequest.setRequestHeaders(headers);

            // The returned result is not checked: if start fails before connecting, no header
            // callback runs, and the reply keeps status 502 with an empty body instead of the
            // shared BadGateway instance.
            httpRequest.start(url, method, postData, 0L, cancellationToken);

            outStream.close();
            return new HttpResponseMessage(status[0], outStream.toByteArray());
        } catch (IOException ex) {
            ex.printStackTrace();
            return HttpResponseMessage.BadGateway;
        }
    }

    /**
     * Called once per request, so each call gets its own HttpWebRequest, which refuses a second
     * start while one is still running.
     */
    protected abstract HttpWebRequest createHttpWebRequest();
}
