package com.aspose.barcode.internal.parallel;

/**
 * Work done for one share of an index range.
 */
public interface ParallelBody {
    /**
     * The body is called once per worker, possibly at the same time as other workers; writes to
     * shared results go under range.lock.
     */
    void invoke(ParallelRange range);
}
