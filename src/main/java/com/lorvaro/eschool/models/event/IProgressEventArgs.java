/*
 * Adds a position and a total length to data-carrying event arguments.
 */
package com.lorvaro.eschool.models.event;

public interface IProgressEventArgs<T> extends IDataEventArgs<T> {
    long getLength();
    long getPosition();
}
