/*
 * Same callback shape as Action, taking two arguments and returning nothing.
 */
package com.lorvaro.eschool;

public interface Action2<T1, T2> {
    void invoke(T1 param1, T2 param2);
}
