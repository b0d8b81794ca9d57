package com.lorvaro.eschool.net;

/**
 * 用于业务逻辑访问的 Client 对象。
 *
 */
public class BusinessLogicHttpClient extends HttpClient {

    /** 当访问一些 Eschool Api 接口时因未登录而导致的禁止操作，是否执行退出登录。 */
    public boolean LogoutWhenUnauthorized = false;

    /** 当访问 Eschool Api 时是否设置 Authorization Header。 */
    public boolean SetAuthorizationHeader = false;

    @Override
    protected HttpWebRequest createHttpWebRequest() {
        // A new request is built per call, so each one takes the client's current flags and gets
        // its own callbacks.
        HttpWebRequest httpWebRequest = new HttpWebRequest();
        httpWebRequest.setLogoutWhenUnauthorized(LogoutWhenUnauthorized);
        httpWebRequest.setSetAuthorizationHeader(SetAuthorizationHeader);
        return httpWebRequest;
    }
}
