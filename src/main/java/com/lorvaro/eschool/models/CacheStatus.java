/*
 * Caching states of an item. toString gives each state its Chinese display label instead of the
 * constant name.
 */
package com.lorvaro.eschool.models;

// 缓存状态。
public enum CacheStatus {
    Unknown, // 未知。
    Unfinished, // 未完成。
    Uncached, // 未缓存。
    Caching, // 正在缓存。
    Cached; // 已缓存。

    @Override
    public String toString() {
        switch (this) {
            case Unknown:
                return "未知";
            case Unfinished:
                return "未完成";
            case Uncached:
                return "未缓存";
            case Caching:
                return "正在缓存";
            case Cached:
                return "已缓存";
            // This branch returns null only for a constant that has no case above.
            default:
                return null;
        }
    }
}
