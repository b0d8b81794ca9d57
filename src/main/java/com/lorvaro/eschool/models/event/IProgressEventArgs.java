package com.lorvaro.eschool.models.event;

/**
 * Reports progress as a position within a total length. Neither method defines units.
 */
public interface IProgressEventArgs {
    long getLength();
    long getPosition();
}
