package com.lorvaro.eschool.net;

/**
 * HttpClient 生成工厂。
 * 通过统一的对象使用人员可以方便许多。
 *
 */
public final class HttpClientFactory {

    /**
     * 创建一个不设置授权标头的 HTTP 客户端。
     *
     * @return HttpClient 对象。
     */
    public static HttpClient CreateHttpClient() {
        // No Authorization header is sent, and a 401 never logs the account out.
        BusinessLogicHttpClient client = new BusinessLogicHttpClient();
        client.SetAuthorizationHeader = false;
        client.LogoutWhenUnauthorized = false;
        return client;
    }

    /**
     * 创建一个设置授权标头、未授权时退出登录的 HTTP 客户端。
     *
     * @return HttpClient 对象。
     */
    public static HttpClient CreateDefaultAuthorizationHttpClient() {
        // Eschool hosts get the Authorization header, and a 401 from them logs the account out.
        BusinessLogicHttpClient client = new BusinessLogicHttpClient();
        client.SetAuthorizationHeader = true;
        client.LogoutWhenUnauthorized = true;
        return client;
    }
}
