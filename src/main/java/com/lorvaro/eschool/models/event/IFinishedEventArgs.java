/*
 * Adds a completion flag to the data contract for finished events.
 */
package com.lorvaro.eschool.models.event;

public interface IFinishedEventArgs<T> extends IDataEventArgs<T> {

    boolean isCompleted();

}
