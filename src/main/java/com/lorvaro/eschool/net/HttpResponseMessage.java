/*
 * Holds an HTTP status code and a body kept either as raw bytes or as text, converting between
 * them on demand: readAsString decodes the bytes once and caches the text, read encodes the text
 * on every call, and readAs parses the text as JSON into a given type. The error helpers expect a
 * JSON map from keys to arrays of messages and pick a message according to the status code.
 */
package com.lorvaro.eschool.net;

import com.google.gson.reflect.TypeToken;
import com.lorvaro.eschool.utility.Encoder;
import com.lorvaro.eschool.utility.JsonHelper;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.HashMap;

/**
 * api 数据返回格式规定
 * 需要 JsonString 对应的对象架构可以直接使用此方法解析。
 */
public class HttpResponseMessage {

    /**
     * Shared reply for failed requests: status 502 and no body, so read and readAsString return
     * null; the cast selects the String constructor.
     */
    public static final HttpResponseMessage BadGateway = new HttpResponseMessage(HttpURLConnection.HTTP_BAD_GATEWAY, (String) null);

    /**
     * HTTP 响应数据直接转换成的 byte[] 数组。
     */
    private final byte[] byteContent;

    /**
     * 缓存的响应的字符串。
     */
    private String stringContent;

    /**
     * HTTP 请求响应状态码。
     */
    private int statusCode;

    /**
     * 初始化一个新的 HttpResponseMessage 实例。
     *
     * @param statusCode
     *            状态码。
     * @param byteContent
     *            数据流。
     */
    public HttpResponseMessage(int statusCode, byte[] byteContent) {
        this.statusCode = statusCode;
        this.byteContent = byteContent;

        this.stringContent = null;
    }

    /**
     * 初始化一个新的 HttpResponseMessage 实例。
     *
     * @param statusCode
     *            状态码。
     * @param stringContent
     *            文本数据。
     */
    public HttpResponseMessage(int statusCode, String stringContent) {
        this.statusCode = statusCode;
        this.stringContent = stringContent;

        this.byteContent = null;
    }

    /**
     * 获取 Http 响应的状态码。
     *
     * @return 响应的状态码。
     */
    public int getStatusCode() {
        return this.statusCode;
    }

    /**
     * 获取一个值，该值指示此 HTTP 响应是否成功。
     *
     * @return true如果 HTTP 响应指示成功；否则为 false。
     */
    public boolean isSuccessStatusCode() {
        return isSuccessStatusCode(this.statusCode);
    }

    /**
     * 获取一个值，该值指示此 HTTP 响应是否成功。
     *
     * @return true如果 HTTP 响应指示成功；否则为 false。
     */
    public static boolean isSuccessStatusCode(int statusCode) {
        return statusCode >= HttpURLConnection.HTTP_OK && statusCode < HttpURLConnection.HTTP_MULT_CHOICE;
    }

    /**
     * 读取响应数据的原始内容。
     */
    public byte[] read() {
        // Bytes take priority once both forms exist; text is encoded anew on each call and is not
        // cached.
        if (byteContent != null) {
            return byteContent;
        }
        if (stringContent == null) {
            return null;
        }
        return Encoder.getBytes(stringContent);
    }

    /**
     * 以字符串形式读取响应内容。
     */
    public String readAsString() {
        if (stringContent != null) {
            return this.stringContent;
        }

        if (byteContent == null) {
            return null;
        }
        // An empty array gives an empty string without decoding and without caching.
        if (byteContent.length == 0) {
            return "";
        }

        // Caching lets later calls and readAs skip decoding, while byteContent stays the source
        // for read.
        this.stringContent = Encoder.toString(byteContent);
        return this.stringContent;
    }

    /**
     * 以指定类型读取响应内容。
     */
    public <T> T readAs(Type type) {
        String content = readAsString();
        if (content == null) {
            return null;
        }

        try {
            // A parse failure is printed and gives null, the same result as a missing body.
            return JsonHelper.JsonConvert.<T>fromJson(content, type);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取响应内容中的第一条错误信息。
     *
     * @return 错误信息文本。
     */
    public String getFirstErrorMessage() {
        HashMap<String, String[]> errors = readAs(new TypeToken<HashMap<String, String[]>>() {
        }.getType());
        if (errors == null || errors.isEmpty())
            return null;

        String error = null;
        // A message under the empty-string key wins; otherwise the first value from the HashMap
        // iterator is used, and that order is not defined.
        if (errors.containsKey("")) {
            String[] list = errors.get("");
            if (list != null && list.length > 0) {
                error = list[0];
            }
        }
        if (error == null) {
            // The map is known to be non-empty here, so next() has an entry.
            String[] list = errors.values().iterator().next();
            if (list != null && list.length != 0) {
                error = list[0];
            }
        }

        return error;
    }

    public String getStatusCodeErrorMessage() {
        return "请求出错，响应代码：" + getStatusCode();
    }

    public String getErrorMessage() {
        // 400 returns the first JSON error, which may be null; 403 falls back to a fixed text when
        // none is found; 401 ignores the body; any other code, such as 500, gives 请求出错，响应代码：500.
        switch (this.getStatusCode()) {
            case HttpURLConnection.HTTP_BAD_REQUEST:
                return getFirstErrorMessage();
            case HttpURLConnection.HTTP_UNAUTHORIZED:
                return "未登录或登录授权已过期";
            case HttpURLConnection.HTTP_FORBIDDEN:
                String firstMessage = getFirstErrorMessage();
                return firstMessage == null || firstMessage.isEmpty() ? "HTTP 403 服务器拒绝访问" : firstMessage;
            default:
                return getStatusCodeErrorMessage();
        }
    }
}
