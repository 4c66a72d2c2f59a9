package com.aspose.barcode.internal.system;

import java.util.Date;

/**
 * A point in time counted in 100-nanosecond ticks from 0001-01-01 00:00 UTC. The no-argument
 * instance is that first moment, which stands for "no date".
 */
public class DateTime {
    private static final long TICKS_PER_MILLISECOND = 10000L;
    /**
     * Ticks from 0001-01-01 to 1970-01-01.
     */
    private static final long EPOCH_TICKS = 621355968000000000L;

    private final long ticks;

    public DateTime() {
        this.ticks = 0L;
    }

    public DateTime(long ticks) {
        this.ticks = ticks;
    }

    public long getTicks() {
        return ticks;
    }

    public static Date toDate(DateTime value) {
        return new Date((value.ticks - EPOCH_TICKS) / TICKS_PER_MILLISECOND);
    }

    public static DateTime fromDate(Date value) {
        return new DateTime(value.getTime() * TICKS_PER_MILLISECOND + EPOCH_TICKS);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DateTime && ((DateTime) obj).ticks == ticks;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(ticks);
    }
}
