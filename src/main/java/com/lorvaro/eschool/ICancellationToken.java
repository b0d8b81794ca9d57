package com.lorvaro.eschool;

/**
 * Read side of a cancellation request; long-running work polls it and stops once it turns true.
 */
public interface ICancellationToken {
    boolean isCancellationRequested();
}
