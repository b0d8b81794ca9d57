/*
 * Immutable holder for a content range's start, end and total length, each of which may be null
 * when that part is unknown.
 */
package com.lorvaro.eschool.net;

public class ContentRangeHeaderValue {

    /**
     * Shared instance whose three parts are all null.
     */
    public static final ContentRangeHeaderValue empty = new ContentRangeHeaderValue(null, null, null);

    private Long from;
    private Long to;
    private Long length;

    public ContentRangeHeaderValue(Long from, Long to, Long length) {
        this.from = from;
        this.to = to;
        this.length = length;
    }

    public Long getFrom() {
        return from;
    }

    public Long getTo() {
        return to;
    }

    public Long getLength() {
        return length;
    }

}
