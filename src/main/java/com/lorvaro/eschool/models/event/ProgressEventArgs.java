/*
 * Event arguments that carry data plus a position and a length, all fixed at construction, with no
 * setters.
 */
package com.lorvaro.eschool.models.event;

public class ProgressEventArgs<T> extends DataEventArgs<T> implements IProgressEventArgs<T> {
    /**
     * The parameters come in the order position, then length, so callers must not swap them.
     */
    public ProgressEventArgs(T data, long position, long length) {
        super(data);
        this.position = position;
        this.length = length;
    }

    private long length;
    @Override
    public long getLength() {
        return this.length;
    }

    private long position;
    @Override
    public long getPosition() {
        return this.position;
    }
}
