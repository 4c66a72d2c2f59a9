package com.aspose.barcode.internal.threading;

import com.aspose.barcode.barcoderecognition.RecognitionAbortedException;

/**
 * Tells a running recognition to stop: by abort() or once its time limit has passed.
 */
public class CancellationToken {
    private final long startTime;
    private final long timeout;
    /**
     * Volatile, so an abort from another thread is seen by the working thread.
     */
    private volatile boolean aborted;

    /**
     * @param timeout milliseconds the work may run; 0 or less means no limit.
     */
    public CancellationToken(long timeout) {
        // The clock starts at construction, not when the work begins.
        this.startTime = System.currentTimeMillis();
        this.timeout = timeout;
    }

    public void abort() {
        aborted = true;
    }

    public boolean isCanceled() {
        // The limit is passed only when the elapsed time is strictly greater than timeout.
        return aborted || (0 < timeout && timeout < System.currentTimeMillis() - startTime);
    }

    /**
     * True when the work should stop; with throwIfCanceled it throws instead.
     */
    public boolean checkCanceled(boolean throwIfCanceled) {
        boolean canceled = isCanceled();
        if (canceled && throwIfCanceled) {
            // The message tells an abort from a timeout; an abort wins when both hold.
            throw new RecognitionAbortedException(aborted ? "Recognition is aborted." : "Recognition is aborted by timeout.",
                    System.currentTimeMillis() - startTime);
        }
        return canceled;
    }

    public boolean checkAborted(boolean throwIfAborted) {
        return checkCanceled(throwIfAborted);
    }
}
