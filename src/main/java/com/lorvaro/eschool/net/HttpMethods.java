package com.lorvaro.eschool.net;

/**
 * 规定 HTTP 请求方式。
 *
 */
public enum HttpMethods {
    GET,
    POST,
    /**
     * Only POST and PUT ever send a request body; GET and DELETE never do.
     */
    PUT,
    DELETE,
}
