/*
 * Generic callback whose single method takes no arguments and returns a T.
 */
package com.lorvaro.eschool;

public interface Func<T> {
    T invoke();
}
