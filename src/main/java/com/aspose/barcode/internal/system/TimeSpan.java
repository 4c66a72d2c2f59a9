package com.aspose.barcode.internal.system;

/**
 * A length of time counted in 100-nanosecond ticks.
 */
public class TimeSpan {
    private static final double TICKS_PER_SECOND = 10000000.0;

    private final long ticks;

    public TimeSpan(long ticks) {
        this.ticks = ticks;
    }

    public double getTotalSeconds() {
        return ticks / TICKS_PER_SECOND;
    }
}
