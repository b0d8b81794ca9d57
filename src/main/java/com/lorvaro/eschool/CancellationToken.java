/*
 * A cooperative cancellation flag that code polls. None never reports cancellation, while an
 * instance changes state when cancel or setCanceled is called, and setCanceled(false) clears it
 * again.
 */
package com.lorvaro.eschool;

public class CancellationToken implements ICancellationToken {
    public static final ICancellationToken None = new ICancellationToken() {
        @Override
        public boolean isCancellationRequested() {
            return false;
        }
    };

    /**
     * Volatile, so a cancel made on one thread is seen by another thread polling
     * isCancellationRequested.
     */
    private volatile boolean canceled = false;

    public CancellationToken() {}

    public CancellationToken(boolean canceled) {
        this.canceled = canceled;
    }

    @Override
    public boolean isCancellationRequested() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public void cancel() {
        setCanceled(true);
    }
}
