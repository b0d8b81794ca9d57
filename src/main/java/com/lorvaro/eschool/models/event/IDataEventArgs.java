/*
 * Contract for event arguments that expose one typed data payload.
 */
package com.lorvaro.eschool.models.event;

public interface IDataEventArgs<T> {

    T getData();

}
