/*
 * Query helpers over Iterables and arrays; each operation has an Iterable overload and an array
 * overload with the same body. A null source gives null from firstOrDefault, select and where, and
 * false from any. Otherwise each walks the source in order and calls the Func2 per item; only
 * firstOrDefault and any stop early.
 */
package com.lorvaro.eschool.utility;

import android.support.annotation.NonNull;

import com.lorvaro.eschool.Func2;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple implements of Linq
 */
public class Linq {

    /**
     * Returns the first match, or null when nothing matches, so a null result cannot tell a
     * matched null item from no match.
     */
    public static <T> T firstOrDefault(Iterable<T> source, @NonNull Func2<T, Boolean> predicate){
        if (source == null) {
            return null;
        }
        for (T item : source) {
            if (predicate.invoke(item)) {
                return item;
            }
        }
        return null;
    }

    public static <T> T firstOrDefault(T[] source, @NonNull Func2<T, Boolean> predicate){
        if (source == null) {
            return null;
        }
        for (T item : source) {
            if (predicate.invoke(item)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Maps each item, in order, into a new ArrayList with the same count as the source.
     */
    public static <T, T2> List<T2> select(Iterable<T> source, @NonNull Func2<T, T2> selector){
        if (source == null) {
            return null;
        }

        List<T2> result = new ArrayList<>();
        for (T item : source){
            result.add(selector.invoke(item));
        }
        return result;
    }

    public static <T, T2> List<T2> select(T[] source, @NonNull Func2<T, T2> selector){
        if (source == null) {
            return null;
        }

        List<T2> result = new ArrayList<>();
        for (T item : source){
            result.add(selector.invoke(item));
        }
        return result;
    }

    /**
     * Keeps matching items in source order in a new ArrayList; no match gives an empty list, not
     * null.
     */
    public static <T> List<T> where(Iterable<T> source, @NonNull Func2<T, Boolean> predicate){
        if (source == null) {
            return null;
        }

        List<T> result = new ArrayList<>();
        for (T item : source){
            if (predicate.invoke(item)) {
                result.add(item);
            }
        }
        return result;
    }

    public static <T> List<T> where(T[] source, @NonNull Func2<T, Boolean> predicate){
        if (source == null) {
            return null;
        }

        List<T> result = new ArrayList<>();
        for (T item : source){
            if (predicate.invoke(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Returns true at the first match; an empty source gives false.
     */
    public static <T> boolean any(Iterable<T> source, @NonNull Func2<T, Boolean> predicate){
        if (source == null) {
            return false;
        }
        for (T item : source) {
            if (predicate.invoke(item)) {
                return true;
            }
        }
        return false;
    }

    public static <T> boolean any(T[] source, @NonNull Func2<T, Boolean> predicate){
        if (source == null) {
            return false;
        }
        for (T item : source) {
            if (predicate.invoke(item)) {
                return true;
            }
        }
        return false;
    }

}
