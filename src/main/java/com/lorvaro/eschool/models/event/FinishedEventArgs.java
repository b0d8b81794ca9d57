/*
 * Carries a data payload from the base class, plus a fixed flag telling whether the finished
 * operation completed.
 */
package com.lorvaro.eschool.models.event;

public class FinishedEventArgs<T> extends DataEventArgs<T> implements IFinishedEventArgs<T> {

    private final boolean completed;

    public FinishedEventArgs(T data, boolean completed) {
        super(data);

        this.completed = completed;
    }

    public boolean isCompleted() {
        return completed;
    }

}
