package com.aspose.barcode.internal.parallel;

/**
 * One worker's share of an index range: start, start + step, ...; lock guards shared results.
 */
public class ParallelRange {
    /**
     * With one worker, start is 0 and step is 1, which covers every index. With n workers, step is
     * n and start runs from 0 to n - 1.
     */
    public final int start;
    public final int step;
    public final Object lock;

    public ParallelRange(int start, int step, Object lock) {
        this.start = start;
        this.step = step;
        this.lock = lock;
    }
}
