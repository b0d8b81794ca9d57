/*
 * Carries one value of type T, set at construction and read through getData.
 */
package com.lorvaro.eschool.models.event;

public class DataEventArgs<T> implements IDataEventArgs<T> {
    public DataEventArgs(T data){
        this.data = data;
    }

    private T data;
    public T getData(){
        return data;
    }
}
