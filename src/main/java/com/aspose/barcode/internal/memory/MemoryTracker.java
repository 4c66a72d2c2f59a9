package com.aspose.barcode.internal.memory;

/**
 * Counts the megabytes of image data loaded in this process.
 */
public class MemoryTracker {
    private static final MemoryTracker INSTANCE = new MemoryTracker();

    private double megabytes;

    public static MemoryTracker getInstance() {
        return INSTANCE;
    }

    /**
     * The method is synchronized, so additions from concurrent image loads are not lost.
     */
    public synchronized void track(double megabytes) {
        this.megabytes += megabytes;
    }
}
