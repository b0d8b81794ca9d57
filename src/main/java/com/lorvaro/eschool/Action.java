/*
 * Callback of one argument that returns nothing, called for side effects.
 */
package com.lorvaro.eschool;

public interface Action<T> {
    void invoke(T param1);
}
