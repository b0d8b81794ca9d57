package com.lorvaro.eschool;

/**
 * Callback taking one argument and returning a result, usable as a lambda target.
 */
public interface Func2<T, R> {
    R invoke(T param1);
}
