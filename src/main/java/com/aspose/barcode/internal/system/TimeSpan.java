package com.aspose.barcode.internal.system;

/**
 * A length of time counted in milliseconds.
 */
public class TimeSpan {
    private final long millis;

    public TimeSpan(long millis) {
        this.millis = millis;
    }

    public double getTotalSeconds() {
        // Keeps the fraction: 1500 milliseconds gives 1.5.
        return millis / 1000.0;
    }
}
