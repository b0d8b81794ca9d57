/*
 * Callback taking four arguments and returning nothing, run only for effects.
 */
package com.lorvaro.eschool;

public interface Action4<T1, T2, T3, T4> {
    void invoke(T1 p1, T2 p2, T3 p3, T4 p4);
}
