/*
 * Runs one body on up to threadCount threads. Each thread gets a ParallelRange whose start is its
 * worker index and whose step is the worker count, and all of them share one lock per run. The
 * body walks its own indices, because run never passes it the count.
 */
package com.aspose.barcode.internal.parallel;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a body over an index range on several threads, each taking every n-th index, and waits
 * for all of them; an exception of a worker is thrown again on the calling thread.
 */
public class ParallelFor {
    public static final ParallelFor Default = new ParallelFor();

    /**
     * Defaults to the processor count; setThreadCount keeps it at 1 or more.
     */
    private volatile int threadCount = Runtime.getRuntime().availableProcessors();

    public void setThreadCount(int threadCount) {
        this.threadCount = Math.max(1, threadCount);
    }

    public void run(int count, final ParallelBody body) {
        // With threadCount 4 and count 10 there are 4 workers, so the worker with start 1 takes 1,
        // 5, 9; a count of 0 or 1 still gives one worker.
        int workers = Math.max(1, Math.min(threadCount, count));
        final Object lock = new Object();
        // A single worker runs on the calling thread, so its exceptions reach the caller directly.
        if (workers == 1) {
            body.invoke(new ParallelRange(0, 1, lock));
            return;
        }
        final RuntimeException[] failure = new RuntimeException[1];
        List<Thread> threads = new ArrayList<Thread>();
        for (int i = 0; i < workers; i++) {
            final ParallelRange range = new ParallelRange(i, workers, lock);
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        body.invoke(range);
                    } catch (RuntimeException e) {
                        // Only the first RuntimeException is kept, and later ones are dropped.
                        synchronized (failure) {
                            if (failure[0] == null) {
                                failure[0] = e;
                            }
                        }
                    }
                }
            });
            threads.add(thread);
            thread.start();
        }
        for (Thread thread : threads) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (failure[0] != null) {
            throw failure[0];
        }
    }
}
