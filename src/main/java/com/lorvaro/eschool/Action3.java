/*
 * Callback taking three arguments and returning nothing, run only for effects.
 */
package com.lorvaro.eschool;

public interface Action3<T1, T2, T3> {
    void invoke(T1 p1, T2 p2, T3 p3);
}
