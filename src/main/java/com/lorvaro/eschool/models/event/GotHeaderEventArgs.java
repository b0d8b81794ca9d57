package com.lorvaro.eschool.models.event;

import java.util.List;
import java.util.Map;

/**
 * Sent once the response headers have arrived. length is the full resource length (from
 * Content-Range, else Content-Length, -1 when unknown).
 */
public class GotHeaderEventArgs {
    private final int statusCode;
    private final long length;

    public GotHeaderEventArgs(int statusCode, long length, Map<String, List<String>> headers) {
        this.statusCode = statusCode;
        this.length = length;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public long getLength() {
        return length;
    }
}
